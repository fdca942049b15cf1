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
 * The message centre (站内信) in a web view: the page named by the "msg_system_url" extra (a\n * consulting link), or else the message centre page of the site.
 */
public class PrivacyPolicyActivity3 extends BaseActivity {
    @BindView(R.id.webView)
    WebView mWebView;

    private String getPageUrl() {
        String url = getIntent().getStringExtra("msg_system_url");
        return url != null ? url : getString(R.string.message_center_url);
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
        mWebView.loadUrl(HttpUrlUtil.getInstance().adapt(getPageUrl()));
    }

    @Override
    protected void initView() {
    }
}
