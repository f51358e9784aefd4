package com.zaltaza.wisdom.homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * A released homework task as its teacher checks it (zy/task/teacherCheckTaskDetail): the task
 * with its jobs, the pupils whose parents have read it (with their submit state) and those who
 * have not.
 */
public class HomeWorkDetailInfo {

    private TaskBean task;

    private List<ReadListBean> readList;

    private List<NotReadListBean> notReadList;

    public TaskBean getTask() {
        return task;
    }

    public List<ReadListBean> getReadList() {
        return readList;
    }

    public List<NotReadListBean> getNotReadList() {
        return notReadList;
    }

    /**
     * The task: course, class, deadline, author and jobs. Serializable, as it is handed to the
     * screen that releases it to other classes.
     */
    public static class TaskBean implements Serializable {

        private int courseId;

        private String courseCode;

        private String courseName;

        private String gradeName;

        private String className;

        private String recoveryTime;

        private String userId;

        private List<JobListBean> jobList;

        public int getCourseId() {
            return courseId;
        }

        public String getCourseCode() {
            return courseCode;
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

        public String getUserId() {
            return userId;
        }

        public List<JobListBean> getJobList() {
            return jobList;
        }

        /**
         * A job of the task: its number, text, allowed answer types and attachments.
         */
        public static class JobListBean implements Serializable {

            private int orderNum;

            private String type;

            private String content;

            private List<JobAccessoryListBean> jobAccessoryList;

            public int getOrderNum() {
                return orderNum;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public List<JobAccessoryListBean> getJobAccessoryList() {
                return jobAccessoryList;
            }

            /**
             * An attachment of the job.
             */
            public static class JobAccessoryListBean implements Serializable {

                private String name;

                private int accessoryType;

                private String accessoryUrl;

                public String getName() {
                    return name;
                }

                public int getAccessoryType() {
                    return accessoryType;
                }

                public String getAccessoryUrl() {
                    return accessoryUrl;
                }
            }
        }
    }

    /**
     * A pupil whose parent has read the task: who, and the submit state as text ("未提交" when
     * nothing is submitted). stuId and stuTaskId open the pupil's answers.
     */
    public static class ReadListBean {

        private String stuId;

        private String stuTaskId;

        private String stuName;

        private String stuPhoto;

        private String parentName;

        private String submitStatusName;

        public String getStuId() {
            return stuId;
        }

        public String getStuTaskId() {
            return stuTaskId;
        }

        public String getStuName() {
            return stuName;
        }

        public String getStuPhoto() {
            return stuPhoto;
        }

        public String getParentName() {
            return parentName;
        }

        public String getSubmitStatusName() {
            return submitStatusName;
        }
    }

    /**
     * A pupil whose parent has not read the task yet.
     */
    public static class NotReadListBean {

        private String stuName;

        private String stuPhoto;

        public String getStuName() {
            return stuName;
        }

        public String getStuPhoto() {
            return stuPhoto;
        }
    }
}
