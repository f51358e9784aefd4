package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One page of an activity's members, taking part or blacklisted
 * (daka/activity/page/memberManagerByTag).
 */
public class TeacherMemberManageModel {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A child in the activity: days taken part, praises and comments received, when it joined.
     * flag is set by the screen: "0" offers blacklisting, "1" offers lifting it.
     */
    public static class RowsBean {

        private int stuActivityId;

        private int studentId;

        private String studentName;

        private int activityId;

        private int joinDays;

        private int praiseNum;

        private int commentNum;

        private String createTime;

        private String flag;

        public int getStuActivityId() {
            return stuActivityId;
        }

        public int getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public int getActivityId() {
            return activityId;
        }

        public int getJoinDays() {
            return joinDays;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public int getCommentNum() {
            return commentNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
