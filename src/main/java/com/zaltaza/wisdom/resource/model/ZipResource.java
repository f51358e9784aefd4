/*
 * Holds the fields a zip detail row shows, set through one of two constructors and then only read.
 */
package com.zaltaza.wisdom.resource.model;

/**
 * The zip body of a resource detail (suffixType 6): cover and file.
 */
public class ZipResource {

    private String cover;

    private String file;

    private String summary;

    private String createTime;

    private int browseCount;

    /**
     * Stores each value as passed.
     */
    public ZipResource(String cover, String file, String summary, String createTime, int browseCount) {
        this.cover = cover;
        this.file = file;
        this.summary = summary;
        this.createTime = createTime;
        this.browseCount = browseCount;
    }

    /**
     * Short form: summary and createTime stay null and browseCount stays 0, so those getters give
     * nothing useful.
     */
    public ZipResource(String cover, String file) {
        this.cover = cover;
        this.file = file;
    }

    public String getCover() {
        return cover;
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
