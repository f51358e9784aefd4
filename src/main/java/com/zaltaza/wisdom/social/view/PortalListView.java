package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.PortalList;

/**
 * A page of portal entries of one type.
 */
public interface PortalListView extends BaseView {

    void showPortalList(PortalList portalList);
}
