package com.zaltaza.wisdom.mine.model;

/**
 * The titles in a teacher's archive.
 */
public interface ITitleInfo {

    void getTitleInfo(String userId, String token, String findUserId);
}
