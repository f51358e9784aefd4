package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One page of a punch feed (parents' punches, the newest punches, or one activity's punches).
 */
public class ParentPunchDynamic {

    private List<PunchDynamic> rows;

    public List<PunchDynamic> getRows() {
        return rows;
    }
}
