package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the announcement detail screens: load one announcement, confirm it.
 */
public interface IAnnouncementDetail {

    void getAnnouncementDetail(String userId, String token, String parentId, int adviceId);

    void confirmAnnouncement(String userId, String token, int adviceid);
}
