package com.baidubce.services.bos.model;

import java.util.Date;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * One entry of a bucket listing.
 */
public class BosObjectSummary {

    private String bucketName;
    private String key;
    private String eTag;
    private long size;
    private Date lastModified;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }
}
