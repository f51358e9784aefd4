package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * A pupil's answers to a homework task (zy/task/getStudentTaskDetail).
 */
public class JobFeedBack {

    private StudentTaskBean studentTask;

    public StudentTaskBean getStudentTask() {
        return studentTask;
    }

    /**
     * Who answered (pupil and parent) and when, and the task's jobs with the answers.
     */
    public static class StudentTaskBean {

        private String stuName;

        private String stuPhoto;

        private String parentName;

        private String stuUpdateTime;

        private List<JobListBean> jobList;

        public String getStuName() {
            return stuName;
        }

        public String getStuPhoto() {
            return stuPhoto;
        }

        public String getParentName() {
            return parentName;
        }

        public String getStuUpdateTime() {
            return stuUpdateTime;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }
    }
}
