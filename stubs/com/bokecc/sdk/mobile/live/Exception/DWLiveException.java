/*
 * Stand-in for the CC live SDK's DWLiveException (com.bokecc.sdk.mobile.live.Exception), not
 * served by Maven Central: a failed login or room request.
 */
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {
    public DWLiveException(String message) {
        super(message);
    }
}
