package com.zaltaza.wisdom.clock.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zaltaza.wisdom.homework.model.HomeWorkLoading;

/**
 * A cell of the punch attachment grid: an attachment (item types 1 to 4, as its type) or an
 * upload in progress (item type 5). spanSize is how many of the grid's 3 columns it takes.
 */
public class DynamicAccessoryMulti implements MultiItemEntity {

    private int itemType;

    private int spanSize;

    private DynamicAccessoryBean accessoryBean;

    private HomeWorkLoading loadingEntity;

    public DynamicAccessoryMulti(int itemType, int spanSize, DynamicAccessoryBean accessoryBean) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.accessoryBean = accessoryBean;
    }

    public DynamicAccessoryMulti(int itemType, int spanSize, HomeWorkLoading loadingEntity) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.loadingEntity = loadingEntity;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public DynamicAccessoryBean getAccessoryBean() {
        return accessoryBean;
    }
}
