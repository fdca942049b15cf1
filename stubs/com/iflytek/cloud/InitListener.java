/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): the callback that tells an engine is ready.
 */
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
