/*
 * Shows the page named by the "url" extra in a web view. initData enables JavaScript and overview
 * mode, installs a default page client and a chrome client whose onCloseWindow finishes the
 * activity, and then loads the URL passed through HttpUrlUtil.adapt.
 */
package com.dranemex.eduvideo.mvp.activity;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.HttpUrlUtil;

/**
 * A private-message (私信) page, named by the "url" extra, in a web view.
 */
public class PrivacyPolicyActivitySiXin extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    private String getPageUrl() {
        // No fallback is applied, so an intent without the "url" extra yields null here.
        return getIntent().getStringExtra("url");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_policy;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        WebSettings webSettings = mWebView.getSettings();
        // window.close() comes from page script, so without JavaScript the onCloseWindow path
        // below could never be reached.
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
        // The load is issued only after both clients are set, so the first page already ends the
        // activity when it closes itself.
        mWebView.loadUrl(HttpUrlUtil.getInstance().adapt(getPageUrl()));
    }

    @Override
    protected void initView() {
    }
}
