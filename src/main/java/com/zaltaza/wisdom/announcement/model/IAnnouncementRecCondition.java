package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the receive-condition screen: per-class receipts of one announcement.
 */
public interface IAnnouncementRecCondition {

    void getRecCondition(String userId, String token, int adviceId);
}
