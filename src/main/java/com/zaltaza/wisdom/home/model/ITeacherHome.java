package com.zaltaza.wisdom.home.model;

/**
 * getHomeWorkCondition and getClassInfo mirror IParentHome with no shared supertype, so edit both
 * together.
 */
public interface ITeacherHome {

    /**
     * 首页轮播广告
     *
     * @param userId 用户id
     */
    void getBanner(String token, String userId);


    /**
     * 获取教工作情况
     *
     * @param classId
     */
    void getHomeWorkCondition(String token, String userId, String classId);


    /**
     * 首页获取家校栏目信息
     *
     * @param userId
     */
    void getClassInfo(String token, String userId, String classId);

    /**
     * 获取待办事项
     *
     * @param userId
     * @param pageNumber
     * @param pageSize
     */
    void getTodo(String token, String userId, int pageNumber, int pageSize);

    /**
     * 获取精品推送
     */
    void getPushResource(String token, String userId);

}
