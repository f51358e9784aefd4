/*
 * A download record mapped by xUtils to the table download. It holds the address, display name and
 * absolute save path, the persisted DownloadState, and the progress counters that DownloadCallback
 * updates. The unique index created with the table allows only one row per label and save path,
 * which DownloadManager relies on when it looks a record up. Two records are equal when their ids
 * are equal, so objects loaded separately from the database match as keys of the manager's map and
 * list.
 */
package com.zaltaza.wisdom.utils.download;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 网盘下载记录（xUtils 数据库表 download）。同名且同一保存路径的下载只有一条记录。
 * checked 只用于列表勾选，不存库。
 */
@Table(name = "download", onCreated = "CREATE UNIQUE INDEX download_index ON download(label,fileSavePath)")
public class DownloadInfo {

    /**
     * Written back by db.saveBindingId when the row is inserted. Until then it is 0, and all
     * unsaved records compare equal.
     */
    @Column(name = "id", isId = true)
    private long id;

    /**
     * New records start as STOPPED. The column is stored as an integer through
     * DownloadStateConverter.
     */
    @Column(name = "state")
    private DownloadState state = DownloadState.STOPPED;

    /**
     * 下载地址
     */
    @Column(name = "url")
    private String url;

    /**
     * 显示名（文件名）
     */
    @Column(name = "label")
    private String label;

    /**
     * 本地保存路径
     */
    @Column(name = "fileSavePath")
    private String fileSavePath;

    /**
     * Percent from 0 to 100, derived from currentLength over fileLength.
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

    public DownloadInfo() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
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

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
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
        if (!(o instanceof DownloadInfo)) return false;
        // Only id is compared; label, path and state play no part in equality.
        return id == ((DownloadInfo) o).id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the same way Long.hashCode does; id 5 gives 5.
        return (int) (id ^ (id >>> 32));
    }
}
