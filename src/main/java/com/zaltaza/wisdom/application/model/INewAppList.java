/*
 * Declares two void list requests that share the school, user, academic, class, semester and token
 * arguments, so results must reach callers by another route.
 */
package com.zaltaza.wisdom.application.model;

public interface INewAppList {

    void getAppList(String schoolId, String userId, String academicId, String classId, String semesterId, String accessToken);

    void getTeachingManageList(String schoolId, String userId, String academicId, String classId, String semesterId, String accessToken);


}
