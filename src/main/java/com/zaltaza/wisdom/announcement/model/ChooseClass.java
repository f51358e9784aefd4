/*
 * Wraps the classes of one grade as a single classInfo list of ClassInfoBean entries. Each entry
 * holds a class id, class name and grade name behind plain getters and setters.
 */
package com.zaltaza.wisdom.announcement.model;

import java.util.List;

/**
 * The classes of one grade, as the class picker receives them.
 */
public class ChooseClass {

    /**
     * Null until set; stored and returned as the same list object.
     */
    private List<ClassInfoBean> classInfo;

    public List<ClassInfoBean> getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(List<ClassInfoBean> classInfo) {
        this.classInfo = classInfo;
    }

    /**
     * One class of the grade.
     */
    public static class ClassInfoBean {

        /**
         * Each entry repeats its grade's name, so one entry is enough to label a picked class.
         */
        private String classId;
        private String className;
        private String gradeName;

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

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }
    }
}
