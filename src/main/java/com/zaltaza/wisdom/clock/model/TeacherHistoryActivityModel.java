package com.zaltaza.wisdom.clock.model;

import java.util.List;

/**
 * One page of a teacher's activities for one tab: ongoing, not started or ended
 * (daka/activity/search/pageByTag).
 */
public class TeacherHistoryActivityModel {

    private List<PunchEntity> rows;

    public List<PunchEntity> getRows() {
        return rows;
    }
}
