package com.baidubce.services.bos.model;

import com.baidubce.services.bos.callback.BosProgressCallback;

import java.io.InputStream;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 * One part (partSize bytes read from inputStream) of a multipart upload; parts are numbered from 1.
 */
public class UploadPartRequest extends GenericObjectRequest {

    private String uploadId;
    private int partNumber;
    private long partSize;
    private InputStream inputStream;

    public UploadPartRequest() {
    }

    public UploadPartRequest(String bucketName, String key, String uploadId, int partNumber, long partSize,
                             InputStream inputStream) {
        super(bucketName, key);
        this.uploadId = uploadId;
        this.partNumber = partNumber;
        this.partSize = partSize;
        this.inputStream = inputStream;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public long getPartSize() {
        return partSize;
    }

    public void setPartSize(long partSize) {
        this.partSize = partSize;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public void setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public void setProgressCallback(BosProgressCallback<UploadPartRequest> progressCallback) {
        this.progressCallback = progressCallback;
    }
}
