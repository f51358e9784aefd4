package com.zaltaza.wisdom.social.model;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the portal page: a category header, or an entry of that category.
 */
public class SchoolPortalSection extends SectionEntity<SchoolPortal.PortalEntity> {

    public SchoolPortalSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SchoolPortalSection(SchoolPortal.PortalEntity t) {
        super(t);
    }
}
