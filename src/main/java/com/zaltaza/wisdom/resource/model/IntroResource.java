/*
 * Holds the values of a detail's intro row, all set together in one constructor. Only isCollect
 * and collectCount have setters. A collect or uncollect can therefore update this object in place,
 * while every other field stays as it was built.
 */
package com.zaltaza.wisdom.resource.model;

/**
 * The intro row of a resource detail: uploader, upload date, counts, score and the collect /
 * comment-ban state.
 */
public class IntroResource {

    private String uploader;

    private String uploadData;

    /**
     * It is read through getBrowsCount; the name differs from the browseCount used in
     * DocumentResource and NewResource.
     */
    private int browsCount;

    private int collectCount;

    /**
     * The score is kept as text, not as a number, so it must be parsed before any arithmetic.
     */
    private String ratingScore;

    private int resourceId;

    private String resourceName;

    private int isCollect;

    private int isProhibit;

    public IntroResource(String uploader, String uploadData, int browsCount, int collectCount, String ratingScore,
                         int resourceId, String resourceName, int isCollect, int isProhibit) {
        this.uploader = uploader;
        this.uploadData = uploadData;
        this.browsCount = browsCount;
        this.collectCount = collectCount;
        this.ratingScore = ratingScore;
        this.resourceId = resourceId;
        this.resourceName = resourceName;
        this.isCollect = isCollect;
        this.isProhibit = isProhibit;
    }

    public String getUploader() {
        return uploader;
    }

    public String getUploadData() {
        return uploadData;
    }

    public int getBrowsCount() {
        return browsCount;
    }

    public int getCollectCount() {
        return collectCount;
    }

    /**
     * Changing collectCount leaves isCollect as it was, and the reverse holds too; nothing here
     * keeps the two in step.
     */
    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public String getRatingScore() {
        return ratingScore;
    }

    public int getResourceId() {
        return resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getIsProhibit() {
        return isProhibit;
    }
}
