package com.zaltaza.wisdom.mine.model;

/**
 * One post in a teacher's record (personApp/getUserHistoryInfo): the period, the school and the duty.
 */
public class ResumeInfo {

    private String period;
    private String inauguralSchool;
    private String dutyName;

    public String getPeriod() {
        return period;
    }

    public String getInauguralSchool() {
        return inauguralSchool;
    }

    public String getDutyName() {
        return dutyName;
    }
}
