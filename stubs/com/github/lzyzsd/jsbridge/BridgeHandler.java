/*
 * Stand-in for JsBridge's BridgeHandler (com.github.lzyzsd.jsbridge): handles a call the page makes
 * under the name it was registered with, and answers through the function.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
