/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): one recognition result, as the JSON text the service sends.
 */
package com.iflytek.cloud;

public class RecognizerResult {
    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
