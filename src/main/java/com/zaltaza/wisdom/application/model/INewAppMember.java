/*
 * Declares one void request for an app list by school, user and an integer status.
 */
package com.zaltaza.wisdom.application.model;

public interface INewAppMember {
    void getAppList(String schoolId, String userId, int status);

}
