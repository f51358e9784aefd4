package com.zaltaza.wisdom.homework.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of a parent's answer grid: an answer (item types 1 image, 2 audio, 3 video) or a video
 * upload in progress (item type 4). spanSize is how many of the grid's 3 columns it takes.
 */
public class ParentWorkMulti implements MultiItemEntity {

    private int itemType;

    private int spanSize;

    private TaskEntity taskEntity;

    private HomeWorkLoading loadingEntity;

    public ParentWorkMulti(int itemType, int spanSize, TaskEntity taskEntity) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.taskEntity = taskEntity;
    }

    public ParentWorkMulti(int itemType, int spanSize, HomeWorkLoading loadingEntity) {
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

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    public HomeWorkLoading getLoadingEntity() {
        return loadingEntity;
    }
}
