package com.zaltaza.wisdom.zone.model;

/**
 * One banner image of a class space (space/bannerList).
 */
public class ZoneBanner {

    private String appImg;

    public String getAppImg() {
        return appImg;
    }
}
