package com.zaltaza.wisdom.search.model;

/**
 * A hot search word.
 */
public class HotSearchInfo {

    private String searchTerm;

    public String getSearchTerm() {
        return searchTerm;
    }
}
