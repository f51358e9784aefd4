package com.zaltaza.wisdom.homework.model;

/**
 * An attachment of a homework job, the teacher's or a parent's answer: accessoryType 1 image,
 * 2 audio, 3 video; transferStatus 1 uploading/untranscoded, 2 done, 3 failed. accessoryUrl is
 * the link (or, for a failed upload, the local path), uuid the uploaded object's key.
 */
public class TaskEntity {

    private String name;

    private int accessoryType;

    private String accessoryUrl;

    private int transferStatus;

    private String coverImg;

    private String uuid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAccessoryType() {
        return accessoryType;
    }

    public void setAccessoryType(int accessoryType) {
        this.accessoryType = accessoryType;
    }

    public String getAccessoryUrl() {
        return accessoryUrl;
    }

    public void setAccessoryUrl(String accessoryUrl) {
        this.accessoryUrl = accessoryUrl;
    }

    public int getTransferStatus() {
        return transferStatus;
    }

    public void setTransferStatus(int transferStatus) {
        this.transferStatus = transferStatus;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getUuid() {
        return uuid;
    }
}
