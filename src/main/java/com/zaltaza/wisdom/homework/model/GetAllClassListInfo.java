package com.zaltaza.wisdom.homework.model;

/**
 * One of the teacher's classes, for filtering the released tasks (zy/task/teacherGetAllClassList).
 */
public class GetAllClassListInfo {

    private int classId;

    private String className;

    private String gradeName;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public String getGradeName() {
        return gradeName;
    }
}
