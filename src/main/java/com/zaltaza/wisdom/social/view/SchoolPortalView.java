/*
 * Declares the callback SchoolPortalPresenter uses to deliver a loaded school portal.
 */
package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.SchoolPortal;

/**
 * A school's portal page.
 */
public interface SchoolPortalView extends BaseView {

    void showPortal(SchoolPortal portal);
}
