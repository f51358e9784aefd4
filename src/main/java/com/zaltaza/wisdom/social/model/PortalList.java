package com.zaltaza.wisdom.social.model;

import java.util.List;

/**
 * A page of portal entries (getSchoolPortalTypeInfo, getPageHomepageEduDyn).
 */
public class PortalList {

    private List<SchoolPortal.PortalEntity> qryList;

    public List<SchoolPortal.PortalEntity> getQryList() {
        return qryList;
    }
}
