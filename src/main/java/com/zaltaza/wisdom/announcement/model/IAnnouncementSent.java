package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the sent-announcements screen.
 */
public interface IAnnouncementSent {

    void getAnnouncementSentList(String userId, String token);
}
