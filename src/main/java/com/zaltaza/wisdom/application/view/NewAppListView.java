package com.zaltaza.wisdom.application.view;

import com.zaltaza.wisdom.application.model.NewAppEntity;
import com.zaltaza.wisdom.application.model.TeachingManage;
import com.zaltaza.wisdom.base.BaseView;

/**
 * View of the two app centre tabs: the plain app list and the grouped management list.
 */
public interface NewAppListView extends BaseView {

    void showAppList(NewAppEntity newAppListEntity);

    void showLoadError(String info);

    void showTeachingManage(TeachingManage teachingManage);

    void showTeachingError(String info);
}
