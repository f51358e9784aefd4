package com.zaltaza.wisdom.application.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the legacy app centre grid: a group header or one app.
 */
public class AppListSection extends SectionEntity<AppListEntity.TypeBean> {

    public AppListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public AppListSection(AppListEntity.TypeBean typeBean) {
        super(typeBean);
    }
}
