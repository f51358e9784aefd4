package com.zaltaza.wisdom.mine.model;

/**
 * The rewards in a user's archive.
 */
public interface IRewardInfo {

    void getRewardInfo(String userId, String token, String findUserId);
}
