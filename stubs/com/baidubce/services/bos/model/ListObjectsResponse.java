package com.baidubce.services.bos.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * The objects of a bucket.
 */
public class ListObjectsResponse {

    private String bucketName;
    private String prefix;
    private List<BosObjectSummary> contents = new ArrayList<BosObjectSummary>();

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public List<BosObjectSummary> getContents() {
        return contents;
    }

    public void setContents(List<BosObjectSummary> contents) {
        this.contents = contents;
    }
}
