/*
 * Declares two void operations, both taking a user id and an account id first.
 */
package com.zaltaza.wisdom.mine.model;

public interface IMyChild {

    void getMyChildInfo(String userId, String accountId);

    void removeBind(String userId,String accountId,String id,String reason);
}
