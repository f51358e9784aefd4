package com.zaltaza.wisdom.home.model;

/**
 * One education news item on the teacher home (title, date, school, and the page it links to).
 */
public class EducationDynamic {

    private String title;
    private String time;
    private String school;
    private String url;

    public EducationDynamic(String title, String time, String school, String url) {
        this.title = title;
        this.time = time;
        this.school = school;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getSchool() {
        return school;
    }

    public String getUrl() {
        return url;
    }
}
