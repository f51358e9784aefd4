package com.zaltaza.wisdom.clock.model;

/**
 * What the activity settings screen asks of its presenter: save the edited activity, and turn an
 * uploaded cover's object key into its link.
 */
public interface ITeacherEditActivity {

    void save(String userId, String activityId, String beginTime, String endTime, String title, String html, String cover);

    void imgUuidToLink(String userId, String uuid, int code);
}
