package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.SchoolListSection;
import com.zaltaza.wisdom.social.model.SpaceListEntity;

import java.util.List;

/**
 * The spaces of one type, or for the school type the schools as grid sections.
 */
public interface SpaceListView extends BaseView {

    void showSpaces(List<SpaceListEntity.BaseSpaceListEntity> result);

    void showSchools(List<SchoolListSection> result);
}
