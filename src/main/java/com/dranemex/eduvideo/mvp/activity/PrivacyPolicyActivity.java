/*
 * Shows the clause page in an in-app WebView with JavaScript on and overview-mode fitting, and
 * ends the activity when the page closes its window. An SSL certificate error cancels the load
 * instead of proceeding, so the page then stays unloaded.
 */
package com.dranemex.eduvideo.mvp.activity;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

public class PrivacyPolicyActivity extends BaseActivity{
    /**
     * Bound before initData uses it to load the page.
     */
    @BindView(R.id.webView)
    WebView mWebView;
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
        // 支持js脚本
        webSettings.setJavaScriptEnabled(true);
        //设置自适应
        webSettings.setLoadWithOverviewMode(true);
        // 加载地址
        mWebView.loadUrl("https://passport.app-site.example/wap-clause.html");

        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onCloseWindow(WebView webView) {
                super.onCloseWindow(webView);
                // A script calling window.close ends this screen.
                finish();
            }
        });

        // Only SSL errors are overridden; other navigation keeps the client's default handling.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                // 证书无效时拒绝加载
                sslErrorHandler.cancel();

            }
        });
    }

    /**
     * All setup happens in initData.
     */
    @Override
    protected void initView() {

    }
}
