package com.zaltaza.wisdom.resource.model;

import java.util.List;

/**
 * A group of recommended resources and its title.
 */
public class ResourceRecommend {

    private String typeName;

    private List<NewResource> resourceResultList;

    public String getTypeName() {
        return typeName;
    }

    public List<NewResource> getResourceResultList() {
        return resourceResultList;
    }
}
