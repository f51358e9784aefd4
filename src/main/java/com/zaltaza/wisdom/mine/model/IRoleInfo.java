package com.zaltaza.wisdom.mine.model;

/**
 * A user's profile; findUserId is the user to look up (the user, or a child).
 */
public interface IRoleInfo {

    void getRoleInfo(String userId, String token, String findUserId);
}
