/*
 * Callbacks for the sent-announcements screen: either the loaded list of announcements or an error
 * text.
 */
package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.AnnouncementSentEntity;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the sent-announcements screen.
 */
public interface AnnouncementSentView extends BaseView {

    void showSentAnnouncements(List<AnnouncementSentEntity> entityList);

    void showSentListError(String msg);
}
