package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A textbook version of a course and the books published in it (book filter).
 */
public class BookVersionInfo {

    private String versionName;

    private List<BookListBean> bookList;

    public String getVersionName() {
        return versionName;
    }

    public List<BookListBean> getBookList() {
        return bookList;
    }

    /**
     * One book of the version.
     */
    public static class BookListBean {

        private String bookName;

        public String getBookName() {
            return bookName;
        }
    }
}
