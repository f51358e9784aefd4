/*
 * Holds the data shown for one image resource. The one-argument constructor sets only the URL,
 * leaving summary and createTime null and browseCount zero. There are getters but no setters, so
 * values are fixed once the object is built.
 */
package com.zaltaza.wisdom.application.model;

/**
 * The body of an image resource on the resource detail page.
 */
public class ImgResource {

    private String imgUrl;
    private String summary;
    private String createTime;
    private int browseCount;

    public ImgResource(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public ImgResource(String imgUrl, String summary, String createTime, int browseCount) {
        this.imgUrl = imgUrl;
        this.summary = summary;
        this.createTime = createTime;
        this.browseCount = browseCount;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }
}
