/*
 * Tears down a web view in order: stop loading, detach it from its parent, remove its children,
 * then destroy it.
 */
package com.dranemex.eduvideo.utils;

import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebView;

/**
 * Releases a web view when its screen goes away.
 */
public class WebViewUtils {
    private WebViewUtils() {
    }

    public static void onDestroy(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        // The view is detached before destroy, so a destroyed view is not left in the layout.
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
