package com.zaltaza.wisdom.clock.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.clock.model.TeacherActivityManageAllModel;

/**
 * Callback of an activity's whole-run tab: the punch record per day.
 */
public interface TeacherActivityManageAllView extends BaseView {

    void onDataLoaded(TeacherActivityManageAllModel teacherActivityManageAllModel);
}
