package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A textbook chapter and its sections (chapter filter).
 */
public class ChapterInfo {

    private String chapterName;

    private List<ChapterListBean> chapterList;

    public String getChapterName() {
        return chapterName;
    }

    public List<ChapterListBean> getChapterList() {
        return chapterList;
    }

    /**
     * One section of the chapter.
     */
    public static class ChapterListBean {

        private String chapterName;

        public String getChapterName() {
            return chapterName;
        }
    }
}
