package com.baidubce.services.bos.model;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 */
public class CompleteMultipartUploadResponse {

    private String location;
    private String bucketName;
    private String key;
    private String eTag;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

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
}
