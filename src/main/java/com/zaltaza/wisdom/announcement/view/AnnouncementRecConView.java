/*
 * Callbacks for the receive-condition screen: one delivers the per-class receipt rows, the other a
 * text message.
 */
package com.zaltaza.wisdom.announcement.view;

import com.zaltaza.wisdom.announcement.model.AnnouncementReceiveCondition;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the receive-condition screen.
 */
public interface AnnouncementRecConView extends BaseView {

    void showReceiveConditions(List<AnnouncementReceiveCondition> list);

    void showMessage(String message);
}
