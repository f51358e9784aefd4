package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * The chapter block of the condition picker: chapter names and section names.
 */
public class TeachingStageTest {

    private List<String> chapterList;

    private List<String> sectionList;

    public List<String> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<String> chapterList) {
        this.chapterList = chapterList;
    }

    public List<String> getSectionList() {
        return sectionList;
    }

    public void setSectionList(List<String> sectionList) {
        this.sectionList = sectionList;
    }
}
