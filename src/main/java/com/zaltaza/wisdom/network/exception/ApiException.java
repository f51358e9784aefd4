package com.zaltaza.wisdom.network.exception;

/**
 * A business error answered by the server (any code other than 200 and 401); the message is the
 * server's msg, which screens show.
 */
public class ApiException extends RuntimeException {

    public ApiException(String msg) {
        super(msg);
    }
}
