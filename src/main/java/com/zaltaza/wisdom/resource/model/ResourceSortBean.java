package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A page of resources of one type (15 a page).
 */
public class ResourceSortBean {

    private List<NewResource> rows;

    public List<NewResource> getRows() {
        return rows;
    }
}
