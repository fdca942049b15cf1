/*
 * Wraps an X5 (Tencent) WebView in a pull-to-refresh layout with a thin progress bar, and forwards
 * page events to one optional IWebViewClient listener. The inner MyWebViewClient and
 * WebChromeClient receive the WebView callbacks, update the progress bar and refresh header, and
 * then pass events on to that listener. The scroll listener records whether the page sits at its
 * top, and the back key walks web history only when setCanGoBack(true) was called. After destroy()
 * the fields are null, so the other public methods do nothing and getters return null.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;

public class RefreshWebView extends RelativeLayout implements PtrHandler {

    public PtrClassicFrameLayout refreshLayout;
    private ScrollWebView webView;
    private ProgressBar progressbar;
    public boolean canMoveDown = true;//true while the page is scrolled to the top
    private boolean canGoBack = false;//whether the back key navigates the web history
    private IWebViewClient iWebViewClient;


    public RefreshWebView(Context context) {
        this(context, null);
    }

    public RefreshWebView(Context context, AttributeSet attrs) {
        // Uses the platform web text view style attribute as the default style for this layout.
        this(context, attrs, android.R.attr.webTextViewStyle);
    }

    public RefreshWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Every other method relies on the child views and settings that initWebView stores in
        // fields, so it runs from the constructor.
        initWebView();
    }


    public void setIWebViewClient(IWebViewClient iWebViewClient) {
        this.iWebViewClient = iWebViewClient;
    }

    public interface IWebViewClient {

        boolean shouldOverrideUrlLoading(WebView view, String url);

        void onPageFinished(WebView view, String url);

        void onPageStarted(WebView view, String url, Bitmap favicon);

        void onReceivedTitle(WebView view, String title);

        void onProgressChanged(WebView view, int newProgress);
    }

    public void initWebView() {
        //加载
        View view = View.inflate(getContext(), R.layout.view_webview_refresh, this);

        webView = (ScrollWebView) view.findViewById(R.id.web_view);

        refreshLayout = (PtrClassicFrameLayout) view.findViewById(R.id.xrecyclerview);
        refreshLayout.setPtrHandler(this);

        progressbar = (ProgressBar) view.findViewById(R.id.progress_bar);

        // This stores into the webSetting field declared further down, which getWebSetting later
        // returns.
        webSetting = webView.getSettings();

        String userAgent=webSetting.getUserAgentString();
        // Keeps the engine's default agent and appends a fixed app marker plus
        // Constants.USER_AGENT_END, so pages can recognise requests from this app.
        userAgent+="dranemex_sns2.2zhulong_edu2.6"+Constants.USER_AGENT_END;
        webSetting.setUserAgentString(userAgent);

        webSetting.setJavaScriptEnabled(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDomStorageEnabled(true);
        webView.setWebViewClient(new MyWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        webView.requestFocus();
        webView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView, int l, int t, int oldl, int oldt) {
                // This flag only changes on scroll events, so it stays at its initial true until
                // the page first scrolls.
                canMoveDown = t == 0;
            }
        });
    }

    public void setCanGoBack(boolean canGoBack) {
        this.canGoBack = canGoBack;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // The null check makes a refresh after destroy() a no-op.
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // All four conditions must hold: for example, with history present but setCanGoBack never
        // called, the key falls through to super and the host handles it.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack() && canGoBack) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private class MyWebViewClient extends WebViewClient {

        /**
         * On any load error the view steps back one history entry instead of showing the error
         * page.
         */
        @Override
        public void onReceivedError(WebView webView, int i, String s, String s1) {
            if (null != RefreshWebView.this.webView) {
                RefreshWebView.this.webView.goBack();
            }
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any certificate error cancels that load; the page does not proceed.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // The listener's return value decides whether the WebView loads the URL itself;
            // without a listener the SDK default applies.
            if (iWebViewClient != null) {
                return iWebViewClient.shouldOverrideUrlLoading(view, url);
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            if (iWebViewClient != null) {
                iWebViewClient.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            if (iWebViewClient != null) {
                iWebViewClient.onPageStarted(view, url, favicon);
            }
        }
    }

    private class WebChromeClient extends com.tencent.smtt.sdk.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // For example, progress 85 shows the bar at 85 and, being above 80, also ends the
            // refresh animation; progress 95 hides the bar.
            if (newProgress > 90) {
                if (progressbar != null) {
                    progressbar.setVisibility(GONE);
                }
            } else {
                if (progressbar != null) {
                    progressbar.setVisibility(VISIBLE);
                    progressbar.setProgress(newProgress);
                }
            }
            // The refresh header closes once loading passes 80, a bit before the bar hides above
            // 90.
            if (newProgress > 80 && refreshLayout != null) {
                refreshLayout.refreshComplete();
            }

            if (iWebViewClient != null) {
                iWebViewClient.onProgressChanged(view, newProgress);
            }

            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (iWebViewClient != null) {
                iWebViewClient.onReceivedTitle(webView, title);
            }
        }
    }

    /**
     * Null until initWebView runs and again after destroy().
     */
    private WebSettings webSetting;

    /**
     * Has no effect after destroy(), because refreshLayout is null then.
     */
    public void setReFresh(boolean isReFresh) {
        if (null != refreshLayout) {
            refreshLayout.setPullToRefresh(isReFresh);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public ScrollWebView getWebView() {
        return webView;
    }

    public WebSettings getWebSetting() {
        return webSetting;
    }

    /**
     * The listener is cleared first so that no page callbacks reach it during teardown. Detaching
     * the PtrHandler drops the layout's reference back to this view before the children are
     * removed.
     */
    public void destroy() {
        iWebViewClient = null;
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        webSetting = null;

        progressbar = null;

        if (refreshLayout != null) {
            refreshLayout.setPtrHandler(null);
            refreshLayout.removeAllViews();
            refreshLayout = null;
        }
        removeAllViews();
    }
}
