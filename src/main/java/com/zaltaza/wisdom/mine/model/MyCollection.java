package com.zaltaza.wisdom.mine.model;

import com.zaltaza.wisdom.resource.model.NewResource;
import java.util.List;

/**
 * A page of the user's collected resources (personApp/myCollection): {rows: [...]}.
 */
public class MyCollection {

    private List<NewResource> rows;

    public List<NewResource> getRows() {
        return rows;
    }
}
