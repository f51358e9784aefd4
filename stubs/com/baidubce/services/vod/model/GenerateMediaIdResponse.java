package com.baidubce.services.vod.model;

/**
 * Stand-in for the Baidu VOD Android SDK (not served by any registry): only what this app calls.
 * A reserved media id and where its source file goes in BOS.
 */
public class GenerateMediaIdResponse {

    private String mediaId;
    private String sourceBucket;
    private String sourceKey;
    private String host;

    public String getMediaId() {
        return mediaId;
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public String getSourceBucket() {
        return sourceBucket;
    }

    public void setSourceBucket(String sourceBucket) {
        this.sourceBucket = sourceBucket;
    }

    public String getSourceKey() {
        return sourceKey;
    }

    public void setSourceKey(String sourceKey) {
        this.sourceKey = sourceKey;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }
}
