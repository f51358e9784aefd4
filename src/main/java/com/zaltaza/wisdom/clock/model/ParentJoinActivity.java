package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One page of the activities a parent's child takes part in
 * (daka/activity/selectParentsJoinActivity).
 */
public class ParentJoinActivity {

    private List<PunchEntity> rows;

    public List<PunchEntity> getRows() {
        return rows;
    }
}
