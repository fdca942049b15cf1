/*
 * Stand-in for JsBridge's DefaultHandler (com.github.lzyzsd.jsbridge): takes the messages a page
 * sends without a handler name (or under a name nobody registered). It has nothing to do with them
 * and answers with no data.
 */
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack(null);
        }
    }
}
