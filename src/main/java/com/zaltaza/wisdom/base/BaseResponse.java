/*
 * Wraps every server reply. isSuccess is true only for code 200 and isExpire only for 401, so any
 * other code satisfies neither.
 */
package com.zaltaza.wisdom.base;

/**
 * The server's envelope: {"code":200,"msg":"...","data":...}.
 */
public class BaseResponse<T> {

    private int code;

    private String msg;

    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }

    public boolean isExpire() {
        return code == 401;
    }
}
