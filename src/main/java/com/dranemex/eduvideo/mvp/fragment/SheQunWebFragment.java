/*
 * Shows a web page whose url arrives under the "shequn_url" argument key. initData runs first: it
 * finds the toolbar views by id, reads the url and wires the back button. initView then configures
 * the web view and loads that url, or leaves the screen when there is none. Link loads, and rich
 * url clicks after each page finishes, go to DranemexUrlRegex.doUrlType. Scroll changes go to
 * MainActivity so it can hide its bottom bar. onDestroy destroys the web view.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.view.RichWebView;

/**
 * Shows a community page in a RichWebView. It hides the main tab bar while open and routes link
 * clicks through DranemexUrlRegex.
 */
public class SheQunWebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    RichWebView webView;
    private String shequn_url;
    private MainActivity mainActivity;
    private LessonDetail lessonDetail;
    private RelativeLayout mPtrFrameLayout;
    private RelativeLayout mCommonToolbar;
    private TextView mTvBack, mTvTitle, mTvRight;
    private RoundTextView mTvClearAll;
    private int mScrollY;
    private DranemexUrlRegex dranemexUrlRegex;

    public static Fragment newInstance(LessonDetail detail) {
        SheQunWebFragment fragment = new SheQunWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail", detail);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Returns only an argument bundle, for navigation to pass in. Its "shequn_url" key is the one
     * initData reads.
     */
    public static Bundle newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("shequn_url", url);
        return bundle;
    }

    @Override
    protected void resumeInit(View mView, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        // Requires the host activity to be a MainActivity. The tab bar is hidden on every open and
        // is not restored anywhere in this class.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)
            mainActivity.tablayout.setVisibility(View.GONE);
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        webView.getSettings().setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        // Alpha 0 makes the web view fully transparent, so the layout behind it shows until the
        // page paints.
        webView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        webView.getSettings().setSupportZoom(true); //支持缩放
        webView.getSettings().setBuiltInZoomControls(true); //支持缩放放大操作
        webView.getSettings().setDisplayZoomControls(false); //隐藏缩放图标
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);
        // Relies on initData having already set shequn_url and mTvTitle. A null or empty url shows
        // a toast and pops this page off the nav stack.
        if (!TextUtils.isEmpty(shequn_url)) {
            webView.loadUrl(shequn_url);
            Log.i("zturl","是社群: "+shequn_url);
            // The title is set only for urls with this prefix. Any other url keeps the title from
            // the layout.
            if (shequn_url.startsWith("https://m.learning.example/lesson/partner")){
                mTvTitle.setText("课程社区");
            }
        } else {
            showToast("暂无社群信息");
            Navigation.findNavController(this.mView).navigateUp();
        }

        // Compatibility mode lets http pictures load inside https pages but blocks http scripts.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setCustomScrollChangedListener(new RichWebView.CustomScrollChanged() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                //  滚动变化的回调
                //  向下为正，向上为负
                mScrollY = t;
                // The instanceof check also covers a detached fragment, where getActivity() is
                // null. The value passed is the vertical delta: scrolling from t=100 to t=160
                // passes 60.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).onScrollChangedHideBottom(t - oldt);
                }

            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("uploadWebFragment", "shouldOverrideUrlLoading--->" + url);
                // Returning true stops the WebView from loading the url itself. That holds for a
                // null url and when doUrlType throws. This page stays on the back stack under the
                // screen doUrlType opens, so back returns to it.
                if (url != null) {
                    try {
                        // The boolean from doUrlType is returned as is, so that method decides
                        // whether the web view loads the url itself.
                        return dranemexUrlRegex.doUrlType(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only logs each resource request and then defers to the default handling.
                LogUtil.v("shouldInterceptRequest:--->" + url);
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setOnRichFinishListener(new RichWebView.OnRichFinishListener() {
            @Override
            public boolean onFinish(WebView view, String url) {
                // The click listener is installed only once a page finishes loading, and again on
                // every later finish. Clicks before the first finish are not routed through it.
                webView.setOnRichUrlClickListener(new RichWebView.OnRichUrlClickListener() {
                    @Override
                    public boolean onUrlClick(String url) {
                        Log.i("uploadWebFragment", "onUrlClick");
                        try {
                            return dranemexUrlRegex.doUrlType(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // When doUrlType throws, this returns false. shouldOverrideUrlLoading
                        // returns true in the same case.
                        return false;
                    }
                });
                return false;
            }
        });
    }

    /**
     * Finds the toolbar views by hand because only webView is annotated for binding. Must run
     * before initView, which writes to mTvTitle.
     */
    private void initmView() {
        mPtrFrameLayout = (RelativeLayout) mView.findViewById(R.id.ptr_frame_layout);
        mCommonToolbar = (RelativeLayout) mView.findViewById(R.id.common_toolbar);

        mTvBack = (TextView) mView.findViewById(R.id.tv_back);
        mTvTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTvRight = (TextView) mView.findViewById(R.id.tv_right);
        mTvClearAll = (RoundTextView) mView.findViewById(R.id.tv_clearAll);
    }


    @Override
    protected void initData() {
        initmView();
        // getArguments() must be non-null. The bundle from newInstance(String) supplies it.
        shequn_url = getArguments().getString("shequn_url");
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(SheQunWebFragment.this.mView).navigateUp();
            }
        });
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shequn_webview;
    }

    @Override
    public void onDestroy() {
        Log.i("uploadWebFragment", "onDestroy: ");
        // The null check and reset make a repeated onDestroy skip the destroy call.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

}
