package com.zaltaza.wisdom.application.model;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.zaltaza.wisdom.resource.model.QuickApps;

/**
 * A row of the app centre grids: a group header or one app.
 */
public class TeachingManageSection extends SectionEntity<QuickApps> {

    public TeachingManageSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public TeachingManageSection(QuickApps quickApps) {
        super(quickApps);
    }
}
