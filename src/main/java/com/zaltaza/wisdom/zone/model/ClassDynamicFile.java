/*
 * Serializable holder for one attachment of a class dynamic. It stores the attachment's id, name,
 * link, image and video addresses, the post or talk id it belongs to, a suffix and a size. Every
 * field has a plain getter and setter with no validation, so any combination of set and null
 * fields is accepted.
 */
package com.zaltaza.wisdom.zone.model;

import java.io.Serializable;

public class ClassDynamicFile implements Serializable {

    /**
     * 附件ID
     */
    private String fileId;
    /**
     * 附件名称
     */
    private String fileName;
    /**
     * 附件链接
     */
    private String fileLink;
    /**
     * 图片
     */
    private String fileImg;
    /**
     * 视频
     */
    private String fileVideo;
    /**
     * 动态
     */
    private String postId;
    /**
     * 说说
     */
    private String talkId;


    /**
     * Stored exactly as set; nothing ties it to fileName or fileLink.
     */
    private String suffix;

    /**
     * A primitive int, so it reads 0 until set and can never be null; this class fixes no unit for
     * it.
     */
    private int fileSize;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileLink() {
        return fileLink;
    }

    public void setFileLink(String fileLink) {
        this.fileLink = fileLink;
    }

    public String getFileImg() {
        return fileImg;
    }

    public void setFileImg(String fileImg) {
        this.fileImg = fileImg;
    }

    public String getFileVideo() {
        return fileVideo;
    }

    public void setFileVideo(String fileVideo) {
        this.fileVideo = fileVideo;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getTalkId() {
        return talkId;
    }

    public void setTalkId(String talkId) {
        this.talkId = talkId;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }
}
