/*
 * Collects a homework task across several screens through setters and is then read back for
 * sending. The task holds the course, deadline and release status, plus a list of chosen classes,
 * each with its pupils, and a list of jobs, each with its attachments. Nothing is initialized, so
 * every field and list stays null until some screen sets it. The object is Serializable and passed
 * whole, so every nested bean and every list implementation put into it must be serializable too,
 * or writing the task fails with NotSerializableException.
 */
package com.zaltaza.wisdom.homework.model;

import java.io.Serializable;
import java.util.List;

/**
 * A homework task being put together before it is saved or released (zy/task/saveTask): the
 * course, the chosen classes with their pupils, the deadline, the release status ("1" draft, "2"
 * release) and the jobs. Serializable, as the screens of the assignment flow pass it along; the
 * class and job lists are sent as JSON.
 */
public class SaveTaskInfo implements Serializable {

    private String userId;

    /**
     * This is a String here but an int in ClassListBean.courseId, so filling both from one course
     * takes a conversion. For example, String.valueOf(12) gives "12" and Integer.parseInt("12")
     * gives 12, while a non-numeric string makes parseInt throw NumberFormatException.
     */
    private String courseId;

    private String courseCode;

    private String courseName;

    private String recoveryTime;

    /**
     * Kept as a string, so a check must use equals("2"), not ==, which compares references.
     */
    private String releaseStatus;

    private List<ClassListBean> classList;

    private List<JobListBean> jobList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setRecoveryTime(String recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public String getReleaseStatus() {
        return releaseStatus;
    }

    public void setReleaseStatus(String releaseStatus) {
        this.releaseStatus = releaseStatus;
    }

    /**
     * Returns the stored list itself, so adding or removing a class through the result changes
     * this task. It is null if setClassList was never called.
     */
    public List<ClassListBean> getClassList() {
        return classList;
    }

    public void setClassList(List<ClassListBean> classList) {
        this.classList = classList;
    }

    public List<JobListBean> getJobList() {
        return jobList;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so a screen that keeps editing
     * its list after this call also edits the task's jobs.
     */
    public void setJobList(List<JobListBean> jobList) {
        this.jobList = jobList;
    }

    /**
     * A chosen class of the course, with its pupils.
     */
    public static class ClassListBean implements Serializable {

        private int classId;

        private String className;

        private int gradeId;

        private String gradeLevel;

        private String gradeName;

        private int courseId;

        /**
         * Null until setUsers is called. The pupils are serialized along with their class, so a
         * large class makes the passed task larger.
         */
        private List<UsersBean> users;

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public void setGradeLevel(String gradeLevel) {
            this.gradeLevel = gradeLevel;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setUsers(List<UsersBean> users) {
            this.users = users;
        }

        /**
         * A pupil of the class.
         */
        public static class UsersBean implements Serializable {

            /**
             * The pupil's id is a String, unlike the int ids of classes and grades above.
             */
            private String id;

            private String name;

            private String gender;

            private String photo;

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public void setPhoto(String photo) {
                this.photo = photo;
            }
        }
    }

    /**
     * A job of the task: its number, text, allowed answer types and image attachments.
     */
    public static class JobListBean implements Serializable {

        private int orderNum;

        private String type;

        private String content;

        /**
         * Holds this file's own JobAccessoryListBean type, separate from the one in
         * HomeWorkHomePageListInfo, so attachments from a draft have to be copied field by field
         * with the setters below.
         */
        private List<JobAccessoryListBean> jobAccessoryList;

        public int getOrderNum() {
            return orderNum;
        }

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

        public void setJobAccessoryList(List<JobAccessoryListBean> jobAccessoryList) {
            this.jobAccessoryList = jobAccessoryList;
        }

        /**
         * An attachment of the job (accessoryType 1 image); transferStatus 2 means it is already
         * uploaded.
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

            public void setName(String name) {
                this.name = name;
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
