package com.zaltaza.wisdom.resource.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the grouped app grid: a group header (with the group's app count) or one app.
 */
public class GroupAppSection extends SectionEntity<GroupApplication.ListBean> {

    private int appCount;

    public GroupAppSection(boolean isHeader, String header, int appCount) {
        super(isHeader, header);
        this.appCount = appCount;
    }

    public GroupAppSection(GroupApplication.ListBean app) {
        super(app);
    }

    public int getAppCount() {
        return appCount;
    }
}
