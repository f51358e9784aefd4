package com.zaltaza.wisdom.mine.model;

/**
 * One medical record in a user's archive (personApp/getUserMedicalInfo).
 */
public class HealthInfo {

    private String name;
    private String year;
    private String createTime;

    public String getName() {
        return name;
    }

    public String getYear() {
        return year;
    }

    public String getCreateTime() {
        return createTime;
    }
}
