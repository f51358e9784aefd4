package com.zaltaza.wisdom.network.exception;

/**
 * The server answered code 401: the sign has expired. The token proxies log in again and retry.
 */
public class TokenExpiredException extends RuntimeException {

    public TokenExpiredException(String msg) {
        super(msg);
    }
}
