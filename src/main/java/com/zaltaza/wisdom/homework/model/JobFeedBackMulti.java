package com.zaltaza.wisdom.homework.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of a job's feedback grid: the job's number and text (item type 4), an attachment (1
 * image, 2 audio, 3 video) or the divider before the pupil's answers (5). spanSize is how many of
 * the grid's 3 columns it takes.
 */
public class JobFeedBackMulti implements MultiItemEntity {

    private int itemType;

    private int spanSize;

    private int taskNum;

    private String taskContent;

    private TaskEntity taskEntity;

    public JobFeedBackMulti(int itemType, int spanSize, int taskNum, String taskContent) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.taskNum = taskNum;
        this.taskContent = taskContent;
    }

    public JobFeedBackMulti(int itemType, int spanSize, TaskEntity taskEntity) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.taskEntity = taskEntity;
    }

    public JobFeedBackMulti(int itemType, int spanSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public int getTaskNum() {
        return taskNum;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }
}
