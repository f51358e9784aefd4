/*
 * Holds an audio resource's display data. There are no setters, so every value is fixed by one of
 * the two constructors.
 */
package com.zaltaza.wisdom.application.model;

/**
 * The body of an audio resource on the resource detail page: its cover and its audio file.
 */
public class AudioResource {

    private String cover;
    private String audioUrl;
    private String summary;
    /**
     * Kept as the string passed in; nothing here parses it.
     */
    private String createTime;
    private int browseCount;

    /**
     * This short form leaves summary and createTime null and browseCount 0.
     */
    public AudioResource(String cover, String audioUrl) {
        this.cover = cover;
        this.audioUrl = audioUrl;
    }

    public AudioResource(String cover, String audioUrl, String summary, String createTime, int browseCount) {
        this.cover = cover;
        this.audioUrl = audioUrl;
        this.summary = summary;
        this.createTime = createTime;
        this.browseCount = browseCount;
    }

    public String getCover() {
        return cover;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getSummary() {
        return summary;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getBrowseCount() {
        return browseCount;
    }
}
