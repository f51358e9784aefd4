package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the announcement detail screens (sender and receiver).
 */
public interface AnnouncementDetailView extends BaseView {

    void showAnnouncementDetail(AnnouncementSentEntity announcementSentEntity);

    void showDetailError(String error);

    void showConfirmResult(String msg);

    void showMessage(String msg);
}
