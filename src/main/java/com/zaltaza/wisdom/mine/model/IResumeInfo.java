package com.zaltaza.wisdom.mine.model;

/**
 * The record (posts held) in a user's archive.
 */
public interface IResumeInfo {

    void getResumeInfo(String userId, String token, String findUserId);
}
