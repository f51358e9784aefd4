package com.zaltaza.wisdom.application.view;

import com.zaltaza.wisdom.application.model.AppListEntity;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 * View of the legacy app centre.
 */
public interface AppListView extends BaseView {

    void showAppList(List<AppListEntity> appListEntityList);
}
