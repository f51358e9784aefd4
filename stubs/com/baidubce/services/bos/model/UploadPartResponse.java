package com.baidubce.services.bos.model;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 */
public class UploadPartResponse {

    private int partNumber;
    private String eTag;

    public int getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(int partNumber) {
        this.partNumber = partNumber;
    }

    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }

    /** The part's number and ETag, to pass to CompleteMultipartUploadRequest. */
    public PartETag getPartETag() {
        return new PartETag(partNumber, eTag);
    }
}
