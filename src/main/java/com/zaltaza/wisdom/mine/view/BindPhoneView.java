package com.zaltaza.wisdom.mine.view;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.login.model.User;

/**
 * Binding a phone number: the code was sent, the number was bound, or a message to show.
 */
public interface BindPhoneView extends BaseView {

    void onGetCodeSuccess(String msg);

    void onBindSuccess(User user);

    void showToastMessage(String msg);

    void showErrorToast(String msg);
}
