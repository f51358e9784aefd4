/*
 * Wraps one row of the growth feed for a multi-type adapter; the constructor chosen decides
 * whether the row carries a date header or a growth entry, and getItemType returns the type the
 * caller gave.
 */
package com.zaltaza.wisdom.zone.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the class tree feed: a date header (type 1) or a growth entry (type 2).
 */
public class ZoneTreeDynamicMulti implements MultiItemEntity {

    private int itemType;
    private String chineseDate;
    private ZoneTreeDynamic.ListBeanX.ListBean listBean;

    /**
     * Leaves listBean null; the entry constructor leaves chineseDate null, and neither checks the
     * type against what it holds.
     */
    public ZoneTreeDynamicMulti(int itemType, String chineseDate) {
        this.itemType = itemType;
        this.chineseDate = chineseDate;
    }

    public ZoneTreeDynamicMulti(int itemType, ZoneTreeDynamic.ListBeanX.ListBean listBean) {
        this.itemType = itemType;
        this.listBean = listBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getChineseDate() {
        return chineseDate;
    }

    public ZoneTreeDynamic.ListBeanX.ListBean getListBean() {
        return listBean;
    }
}
