package com.baidubce.services.bos.model;

/**
 * Stand-in for the Baidu BOS Android SDK (not served by any registry): only what this app calls.
 */
public class PutObjectResponse {

    private String eTag;

    /** The ETag the server gave the stored object (hex MD5 of the body). */
    public String getETag() {
        return eTag;
    }

    public void setETag(String eTag) {
        this.eTag = eTag;
    }
}
