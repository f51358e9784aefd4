/*
 * View contract for the member app list: a presenter hands it the loaded list or a message string
 * to show.
 */
package com.zaltaza.wisdom.application.view;

import com.zaltaza.wisdom.application.model.NewAppMember;
import com.zaltaza.wisdom.base.BaseView;

import java.util.List;

/**
 *
 * 我的应用中心
 */
public interface NewAppMemberView extends BaseView {

    void showAppList(List<NewAppMember> newAppMembers);

    void showMessage(String message);
}
