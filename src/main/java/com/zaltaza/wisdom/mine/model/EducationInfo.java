package com.zaltaza.wisdom.mine.model;

/**
 * One stage of a user's education (personApp/getUserEducationalInfo): the period, the school, the
 * grade and the class.
 */
public class EducationInfo {

    private String period;
    private String school;
    private String gradename;
    private String classname;

    public String getPeriod() {
        return period;
    }

    public String getSchool() {
        return school;
    }

    public String getGradename() {
        return gradename;
    }

    public String getClassname() {
        return classname;
    }
}
