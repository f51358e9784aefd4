/*
 * Carries one resource as the detail request returns it and exposes it only through getters; with
 * no setters and no constructor that fills fields, the values arrive by reflection, for example
 * from a JSON parser, and stay at their defaults when the response omits them.
 */
package com.zaltaza.wisdom.resource.model;

/**
 * A resource as the detail request returns it, with the first page of its comments in
 * jqGirdPageResult. suffixType: "1"/"2" document, "3" video, "4" audio, "5" image, "6" zip.
 * isCollect above 0 means collected; isProhibit 1 means comments are closed. createTime is
 * yyyy-MM-dd HH:mm:ss (at least 19 characters).
 */
public class ResourceDetail {

    private String id;

    private String name;

    private String resourceName;

    private String suffix;

    private String suffixType;

    private String file;

    private String link;

    private String pdfLink;

    private String cover;

    private String videoCover;

    private String summary;

    private String createTime;

    /**
     * An int, matching the int browseCount that ResourceBrowsEvent carries back to the list.
     */
    private int browseCount;

    /**
     * Kept as text, unlike browseCount, so it must be parsed before any arithmetic and is null
     * when absent.
     */
    private String collectCount;

    private String score;

    private String uploader;

    private String userName;

    /**
     * Missing from the response it stays 0, which reads as not collected; isProhibit likewise
     * defaults to 0, meaning comments are open.
     */
    private int isCollect;

    private int isProhibit;

    /**
     * Can be null, and so can its rows.
     */
    private ResourceCommentResult jqGirdPageResult;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getSuffixType() {
        return suffixType;
    }

    public String getFile() {
        return file;
    }

    public String getLink() {
        return link;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getCover() {
        return cover;
    }

    public String getVideoCover() {
        return videoCover;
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

    public String getCollectCount() {
        return collectCount;
    }

    public String getScore() {
        return score;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUserName() {
        return userName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getIsProhibit() {
        return isProhibit;
    }

    public ResourceCommentResult getJqGirdPageResult() {
        return jqGirdPageResult;
    }
}
