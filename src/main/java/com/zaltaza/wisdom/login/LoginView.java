package com.zaltaza.wisdom.login;

import com.zaltaza.wisdom.base.BaseView;
import com.zaltaza.wisdom.login.model.User;

/**
 * The login screen: told the signed-in user once the login succeeds.
 */
public interface LoginView extends BaseView {

    void onLoginSuccess(User data);
}
