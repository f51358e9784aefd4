package com.baidubce.services.vod.model;

/**
 * Stand-in for the Baidu VOD Android SDK (not served by any registry): only what this app calls.
 */
public class ProcessMediaResponse {

    private String mediaId;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }
}
