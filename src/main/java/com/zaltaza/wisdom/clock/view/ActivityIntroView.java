package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.PunchEntity;

/**
 * Callbacks of the activity introduction screen: the activity's details, or a message.
 */
public interface ActivityIntroView extends BaseView {

    void showPunchEntity(PunchEntity entity);

    void showToast(String msg);
}
