package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageModel;

/**
 * Callback of an activity's today and yesterday tabs: that day's punch ranking.
 */
public interface TeacherActivityManageView extends BaseView {

    void showManageData(TeacherActivityManageModel data);
}
