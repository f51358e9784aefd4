package com.zaltaza.wisdom.zone.model;

/**
 * Creates a class activity in a space; times are "yyyy-MM-dd HH:mm:ss".
 */
public interface IZoneNewActivity {

    void createNewActivity(String userId, String token, String spaceId, String name, String content,
                           String startTime, String endTime);
}
