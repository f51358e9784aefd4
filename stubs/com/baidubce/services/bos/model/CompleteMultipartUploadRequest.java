package com.baidubce.services.bos.model;

import java.util.List;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * Joins the uploaded parts (in part-number order) into the object.
 */
public class CompleteMultipartUploadRequest extends GenericObjectRequest {

    private String uploadId;
    private List<PartETag> partETags;

    public CompleteMultipartUploadRequest(String bucketName, String key, String uploadId, List<PartETag> partETags) {
        super(bucketName, key);
        this.uploadId = uploadId;
        this.partETags = partETags;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public List<PartETag> getPartETags() {
        return partETags;
    }

    public void setPartETags(List<PartETag> partETags) {
        this.partETags = partETags;
    }
}
