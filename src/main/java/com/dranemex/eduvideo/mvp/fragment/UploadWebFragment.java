/*
 * Shows the page named by the "shequn_url" argument in a Tencent X5 WebView with JavaScript and
 * pinch zoom, and forwards its scroll deltas to MainActivity so the bottom bar can hide. initView
 * loads the URL that initData read from the arguments; if it is empty, the fragment shows a toast
 * and navigates up instead. Link handling goes through DranemexUrlRegex.doUrlType in two places:
 * the WebViewClient's shouldOverrideUrlLoading and a RichWebView click listener that is installed
 * each time a page finishes loading. onDestroy destroys the WebView and clears the field.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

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
 * Full-screen web page for the "shequn_url" argument. It hides the host activity's tab bar and
 * routes link taps through DranemexUrlRegex.
 */
public class UploadWebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    RichWebView webView;
    /**
     * Last vertical scroll position reported by the WebView's scroll listener.
     */
    private int mScrollY;
    private RelativeLayout mPtrFrameLayout;
    private LessonDetail lessonDetail;
    private String shequn_url;
    private MainActivity mainActivity;
    private DranemexUrlRegex dranemexUrlRegex;
    /**
     * Builds the fragment with the lesson stored under the "detail" key.
     */
    public static Fragment newInstance(LessonDetail lessonDetail) {
        UploadWebFragment fragment = new UploadWebFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("detail",lessonDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns only an argument Bundle, not a fragment, so the caller passes it when navigating;
     * the key must match the one initData reads.
     */
    public static Bundle newInstance(String shequn_url){
        Bundle bundle = new Bundle();
        bundle.putString("shequn_url", shequn_url);
        return bundle;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_upload_webview;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; any other host throws ClassCastException
        // here.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        // Wide viewport plus overview mode scale the page to fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Colour 0 is fully transparent, so the layout behind shows until the page paints.
        webView.setBackgroundColor(0);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptEnabled(true);

        // A null or empty URL loads nothing and pops this screen off the navigation stack.
        if (!TextUtils.isEmpty(shequn_url)) {
            webView.loadUrl(shequn_url);
            Log.i("zturl","是社群: "+ shequn_url);
            if (shequn_url.startsWith("https://m.edu.example/lesson/ronglian")){
            }
        }else {
            showToast("暂无社群信息");
            Navigation.findNavController(mView).navigateUp();
        }

        // Compatibility mode lets an https page still load some http subresources; the constant
        // comes from android.webkit but is passed to the X5 settings.
        webView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webView.setCustomScrollChangedListener(new RichWebView.CustomScrollChanged() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // t - oldt is positive when scrolling down, e.g. from 100 to 130 sends 30.
                mScrollY = t;
                if (getActivity() instanceof MainActivity){
                    ((MainActivity)getActivity()).
                            onScrollChangedHideBottom(t-oldt);
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.i("uploadWebFragment", "shouldOverrideUrlLoading--->" + url);
                // A null URL is swallowed by returning true. Otherwise doUrlType decides and this
                // page stays under the screen it opens; if it throws, true still stops the WebView
                // loading the link.
                if (url != null) {
                    try {
                        return dranemexUrlRegex.doUrlType(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                LogUtil.v("shouldInterceptRequest:--->" + url);
                // Only logs the request; returning the default response lets the WebView fetch it
                // normally.
                return super.shouldInterceptRequest(view, url);
            }
        });
        webView.setOnRichFinishListener(new RichWebView.OnRichFinishListener() {
            @Override
            public boolean onFinish(WebView view, String url) {

                // The click listener is set only after a page finishes, and each later finish
                // replaces it with an identical one.
                webView.setOnRichUrlClickListener(new RichWebView.OnRichUrlClickListener() {
                    @Override
                    public boolean onUrlClick(String url) {
                        Log.i("uploadWebFragment", "onUrlClick");
                        try {
                            return dranemexUrlRegex.doUrlType(url);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // When doUrlType throws, this path returns false, unlike
                        // shouldOverrideUrlLoading, which returns true.
                        return false;
                    }
                });
                return false;
            }
        });
    }


    private void initmView() {
        mPtrFrameLayout = (RelativeLayout) mView.findViewById(R.id.ptr_frame_layout);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        initmView();
        // With no "shequn_url" key, e.g. a fragment built by newInstance(LessonDetail), this is
        // null and initView navigates up; with no arguments at all, getArguments() is null and
        // this line throws.
        shequn_url = getArguments().getString("shequn_url");
    }

    @Override
    public void onDestroy() {
        Log.i("uploadWebFragment", "onDestroy: ");
        // Destroying releases the WebView's resources, and nulling the field makes a repeated call
        // skip it.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
