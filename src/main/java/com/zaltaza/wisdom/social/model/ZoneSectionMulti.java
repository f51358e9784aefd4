package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the circle grid. itemType 3 and 4 are section titles (zoneSection), 1 a joined circle and
 * 2 a recommended circle (myZone); spanSize is how many of the grid's 4 columns the row takes.
 */
public class ZoneSectionMulti implements MultiItemEntity {

    private int itemType;
    private String zoneSection;
    private MyZone myZone;
    private int spanSize;

    public ZoneSectionMulti(int itemType, String zoneSection, int spanSize) {
        this.itemType = itemType;
        this.zoneSection = zoneSection;
        this.spanSize = spanSize;
    }

    public ZoneSectionMulti(int itemType, MyZone myZone, int spanSize) {
        this.itemType = itemType;
        this.myZone = myZone;
        this.spanSize = spanSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getZoneSection() {
        return zoneSection;
    }

    public MyZone getMyZone() {
        return myZone;
    }

    public int getSpanSize() {
        return spanSize;
    }
}
