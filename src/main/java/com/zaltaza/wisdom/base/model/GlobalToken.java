package com.zaltaza.wisdom.base.model;

import com.zaltaza.wisdom.app.BaseApplication;
import com.zaltaza.wisdom.utils.SPUtils;

/**
 * The signed-in account's token (sent as "sign") and credentials, kept in the app's preferences so
 * every screen and the token proxies read the same values.
 */
public class GlobalToken {

    private static final String KEY_TOKEN = "token";

    private static final String KEY_ACCOUNT = "account";

    private static final String KEY_PASSWORD = "password";

    /**
     * The current token, or "" when none is stored.
     */
    public static String getToken() {
        return (String) SPUtils.get(BaseApplication.getContext(), KEY_TOKEN, "");
    }

    public static void updateToken(String token) {
        SPUtils.put(BaseApplication.getContext(), KEY_TOKEN, token);
    }

    public static void updateAccount(String account) {
        SPUtils.put(BaseApplication.getContext(), KEY_ACCOUNT, account);
    }

    public static void updatePassword(String password) {
        SPUtils.put(BaseApplication.getContext(), KEY_PASSWORD, password);
    }
}
