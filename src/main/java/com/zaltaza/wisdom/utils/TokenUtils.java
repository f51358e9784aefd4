package com.zaltaza.wisdom.utils;

import com.zaltaza.wisdom.base.model.GlobalToken;

/**
 * The token sent as "sign" with each request: the one GlobalToken keeps.
 */
public class TokenUtils {

    /**
     * The current token, or "" when none is stored.
     */
    public static String getToken() {
        return GlobalToken.getToken();
    }
}
