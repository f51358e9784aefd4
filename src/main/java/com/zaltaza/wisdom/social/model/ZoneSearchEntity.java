package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A page of circles found by name (queryCircleByCondition).
 */
public class ZoneSearchEntity {

    private List<MyZone> rows;

    public List<MyZone> getRows() {
        return rows;
    }
}
