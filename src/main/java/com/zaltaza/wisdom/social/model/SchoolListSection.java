package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the school grid: a header with its text, or a school.
 */
public class SchoolListSection extends SectionEntity<SchoolListEntity.BaseSchoolListBean> {

    public SchoolListSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SchoolListSection(SchoolListEntity.BaseSchoolListBean t) {
        super(t);
    }
}
