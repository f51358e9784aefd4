/*
 * An upload record mapped by xUtils to the table upload. It holds the target address, display
 * name, user id and sign, the destination folder id and the local file path, plus the persisted
 * UploadState and progress counters. The unique index created with the table allows only one row
 * per folder id and local path. Two records are equal when their ids are equal, so separately
 * loaded copies of one row match.
 */
package com.zaltaza.wisdom.utils.upload;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 网盘上传记录（xUtils 数据库表 upload）。同一目录（parentId）下的同一本地文件只有一条记录。
 * checked 只用于列表勾选，不存库。
 */
@Table(name = "upload", onCreated = "CREATE UNIQUE INDEX upload_index ON upload(parentId,uploadFilePath)")
public class UploadInfo {

    /**
     * Assigned by the database on insert. Records not yet saved all have 0 and so compare equal.
     */
    @Column(name = "id", isId = true)
    private long id;

    /**
     * New records start as STOPPED.
     */
    @Column(name = "state")
    private UploadState state = UploadState.STOPPED;

    /**
     * 上传地址
     */
    @Column(name = "url")
    private String url;

    /**
     * 显示名（上传参数 NAME）
     */
    @Column(name = "label")
    private String label;

    @Column(name = "userId")
    private String userId;

    @Column(name = "sign")
    private String sign;

    /**
     * 网盘目标目录 id
     */
    @Column(name = "parentId")
    private String parentId;

    /**
     * 待上传文件的本地路径
     */
    @Column(name = "uploadFilePath")
    private String uploadFilePath;

    /**
     * Percent from 0 to 100 of currentLength over fileLength.
     */
    @Column(name = "progress")
    private int progress;

    @Column(name = "fileLength")
    private long fileLength;

    @Column(name = "currentLength")
    private long currentLength;

    @Column(name = "autoResume")
    private boolean autoResume;

    @Column(name = "autoRename")
    private boolean autoRename;

    private boolean checked;

    public UploadInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getUploadFilePath() {
        return uploadFilePath;
    }

    public void setUploadFilePath(String uploadFilePath) {
        this.uploadFilePath = uploadFilePath;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UploadInfo)) return false;
        // Only id is compared; label, path and state play no part in equality.
        return id == ((UploadInfo) o).id;
    }

    @Override
    public int hashCode() {
        // Same fold as Long.hashCode: the high and low 32 bits of id are XORed, so id 5 gives 5.
        return (int) (id ^ (id >>> 32));
    }
}
