package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the receivers list: the parents of one class who did or did not confirm.
 */
public interface IReceivePerson {

    void getReceivePersonList(String userId, String token, int adviceId, String organization, String grade, int state);
}
