package com.zaltaza.wisdom.announcement.model;

/**
 * Presenter contract of the notice editor: save the notice, turn an uploaded image key into a
 * link.
 */
public interface INoticeHomePage {

    void saveAdvice(String userId, String token, String adviceId, String adviceReceiver,
                    String adviceTitle, String adviceContent, String contentShort, String adviceImg);

    void imgUuidToLink(String uuid, String localPath, int index);
}
