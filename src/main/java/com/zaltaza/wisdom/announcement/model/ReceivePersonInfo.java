package com.zaltaza.wisdom.announcement.model;

/**
 * A parent who received an announcement, named after the child.
 */
public class ReceivePersonInfo {

    private String studentName;

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
