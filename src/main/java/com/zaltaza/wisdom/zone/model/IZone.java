package com.zaltaza.wisdom.zone.model;

/**
 * The class space home: banners, class info, stars and activities.
 */
public interface IZone {

    void getZoneBanner(String userId, String token, String spaceId);

    void getClassInfo(String userId, String token, String classId);

    void getZoneStar(String userId, String token, String spaceId, int page, String pageSize);

    void getClassActivity(String userId, String token, String spaceId, int page, String pageSize);
}
