/*
 * Shows a lesson's description in a web view that can zoom. It loads the lesson's zt_url when one
 * is set, and otherwise loads the inline HTML from info. Link navigation, both from page loads and
 * from rich-view link clicks, is handed to DranemexUrlRegex. Pulling down at the top of the page
 * does not reload anything: it asks the parent LessonDetailNewFragment to animate back to its
 * previous page. The vertical scroll position is tracked through the custom scroll listener, and
 * it controls both that pull gesture and the host's bottom bar.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrBackupFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.view.RichWebView;

public class LessonDetailWebFragment extends BaseFragment {

    @BindView(R.id.web_view)
    RichWebView webView;
    @BindView(R.id.ptr_frame_layout)
    PtrBackupFrameLayout ptrFrameLayout;

    private LessonDetail lessonDetail;
    private DranemexUrlRegex dranemexUrlRegex;
    /**
     * Latest vertical scroll offset reported by the web view. The pull gesture is only allowed
     * while this is 0.
     */
    private int mScrollY;

    public LessonDetailWebFragment() {
    }

    public static Fragment newInstance(LessonDetail detail) {
        Fragment live = new LessonDetailWebFragment();
        Bundle args = new Bundle();
        args.putParcelable("detail", detail);
        live.setArguments(args);
        return live;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        // Wide viewport together with overview mode fits the page width to the screen. Zoom stays
        // available by pinch, without on-screen buttons.
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //缩放
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (!TextUtils.isEmpty(lessonDetail.getZt_url())) {
            webView.loadUrl(lessonDetail.getZt_url());
            Log.i("zturl", "是: " + lessonDetail.getZt_url());
        } else {
            // Adds width and height attributes to every img tag, so inline images scale to the
            // view's width. The HTML loads against about:blank, so relative links have no base.
            String data = lessonDetail.getInfo().replaceAll("<img", "<img width=100% height=auto");
            webView.loadDataWithBaseURL("about:blank", data, "text/html", "UTF-8", null);
            Log.i("zturl", "不是: " + lessonDetail.getInfo());
        }
        webView.getSettings().setMixedContentMode(0);
        webView.setCustomScrollChangedListener(new RichWebView.CustomScrollChanged() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                mScrollY = t;
                // Passes the scroll delta on only when the host is a MainActivity, so the fragment
                // can also be used in other activities.
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).onScrollChangedHideBottom(t - oldt);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null) {
                    try {
                        // The return value of doUrlType decides whether the web view itself skips
                        // the URL. A null URL, or an exception, returns true, so the web view does
                        // not load that link.
                        return dranemexUrlRegex.doUrlType(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }


        });

        webView.setOnRichFinishListener(new RichWebView.OnRichFinishListener() {
            @Override
            public boolean onFinish(WebView mWebView, String message) {
                // The link-click listener is installed only once the rich content reports it has
                // finished. A handling error returns false for that click.
                webView.setOnRichUrlClickListener(new RichWebView.OnRichUrlClickListener() {
                    @Override
                    public boolean onUrlClick(String url) {
                        try {
                            return dranemexUrlRegex.doUrlType(url);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return false;
                        }
                    }
                });
                return false;
            }
        });
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Ends the pull at once: nothing is refreshed, and the parent is asked to go to
                // its previous page and scroll its description view to the top. With no parent
                // fragment, it returns before refreshComplete.
                LessonDetailNewFragment parentFragment = (LessonDetailNewFragment) getParentFragment();
                if (parentFragment == null) {
                    return;
                }
                parentFragment.startPreviousPageAnim();
                parentFragment.scrollDescViewToTop();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Needs both the tracked scroll offset at 0 and the default content check, so the
                // pull is not triggered while the page is scrolled.
                return mScrollY == 0 && super.checkCanDoRefresh(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {
        // With no arguments, lessonDetail stays null, and initView cannot read the URL or the
        // HTML.
        if (getArguments() == null) return;
        lessonDetail = getArguments().getParcelable("detail");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webview;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {

            // Destroys the web view before super.onDestroy, and clears the field so the destroyed
            // view is not used again.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
