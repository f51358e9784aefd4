package com.zaltaza.wisdom.resource.model;

/**
 * The header row of the recommendation list: the names of the grade, term, subject, version,
 * publisher and chapter the recommendations are for.
 */
public class ResRecommendHeader {

    private String gradeName;

    private String termName;

    private String subjectName;

    private String versionName;

    private String publisherName;

    private String chapterName;

    public ResRecommendHeader(String gradeName, String termName, String subjectName, String versionName,
                              String publisherName, String chapterName) {
        this.gradeName = gradeName;
        this.termName = termName;
        this.subjectName = subjectName;
        this.versionName = versionName;
        this.publisherName = publisherName;
        this.chapterName = chapterName;
    }
}
