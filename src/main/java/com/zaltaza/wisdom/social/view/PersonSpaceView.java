/*
 * Declares the single callback through which PersonSpacePresenter delivers another user's loaded
 * space data.
 */
package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.PersonSpace;

/**
 * Another user's profile header.
 */
public interface PersonSpaceView extends BaseView {

    void showPersonSpace(PersonSpace personSpace);
}
