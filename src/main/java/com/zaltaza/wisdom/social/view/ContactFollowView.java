package com.zaltaza.wisdom.social.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.social.model.CommonFollow;

import java.util.List;

/**
 * The users that the current user and the viewed user both follow.
 */
public interface ContactFollowView extends BaseView {

    void showFollows(List<CommonFollow> followList);
}
