package com.zaltaza.wisdom.announcement.model;

import java.io.Serializable;

/**
 * One receiver of a notice: a class (classId set) or a whole grade (classId ""). Serializable,
 * because the pickers pass lists of them in Intents; its fields are the JSON of the userList the
 * notice is saved with.
 */
public class NoticeEntity implements Serializable {

    private String gradeId;
    private String gradeName;
    private String classId;
    private String className;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
