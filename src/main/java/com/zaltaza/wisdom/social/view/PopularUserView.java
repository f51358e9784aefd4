package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.PopularUser;

/**
 * A page of suggested users to follow.
 */
public interface PopularUserView extends BaseView {

    void onPopularUserLoaded(PopularUser user);
}
