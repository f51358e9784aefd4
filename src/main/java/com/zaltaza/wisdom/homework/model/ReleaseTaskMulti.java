/*
 * A list row for an adapter that shows more than one layout type. getItemType returns the type
 * fixed at construction, TYPE_TIME or TYPE_ENTITY, and the adapter uses it to choose a layout for
 * each row. One constructor fills the group release string and the other fills the task bean, so
 * the other payload starts as null. The constructors do not check that the type matches the
 * payload.
 */
package com.zaltaza.wisdom.homework.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ReleaseTaskMulti implements MultiItemEntity {
    /**
     * 时间
     */
    public static final int TYPE_TIME = 1;

    /**
     * 内容
     */
    public static final int TYPE_ENTITY = 2;

    /**
     * Set only by a constructor and has no setter, so a row keeps its type for its whole life.
     */
    private int itemType;

    /**
     * No constructor sets this, so it stays null until setTime is called.
     */
    private String time;

    private String groupReleaseStr;

    /**
     * Null for rows built with the string constructor unless setTaskListBean is called later.
     */
    private ReleaseTaskInfo.RowsBean.TaskListBean taskListBean;

    public ReleaseTaskMulti(int itemType, String groupReleaseStr) {
        this.itemType = itemType;
        this.groupReleaseStr = groupReleaseStr;
    }

    public ReleaseTaskMulti(int itemType, ReleaseTaskInfo.RowsBean.TaskListBean taskListBean) {
        this.itemType = itemType;
        this.taskListBean = taskListBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGroupReleaseStr() {
        return groupReleaseStr;
    }

    public void setGroupReleaseStr(String groupReleaseStr) {
        this.groupReleaseStr = groupReleaseStr;
    }

    public ReleaseTaskInfo.RowsBean.TaskListBean getTaskListBean() {
        return taskListBean;
    }

    public void setTaskListBean(ReleaseTaskInfo.RowsBean.TaskListBean taskListBean) {
        this.taskListBean = taskListBean;
    }
}
