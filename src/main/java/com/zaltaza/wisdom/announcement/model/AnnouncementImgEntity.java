package com.zaltaza.wisdom.announcement.model;

/**
 * One image attached to an announcement (an entry of its fileList).
 */
public class AnnouncementImgEntity {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
