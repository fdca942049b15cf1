/*
 * Stand-in for the CC SDK's HuodeException (com.bokecc.sdk.mobile.exception), not served by Maven
 * Central: a failed download or play request with its ErrorCode.
 */
package com.bokecc.sdk.mobile.exception;

public class HuodeException extends Exception {
    private final ErrorCode errorCode;
    private final String detailMessage;

    public HuodeException(ErrorCode errorCode, String detailMessage) {
        super(errorCode + ": " + detailMessage);
        this.errorCode = errorCode;
        this.detailMessage = detailMessage;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
