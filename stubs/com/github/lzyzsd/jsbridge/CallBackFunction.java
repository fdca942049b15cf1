/*
 * Stand-in for JsBridge's CallBackFunction (com.github.lzyzsd.jsbridge), which Maven Central does
 * not serve: receives the answer to a bridge call.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
