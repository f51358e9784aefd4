/*
 * Declares three void operations, each keyed by a user id plus one or two string arguments.
 */
package com.zaltaza.wisdom.mine.model;

public interface IInviteBind {

    void getTeacherClass(String userId,String workCode);

    void addCode(String userId,String classId,String accountID);

    void addRemarks(String userId,String remarks,String accountID);
}
