/*
 * Holds one page of draft homework as nested beans: the page wraps a list of rows, each row is a
 * task with its course and class labels and its jobs, and each job holds its attachments. The page
 * and row classes only expose reads. The job and attachment beans also take writes, so a screen
 * that got a row in its extras can edit the jobs in place. Serializing a row writes its whole job
 * and attachment graph, which is why every nested level implements Serializable.
 */
package com.zaltaza.wisdom.homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the teacher's unreleased homework, the draft box (zy/task/getUnReleaseTaskList).
 * The rows are Serializable, as the draft screens pass them in their extras.
 */
public class HomeWorkHomePageListInfo {

    /**
     * Null until filled. getRows hands back this same list, not a copy, so callers that sort or
     * remove rows change the page.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A draft task: course, class, deadline, author and its jobs.
     */
    public static class RowsBean implements Serializable {

        private int id;

        /**
         * This is an int here, while SaveTaskInfo keeps courseId as a String, so copying a draft
         * into a new task needs a conversion such as 12 to "12".
         */
        private int courseId;

        private String courseCode;

        private String courseName;

        private String gradeName;

        private String className;

        private String recoveryTime;

        private String userId;

        /**
         * Its elements are this file's JobListBean, a type distinct from SaveTaskInfo.JobListBean
         * even though the fields match. A draft's jobs therefore cannot be passed to
         * SaveTaskInfo.setJobList without copying each one.
         */
        private List<JobListBean> jobList;

        public int getId() {
            return id;
        }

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
         * A job of the draft: its number, text, allowed answer types and image attachments.
         */
        public static class JobListBean implements Serializable {

            private int orderNum;

            private String type;

            private String content;

            private List<JobAccessoryListBean> jobAccessoryList;

            public int getOrderNum() {
                return orderNum;
            }

            /**
             * orderNum, type, content and the attachment list all have setters, so a job taken
             * from a row can be renumbered or rewritten after it arrives. The row keeps pointing
             * at the changed object.
             */
            public void setOrderNum(int orderNum) {
                this.orderNum = orderNum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<JobAccessoryListBean> getJobAccessoryList() {
                return jobAccessoryList;
            }

            /**
             * Stores the given list itself, so later changes the caller makes to that list show up
             * in this job.
             */
            public void setJobAccessoryList(List<JobAccessoryListBean> jobAccessoryList) {
                this.jobAccessoryList = jobAccessoryList;
            }

            /**
             * An attachment of the job (accessoryType 1 image); transferStatus 2 means it is
             * already uploaded.
             */
            public static class JobAccessoryListBean implements Serializable {

                private int id;

                private String name;

                private int accessoryType;

                private String accessoryUrl;

                private int transferStatus;

                public void setId(int id) {
                    this.id = id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getAccessoryType() {
                    return accessoryType;
                }

                public void setAccessoryType(int accessoryType) {
                    this.accessoryType = accessoryType;
                }

                public String getAccessoryUrl() {
                    return accessoryUrl;
                }

                public void setAccessoryUrl(String accessoryUrl) {
                    this.accessoryUrl = accessoryUrl;
                }

                public void setTransferStatus(int transferStatus) {
                    this.transferStatus = transferStatus;
                }
            }
        }
    }
}
