package com.dranemex.eduvideo.module_js;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The page a BridgeWebView has loaded, read from the API stand-in (Robolectric's WebView fetches
 * nothing and runs no script), and the bridge calls its buttons make: a click does what the
 * button's onclick does, WebViewJavascriptBridge.callHandler(name, data, callback).
 */
public final class BridgePage {
    private static final Pattern CALL = Pattern.compile(
            "callHandler\\('([^']*)', '((?:[^'\\\\]|\\\\.)*)'");

    private final BridgeWebView webView;
    public final String html;

    private BridgePage(BridgeWebView webView, String html) {
        this.webView = webView;
        this.html = html;
    }

    /** The page the web view has last been told to load. */
    public static BridgePage of(BridgeWebView webView) throws IOException {
        String url = shadowOf(webView).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            return new BridgePage(webView, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /** Clicks the button with this id; returns the app's answer to the page's callback. */
    public String click(String id) {
        int at = html.indexOf("id=\"" + id + "\"");
        assertTrue("no button " + id, at >= 0);
        Matcher call = CALL.matcher(html);
        assertTrue(call.find(at));
        String data = call.group(2).replace("\\'", "'").replace("&amp;", "&");
        return call(webView, call.group(1), data);
    }

    /** A bridge call from the page to the app's handler of that name. */
    public static String call(BridgeWebView webView, String handler, String data) {
        String[] answer = {"(no answer)"};
        webView.callFromPage(handler, data, a -> answer[0] = a);
        shadowOf(Looper.getMainLooper()).idle();
        return answer[0];
    }
}
