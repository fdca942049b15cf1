/*
 * Stand-in for the CC SDK's ErrorCode (com.bokecc.sdk.mobile.exception), not served by Maven
 * Central: why a download or play request failed.
 */
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
    /** The service could not be reached, or the transfer broke off. */
    NETWORK_ERROR,
    /** The service refused the request (unknown video, wrong verification code). */
    INVALID_REQUEST,
    /** The target file could not be created or written. */
    DOWNLOAD_INIT_IOEXCEPTION
}
