package com.zaltaza.wisdom.home.model;

/**
 * A child bound to the parent (appBinding/queryBind), as the parent home reads it.
 */
public class MyChild {

    private String name;
    private String classId;

    public String getName() {
        return name;
    }

    public String getClassId() {
        return classId;
    }
}
