package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A page of the resources of a strategy push (10 a page) and the total count.
 */
public class StrategyResourceList {

    private int records;

    private List<ResourceDetail> rows;

    public int getRecords() {
        return records;
    }

    public List<ResourceDetail> getRows() {
        return rows;
    }
}
