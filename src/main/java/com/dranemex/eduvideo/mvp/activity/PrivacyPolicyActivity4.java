/*
 * Opens the customer-service link in a web view. newIntent stores the link in the intent. initData
 * then turns on JavaScript, installs a page client and a chrome client that closes the activity
 * when the page asks to close, and finally loads the link after passing it through
 * HttpUrlUtil.adapt.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.HttpUrlUtil;

/**
 * The customer-service page (the stored kefu link) in a web view.
 */
public class PrivacyPolicyActivity4 extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * The extra key written here is the same one getPageUrl reads, so starting the activity
     * through this method guarantees the link is present.
     */
    public static Intent newIntent(Context context, String link) {
        Intent intent = new Intent(context, PrivacyPolicyActivity4.class);
        intent.putExtra("kefu_link", link);
        return intent;
    }

    private String getPageUrl() {
        // Returns null when the activity was started with an intent that lacks "kefu_link", such
        // as one not built by newIntent.
        return getIntent().getStringExtra("kefu_link");
    }

    @Override
    protected int getLayoutId() {
        // The layout is shared with the other web-page activities. It must contain a WebView with
        // id webView, or the generated binding throws.
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // JavaScript must be on for the page's own scripts to run, including any window.close()
        // call that triggers onCloseWindow below.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        mWebView.setWebViewClient(new WebViewClient());
        // A page calling window.close() finishes the activity.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView webView) {
                super.onCloseWindow(webView);
                finish();
            }
        });
        // Loading comes last, so the settings and both clients are already in place for the first
        // page.
        mWebView.loadUrl(HttpUrlUtil.getInstance().adapt(getPageUrl()));
    }

    @Override
    protected void initView() {
    }
}
