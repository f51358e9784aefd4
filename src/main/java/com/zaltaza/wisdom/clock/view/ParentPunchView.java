package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.ParentJoinActivity;
import com.zaltaza.wisdom.clock.model.ParentPunchState;

/**
 * Callbacks of the parent's punch home screen: the activities the child takes part in, whether
 * the child may punch in today, and messages.
 */
public interface ParentPunchView extends BaseView {

    void showTip(String tip);

    void showJoinActivity(ParentJoinActivity joinActivity);

    void showPunchState(ParentPunchState punchState);

    void showSignFailure(String errorMsg);

    void refreshPunchInfo();
}
