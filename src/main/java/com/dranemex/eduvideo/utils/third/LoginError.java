/*
 * Holds the code, message and detail of a failed third-party login as public strings, which the
 * constructor stores as given.
 */
package com.dranemex.eduvideo.utils.third;

/**
 * 工具类：授权登录
 */

public class LoginError {
    public String errorCode;
    public String errorMessage;
    public String errorDetail;

    public LoginError(String errorCode, String errorMessage, String errorDetail) {
        this.errorMessage = errorMessage;
        this.errorCode = errorCode;
        this.errorDetail = errorDetail;
    }
}
