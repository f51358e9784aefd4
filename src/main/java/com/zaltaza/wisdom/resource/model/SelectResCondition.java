package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of the condition picker grid: 6 a section title, 1 an option, 5 the chapter block.
 * spanSize is its width in the 4-column grid.
 */
public class SelectResCondition implements MultiItemEntity {

    private int itemType;

    private String data;

    private TeachingStageTest teachingStageTest;

    private int spanSize;

    public SelectResCondition(int itemType, String data, int spanSize) {
        this.itemType = itemType;
        this.data = data;
        this.spanSize = spanSize;
    }

    public SelectResCondition(int itemType, TeachingStageTest teachingStageTest, int spanSize) {
        this.itemType = itemType;
        this.teachingStageTest = teachingStageTest;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getData() {
        return data;
    }

    public TeachingStageTest getTeachingStageTest() {
        return teachingStageTest;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
