package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A page of a resource's comments (10 a page).
 */
public class ResourceCommentResult {

    private List<ResourceComment> rows;

    public List<ResourceComment> getRows() {
        return rows;
    }
}
