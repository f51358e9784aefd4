package com.zaltaza.wisdom.home.model;

import java.util.List;

/**
 * A class as the home dashboards read it (schoolInfoApi/getClassByClassId): its head teacher's
 * name and its students and teachers.
 */
public class ClassInfo {

    private String masterName;
    private List<UserBean> students;
    private List<UserBean> teachers;

    public String getMasterName() {
        return masterName;
    }

    public List<UserBean> getStudents() {
        return students;
    }

    public List<UserBean> getTeachers() {
        return teachers;
    }

    /**
     * One student or teacher of the class.
     */
    public static class UserBean {
    }
}
