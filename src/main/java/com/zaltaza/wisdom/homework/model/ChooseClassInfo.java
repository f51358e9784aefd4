package com.zaltaza.wisdom.homework.model;

import java.util.List;

/**
 * A class the teacher teaches a course in, with its pupils (zy/task/getClassList). The pickers
 * also use one with only the names set as their "select all" row.
 */
public class ChooseClassInfo {

    private int classId;

    private String className;

    private int gradeId;

    private String gradeLevel;

    private String gradeName;

    private int courseId;

    private List<UsersBean> users;

    // Whether the picker's row is ticked; kept here, not in the recycled row view.
    private boolean checked;

    public int getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeLevel() {
        return gradeLevel;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public int getCourseId() {
        return courseId;
    }

    public List<UsersBean> getUsers() {
        return users;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * A pupil of the class.
     */
    public static class UsersBean {

        private String id;

        private String name;

        private String gender;

        private String photo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getGender() {
            return gender;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
