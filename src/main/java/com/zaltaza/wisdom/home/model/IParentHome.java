package com.zaltaza.wisdom.home.model;

/**
 * Shares getHomeWorkCondition and getClassInfo signatures with ITeacherHome, but not through a
 * common supertype. Changes must be made in both.
 */
public interface IParentHome {

    /**
     * 首页轮播广告
     *
     * @param userId 用户id
     */
    void getHomeBanner(String token, String userId);


    /**
     * 获取教工作情况
     *
     * @param classId
     */
    void getHomeWorkCondition(String token, String userId, String classId);


    /**
     * 首页获取全部子女信息
     *
     * @param userId
     */
    void getMyChild(String token, String userId);


    /**
     * 首页获取家校栏目信息
     *
     * @param userId
     */
    void getClassInfo(String token, String userId, String classId);

    /**
     * 获取教学资源
     *
     * @param userId
     * @param classId
     */
    void getHomeEducation(String token, String userId, String classId);
}
