package com.zaltaza.wisdom.mine.model;

/**
 * A child bound to the parent (appBinding/queryBind) as "my children" shows it; studentId and
 * bindId identify the binding to remove.
 */
public class MyChildInfo {

    private String name;
    private String photo;
    private String orgName;
    private String gradeName;
    private String className;
    private int studentId;
    private int bindId;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getClassName() {
        return className;
    }

    public int getStudentId() {
        return studentId;
    }

    public int getBindId() {
        return bindId;
    }
}
