package com.zaltaza.wisdom.social.model;

/**
 * What the circle screens ask of their presenter: the joined circles, the hot circles, a page of hot
 * posts, and joining ("0") or leaving ("1") a circle. Each call takes userId and the token first.
 */
public interface IMyZone {

    void getZoneInfo(String userId, String token, String circleName);

    void getHotZoneInfo(String userId, String token, String circleName);

    void getHotTopic(String userId, String token, int pageNo, int pageSize);

    void updateZoneState(String userId, String token, String circleId, String state);
}
