package com.zaltaza.wisdom.resource.model;

/**
 * EventBus event posted when a resource's detail or PDF screen closes: the list position it was
 * opened from, its new browse count and its collect state, so the list can update that row.
 */
public class ResourceBrowsEvent {

    private int position;

    private int browseCount;

    private int isCollect;

    public ResourceBrowsEvent(int position, int browseCount, int isCollect) {
        this.position = position;
        this.browseCount = browseCount;
        this.isCollect = isCollect;
    }

    public int getPosition() {
        return position;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public int getIsCollect() {
        return isCollect;
    }
}
