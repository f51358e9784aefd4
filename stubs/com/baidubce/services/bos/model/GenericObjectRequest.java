package com.baidubce.services.bos.model;

import com.baidubce.model.AbstractBceRequest;
import com.baidubce.services.bos.callback.BosProgressCallback;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Base of the requests on one object (bucket name and key).
 */
public abstract class GenericObjectRequest extends AbstractBceRequest {

    private String bucketName;
    private String key;
    protected BosProgressCallback progressCallback;

    public GenericObjectRequest() {
    }

    public GenericObjectRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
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

    /** The progress callback set on this request, or null. */
    public BosProgressCallback getProgressCallback() {
        return progressCallback;
    }
}
