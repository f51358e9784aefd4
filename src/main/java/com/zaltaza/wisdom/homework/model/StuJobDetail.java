package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * One job of a homework task as a parent answers it (zy/job/getJobDetail).
 */
public class StuJobDetail {

    private StuJobDetailBean stuJobDetail;

    public StuJobDetailBean getStuJobDetail() {
        return stuJobDetail;
    }

    /**
     * The job's text and allowed answer types (comma-separated codes), the teacher's attachments,
     * the pupil and the answers given so far.
     */
    public static class StuJobDetailBean {

        private String type;

        private String content;

        private String stuName;

        private String stuPhoto;

        private List<TaskEntity> jobAccessoryList;

        private List<TaskEntity> stuAccessoryList;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getStuName() {
            return stuName;
        }

        public String getStuPhoto() {
            return stuPhoto;
        }

        public List<TaskEntity> getJobAccessoryList() {
            return jobAccessoryList;
        }

        public List<TaskEntity> getStuAccessoryList() {
            return stuAccessoryList;
        }
    }
}
