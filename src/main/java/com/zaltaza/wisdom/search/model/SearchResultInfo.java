package com.zaltaza.wisdom.search.model;

import com.zaltaza.wisdom.resource.model.NewResource;

import java.util.List;

/**
 * A page of search results (10 a page) and the total number of matches.
 */
public class SearchResultInfo {

    private int records;

    private List<NewResource> rows;

    public int getRecords() {
        return records;
    }

    public List<NewResource> getRows() {
        return rows;
    }
}
