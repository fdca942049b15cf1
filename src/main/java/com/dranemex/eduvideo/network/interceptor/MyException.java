/*
 * Unchecked exception that pairs the server's errNo, stored as HttpCode, with its message, which
 * also backs getMessage().
 */
package com.dranemex.eduvideo.network.interceptor;

public class MyException extends RuntimeException {
    private int HttpCode;
    private String errMsg;

    public int getHttpCode() {
        return HttpCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public MyException(int httpCode, String errMsg) {
        super(errMsg);
        this.HttpCode = httpCode;
        this.errMsg = errMsg;
    }
}
