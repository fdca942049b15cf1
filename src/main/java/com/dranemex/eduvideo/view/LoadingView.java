/*
 * Covers a page while its data loads. showLoading and showError each make the cover visible and
 * pick the spinner or the failure message; endLoading hides the whole cover with both children. A
 * tap on the failure message goes to the callback set with setmLoadViewCallBack, and does nothing
 * while none is set.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page cover that shows a spinner while loading, a "tap to retry" message after a failure
 * (tapping calls LoadViewCallBack.retry), and disappears when loading has ended.
 */
public class LoadingView extends FrameLayout {
    public interface LoadViewCallBack {
        void retry();
    }

    private final ProgressBar progressBar;
    private final TextView errorView;
    private LoadViewCallBack mLoadViewCallBack;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because the cover is clickable it consumes touches, so views beneath it can't be used
        // while it shows.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText("加载失败，点击重试");
        errorView.setGravity(Gravity.CENTER);
        errorView.setVisibility(GONE);
        errorView.setOnClickListener(v -> {
            if (mLoadViewCallBack != null) {
                mLoadViewCallBack.retry();
            }
        });
        // The message fills the whole cover, so a tap anywhere on the cover is a retry.
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setmLoadViewCallBack(LoadViewCallBack callBack) {
        mLoadViewCallBack = callBack;
    }

    public void showLoading() {
        // The cover itself is shown again here because endLoading may have hidden it.
        setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
    }

    public void showError() {
        setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
    }

    public void endLoading() {
        setVisibility(View.GONE);
    }
}
