/*
 * Declares two void class-space requests, a paged dynamic feed and a space-tree fetch, both taking
 * a token and cancelLoadingH5.
 */
package com.zaltaza.wisdom.home.model;

public interface IClassSpace {
    /**
     * 空间动态
     */
    void getClassDynamic(String token, String userId, String classId, int pageNumber, int pageSize, int cancelLoadingH5);


    /**
     * 获取空间树
     *
     * @param token
     * @param spaceId 空间id
     */
    void getClassSpaceTree(String token, String spaceId, String roleId, int cancelLoadingH5);

}
