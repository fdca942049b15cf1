/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): the result and error codes the app compares with.
 */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** No microphone could be opened. */
    public static final int ERROR_AUDIO_RECORD = 20006;
    /** Nothing was said before the timeout. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
