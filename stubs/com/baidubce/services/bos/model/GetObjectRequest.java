package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Downloads an object, whole or a byte range.
 */
public class GetObjectRequest extends GenericObjectRequest {

    private long[] range;

    public GetObjectRequest() {
    }

    public GetObjectRequest(String bucketName, String key) {
        super(bucketName, key);
    }

    public GetObjectRequest withBucketName(String bucketName) {
        setBucketName(bucketName);
        return this;
    }

    public GetObjectRequest withKey(String key) {
        setKey(key);
        return this;
    }

    /** Only bytes start..end (both inclusive). */
    public GetObjectRequest withRange(long start, long end) {
        setRange(start, end);
        return this;
    }

    public void setRange(long start, long end) {
        if (start < 0 || end < start) {
            throw new IllegalArgumentException("illegal range: " + start + "-" + end);
        }
        range = new long[]{start, end};
    }

    public long[] getRange() {
        return range;
    }

    public void setProgressCallback(BosProgressCallback<GetObjectRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
