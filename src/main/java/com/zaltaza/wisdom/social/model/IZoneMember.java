package com.zaltaza.wisdom.social.model;

/**
 * What the circle member screen asks of its presenter: a page of members, and following or
 * unfollowing one of them.
 */
public interface IZoneMember {

    void getZoneMember(String userId, String token, String circleId, int pageNo, int pageSize);

    void followPerson(String userId, String token, String followUserId);

    void cancelFollowPerson(String userId, String token, String followUserId);
}
