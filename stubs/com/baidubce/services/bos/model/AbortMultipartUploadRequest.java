package com.baidubce.services.bos.model;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Drops a multipart upload and the parts sent so far.
 */
public class AbortMultipartUploadRequest extends GenericObjectRequest {

    private String uploadId;

    public AbortMultipartUploadRequest(String bucketName, String key, String uploadId) {
        super(bucketName, key);
        this.uploadId = uploadId;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }
}
