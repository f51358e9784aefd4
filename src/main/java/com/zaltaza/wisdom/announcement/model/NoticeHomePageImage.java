package com.zaltaza.wisdom.announcement.model;

/**
 * An image of a notice being written: its link and file name, the JSON of the urlList the notice
 * is saved with. The add-image tile is the entry with imgUrl "link" and name "name".
 */
public class NoticeHomePageImage {

    private String name;
    private String imgUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
