package com.zaltaza.wisdom.base.model;

/**
 * The part of the login answer the token refresh reads: the new sign.
 */
public class TokenModel {

    private String token;

    public String getToken() {
        return token;
    }
}
