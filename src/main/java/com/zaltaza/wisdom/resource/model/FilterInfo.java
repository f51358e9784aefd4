package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A grade of the school (gradeLever is its id) with the courses taught in it, for the filter
 * screen.
 */
public class FilterInfo {

    private String gradeLever;

    private String gradeName;

    private List<CourseListBean> courseList;

    public String getGradeLever() {
        return gradeLever;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    /**
     * A course of the grade.
     */
    public static class CourseListBean {

        private String courseId;

        private String courseName;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }
    }
}
