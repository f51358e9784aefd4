package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * A homework task as one pupil's parent gets it (zy/notice/getTaskNoticeDetail).
 */
public class StudentTask {

    private StudentTaskBean studentTask;

    public StudentTaskBean getStudentTask() {
        return studentTask;
    }

    /**
     * The pupil's copy of the task: class, course, deadline, its jobs, and its states
     * (submitStatus 1 may submit, 2 submitted; hintStatus 2 reminder closed; closeStatus 2 task
     * closed).
     */
    public static class StudentTaskBean {

        private String stuTaskId;

        private String courseName;

        private String gradeName;

        private String className;

        private String recoveryTime;

        private int submitStatus;

        private int hintStatus;

        private int closeStatus;

        private List<JobListBean> jobList;

        public String getStuTaskId() {
            return stuTaskId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getGradeName() {
            return gradeName;
        }

        public String getClassName() {
            return className;
        }

        public String getRecoveryTime() {
            return recoveryTime;
        }

        public int getSubmitStatus() {
            return submitStatus;
        }

        public int getHintStatus() {
            return hintStatus;
        }

        public int getCloseStatus() {
            return closeStatus;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }
    }
}
