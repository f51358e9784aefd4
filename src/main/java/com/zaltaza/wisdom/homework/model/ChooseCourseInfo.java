/*
 * Read-only holder of one course's id, code and name; with no setters or constructor, its fields
 * are filled from outside the class.
 */
package com.zaltaza.wisdom.homework.model;

/**
 * A course the teacher teaches (zy/task/getCourseList).
 */
public class ChooseCourseInfo {

    private int courseId;

    private String courseCode;

    private String courseName;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public String getCourseName() {
        return courseName;
    }
}
