/*
 * Holds one announcement's text, author, receipt counts and confirmation flags, plus two nested
 * lists: the receiving classes as ClassListBean and the attached images as AnnouncementImgEntity.
 * There is no logic; each field goes through a plain getter and setter. The lists are stored and
 * returned as given, so they stay null until set.
 */
package com.zaltaza.wisdom.announcement.model;

import java.util.List;

/**
 * An announcement as the server lists and shows it: text, author, receipt counts, receiving
 * classes and attached images.
 */
public class AnnouncementSentEntity {

    private int adviceId;
    private String title;
    private String content;
    /**
     * Kept as the text it was set with; nothing here parses it into a date, so any formatting
     * happens where it is shown.
     */
    private String createTime;
    private String createUserName;
    /** Parents who received it. */
    private int count;
    /** Parents who confirmed it. */
    private int confirmCount;
    /** 1 when receivers are asked to confirm. */
    private int isConfirm;
    /** 1 when the current parent has confirmed. */
    private int parentIsConfirm;
    /**
     * Each entry carries only grade and class names, without the ids that
     * AnnouncementReceiveCondition has.
     */
    private List<ClassListBean> classList;
    /**
     * Images are kept in list order, and each one holds only its url.
     */
    private List<AnnouncementImgEntity> fileList;

    public int getAdviceId() {
        return adviceId;
    }

    public void setAdviceId(int adviceId) {
        this.adviceId = adviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getConfirmCount() {
        return confirmCount;
    }

    public void setConfirmCount(int confirmCount) {
        this.confirmCount = confirmCount;
    }

    /**
     * Returns the raw int flag rather than a boolean, so callers compare it with 1 themselves.
     */
    public int getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(int isConfirm) {
        this.isConfirm = isConfirm;
    }

    public int getParentIsConfirm() {
        return parentIsConfirm;
    }

    public void setParentIsConfirm(int parentIsConfirm) {
        this.parentIsConfirm = parentIsConfirm;
    }

    /**
     * Returns the stored list object itself, so a caller's changes to it show up in this entity.
     */
    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public List<AnnouncementImgEntity> getFileList() {
        return fileList;
    }

    public void setFileList(List<AnnouncementImgEntity> fileList) {
        this.fileList = fileList;
    }

    /**
     * A class the announcement was sent to.
     */
    public static class ClassListBean {

        private String gradeName;
        private String className;

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }
}
