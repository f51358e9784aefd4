package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * One page of released homework tasks, grouped under a release heading
 * (zy/task/getReleaseTaskList).
 */
public class ReleaseTaskInfo {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * A group of tasks released together, under its heading.
     */
    public static class RowsBean {

        private String groupReleaseStr;

        private List<TaskListBean> taskList;

        public String getGroupReleaseStr() {
            return groupReleaseStr;
        }

        public List<TaskListBean> getTaskList() {
            return taskList;
        }

        /**
         * A released task: course, class, deadline ("yyyy-MM-dd HH:mm:ss"), its jobs, and how
         * many of the class's pupils have seen and submitted it.
         */
        public static class TaskListBean {

            private int id;

            private String courseName;

            private String gradeName;

            private String className;

            private String recoveryTime;

            private int studentNum;

            private int submitNum;

            private int browseNum;

            private List<JobListBean> jobList;

            public int getId() {
                return id;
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

            public int getStudentNum() {
                return studentNum;
            }

            public int getSubmitNum() {
                return submitNum;
            }

            public int getBrowseNum() {
                return browseNum;
            }

            public List<JobListBean> getJobList() {
                return jobList;
            }
        }
    }
}
