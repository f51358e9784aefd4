package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.ShareEntity;

/**
 * Callbacks of the new activity screen: the created activity's share link, or a message.
 */
public interface TeacherNewActivityView extends BaseView {

    void showShareEntity(ShareEntity shareEntity);

    void showMessage(String info);
}
