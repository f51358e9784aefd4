package com.zaltaza.wisdom.message.model;

import java.util.List;

/**
 * A page of homework notices (zy/notice/getNoticePageList): {rows: [...]}.
 */
public class WorkEntity {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One homework notice: sendType 1 is a parent's notice of a student task (taskId, stuId); status 0
     * is unread, 1 read.
     */
    public static class RowsBean {

        private String id;
        private String title;
        private String content;
        private String createTime;
        private int sendType;
        private String taskId;
        private String stuId;
        private int status;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getSendType() {
            return sendType;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getStuId() {
            return stuId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
