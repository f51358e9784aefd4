package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.TeacherMemberManageModel;

/**
 * Callbacks of an activity's member tabs: a page of members, and the outcome of putting a child
 * on the blacklist or taking it off.
 */
public interface TeacherMemberManageView extends BaseView {

    void showMemberData(TeacherMemberManageModel data);

    void showLoadError(String msg);

    void onBlackListJoined(String msg);

    void onBlackListRemoved(String msg);
}
