package com.zaltaza.wisdom.home.model;

/**
 * The method returns void, so results arrive elsewhere, not as a return value.
 */
public interface IHomeEducation {

    /**
     * 首页获取教学资源
     *
     * @param token
     * @param userId
     * @param roleId
     */
    void getHomeEducation(String token, String userId, String roleId);

}
