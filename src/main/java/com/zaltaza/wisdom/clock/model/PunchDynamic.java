/*
 * Holds one feed entry as the server sends it. Only ownPraise, praisePersonStr and
 * commentRecordList have setters. These are the fields a screen can change in place after a praise
 * toggle or a comment change, while every other field stays as loaded. The nested comment type is
 * also the answer to adding a comment.
 */
package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One punch in a feed: who punched in which activity and class, when (epoch milliseconds), its
 * attachments, its praise state and the teacher's comments.
 */
public class PunchDynamic {

    /**
     * An int here, but PunchService's dynamicPraise, deleteDynamic and addComment take dynamicId
     * as a String, so it must be converted before those calls.
     */
    private int dynamicId;

    /**
     * An int here, but a String in PunchService calls and in PunchDynamicRequestEntity.
     */
    private int activityId;

    private String activityName;

    private String studentName;

    private String studentPhoto;

    private String gradeName;

    private String className;

    private String subjectName;

    private long dynamicCreateTime;

    private int isCanDelete;

    private int ownPraise;

    private String praisePersonStr;

    private List<DynamicAccessoryBean> dynamicAccessoryList;

    private List<CommentRecordListBean> commentRecordList;

    public int getDynamicId() {
        return dynamicId;
    }

    public int getActivityId() {
        return activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentPhoto() {
        return studentPhoto;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public long getDynamicCreateTime() {
        return dynamicCreateTime;
    }

    public int getIsCanDelete() {
        return isCanDelete;
    }

    public int getOwnPraise() {
        return ownPraise;
    }

    public void setOwnPraise(int ownPraise) {
        this.ownPraise = ownPraise;
    }

    public String getPraisePersonStr() {
        return praisePersonStr;
    }

    public void setPraisePersonStr(String praisePersonStr) {
        this.praisePersonStr = praisePersonStr;
    }

    public List<DynamicAccessoryBean> getDynamicAccessoryList() {
        return dynamicAccessoryList;
    }

    public List<CommentRecordListBean> getCommentRecordList() {
        return commentRecordList;
    }

    /**
     * Replaces the list reference as a whole; a null list is stored as given.
     */
    public void setCommentRecordList(List<CommentRecordListBean> commentRecordList) {
        this.commentRecordList = commentRecordList;
    }

    /**
     * A teacher's comment on a punch (also what daka/comment/add answers).
     */
    public static class CommentRecordListBean {

        /**
         * The id that PunchService.deleteComment takes as its int commentId.
         */
        private int id;

        private String teacherName;

        private String content;

        public int getId() {
            return id;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getContent() {
            return content;
        }
    }
}
