package com.zaltaza.wisdom.social.model;

import com.zaltaza.wisdom.resource.model.NewResource;
import java.util.List;

/**
 * A page of another user's resources (getFindUserResourceListInfo). Each row's createTime is epoch
 * milliseconds as a numeric string.
 */
public class ContactResource {

    private List<NewResource> rows;

    public List<NewResource> getRows() {
        return rows;
    }
}
