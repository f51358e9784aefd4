package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.mine.model.RoleInfo;

/**
 * A user's profile, for the "mine" tab and the first archive page.
 */
public interface RoleInfoView extends BaseView {

    void showRoleInfo(RoleInfo roleInfo);
}
