package com.zaltaza.wisdom.social.model;

/**
 * What the circle detail screen asks of its presenter: the circle, its members, its posts, its hot
 * post, and joining or leaving it. Each call takes userId and the token first.
 */
public interface IZoneDetail {

    void getZoneDetail(String userId, String token, String circleId);

    void getZoneMember(String userId, String token, String circleId, int pageNo, int pageSize);

    void getZoneTopic(String userId, String token, String circleId, int pageNo, int pageSize);

    void updateZoneState(String userId, String token, String circleId, String state);

    void getZoneHotTopic(String userId, String token, String circleId);
}
