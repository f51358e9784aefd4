/*
 * Holds the fields a video detail row shows, set once through one of two constructors and then
 * only read through getters.
 */
package com.zaltaza.wisdom.resource.model;

/**
 * The video body of a resource detail (suffixType 3): name, play address and cover.
 */
public class VideoResource {

    private String videoName;

    private String videoUrl;

    private String videoCoverUrl;

    private String summary;

    private String createTime;

    private int browseCount;

    /**
     * Full form, filling all six fields; values are stored as passed, nulls included.
     */
    public VideoResource(String videoName, String videoUrl, String videoCoverUrl, String summary, String createTime,
                         int browseCount) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.videoCoverUrl = videoCoverUrl;
        this.summary = summary;
        this.createTime = createTime;
        this.browseCount = browseCount;
    }

    /**
     * Short form: summary and createTime stay null and browseCount stays 0, so only name, address
     * and cover are usable.
     */
    public VideoResource(String videoName, String videoUrl, String videoCoverUrl) {
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.videoCoverUrl = videoCoverUrl;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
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
