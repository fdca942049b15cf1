/*
 * Stand-in for JsBridge's BridgeWebView (com.github.lzyzsd.jsbridge), which Maven Central does not
 * serve: a WebView whose page and app call each other by handler name.
 *
 * Page to app: the page calls WebViewJavascriptBridge.callHandler(name, data, callback) (the script
 * BridgeWebViewClient puts into the page), which reaches the handler registered under that name
 * (registerHandler; the default handler for an unknown or empty name); the handler's answer goes
 * back to the page's callback. callFromPage does the same from Java, for hosts that run no
 * JavaScript (such as Robolectric's WebView) and for tests: it invokes the handler by name with the
 * data and hands its answer to the given CallBackFunction.
 *
 * App to page: callHandler(name, data, callback) / send(data, callback) pass the message to the
 * page's handler of that name; the page's answer (WebViewJavascriptBridge's respond) reaches the
 * callback. Every message is also kept in getMessagesToPage(), and respondFromPage answers one from
 * Java the way the page would.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {
    static final String NATIVE_NAME = "WebViewJavascriptBridgeNative";

    /** The page side of the bridge. */
    static final String BRIDGE_SCRIPT = "(function(){if(window.WebViewJavascriptBridge){return;}"
            + "var handlers={},callbacks={},seq=0;"
            + "function str(d){return (typeof d==='string'||d==null)?d:JSON.stringify(d);}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(n,f){handlers[n]=f;},"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='js_'+(++seq);callbacks[id]=cb;}"
            + NATIVE_NAME + ".send(n||'',str(d),id);},"
            + "send:function(d,cb){this.callHandler('',d,cb);},"
            + "_handleResponseFromNative:function(id,d){var cb=callbacks[id];if(cb){delete callbacks[id];cb(d);}},"
            + "_handleMessageFromNative:function(id,n,d){var h=handlers[n];"
            + "var r=function(a){if(id){" + NATIVE_NAME + ".respond(id,str(a));}};if(h){h(d,r);}else{r(null);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<Message> messagesToPage = new ArrayList<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private long callbackSeq;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        addJavascriptInterface(new PageChannel(), NATIVE_NAME);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void unregisterHandler(String handlerName) {
        handlers.remove(handlerName);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    /** A call from the page: runs the handler of that name and gives its answer to answer. */
    public void callFromPage(String handlerName, String data, CallBackFunction answer) {
        BridgeHandler handler = handlerName == null ? null : handlers.get(handlerName);
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler == null) {
            return;
        }
        handler.handler(data, answer != null ? answer : ignored -> { });
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        sendToPage(handlerName, data, callBack);
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction callBack) {
        sendToPage("", data, callBack);
    }

    private void sendToPage(String handlerName, String data, CallBackFunction callBack) {
        String callbackId = "";
        if (callBack != null) {
            callbackId = "java_" + (++callbackSeq);
            responseCallbacks.put(callbackId, callBack);
        }
        messagesToPage.add(new Message(callbackId, handlerName, data));
        evaluateJavascript("window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleMessageFromNative("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(handlerName) + ","
                + (data == null ? "null" : JSONObject.quote(data)) + ");", null);
    }

    /** The messages the app has sent to the page, oldest first. */
    public List<Message> getMessagesToPage() {
        return Collections.unmodifiableList(messagesToPage);
    }

    /** The page's answer to the message with that callback id. */
    public void respondFromPage(String callbackId, String data) {
        CallBackFunction callBack = responseCallbacks.remove(callbackId);
        if (callBack != null) {
            callBack.onCallBack(data);
        }
    }

    /** One message from the app to the page. */
    public static final class Message {
        public final String callbackId;
        public final String handlerName;
        public final String data;

        Message(String callbackId, String handlerName, String data) {
            this.callbackId = callbackId;
            this.handlerName = handlerName;
            this.data = data;
        }
    }

    /**
     * Reached by the page's script (public, as the WebView requires). Calls arrive on the WebView's
     * own thread; the work runs on the UI thread.
     */
    public final class PageChannel {
        @JavascriptInterface
        public void send(String handlerName, String data, String callbackId) {
            post(() -> callFromPage(handlerName, data, answer -> {
                if (callbackId != null && !callbackId.isEmpty()) {
                    evaluateJavascript("WebViewJavascriptBridge._handleResponseFromNative("
                            + JSONObject.quote(callbackId) + "," + (answer == null ? "null" : JSONObject.quote(answer)) + ");", null);
                }
            }));
        }

        @JavascriptInterface
        public void respond(String callbackId, String data) {
            post(() -> respondFromPage(callbackId, data));
        }
    }
}
