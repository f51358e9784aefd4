/*
 * Holds one exam row of the report list: its name, grade name and two page URLs. All four fields
 * start null and change only through the setters. Nothing here checks that the URLs are present or
 * well formed.
 */
package com.zaltaza.wisdom.application.model;

/**
 * One exam of the exam report list, with the pages of its grade list and its report.
 */
public class SelectExam {

    private String examName;
    private String gradeName;
    /**
     * Link to the exam's grade list page. The report page has its own field, reportUrl.
     */
    private String achievementUrl;
    private String reportUrl;

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getAchievementUrl() {
        return achievementUrl;
    }

    public void setAchievementUrl(String achievementUrl) {
        this.achievementUrl = achievementUrl;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
