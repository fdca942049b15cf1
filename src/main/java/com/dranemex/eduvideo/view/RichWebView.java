/*
 * Wraps the caller's WebViewClient in one of its own. The constructor installs the wrapper, and
 * the overridden setWebViewClient only stores the caller's client in mClient. The wrapper tracks
 * whether the current page has finished loading and only then offers link navigations to the click
 * listener, falling back to mClient. Page start and finish are passed on to mClient, and finish
 * also goes to the finish listener. Scroll changes go to the scroll listener.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * A web view for rich lesson and community pages: it reports its scrolling, tells when a page has
 * finished loading, and after that offers link clicks to a listener before the page's own
 * WebViewClient sees them.
 */
public class RichWebView extends WebView {
    public interface CustomScrollChanged {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnRichFinishListener {
        boolean onFinish(WebView webView, String message);
    }

    public interface OnRichUrlClickListener {
        boolean onUrlClick(String url);
    }

    private CustomScrollChanged mScrollChanged;
    private OnRichFinishListener mFinishListener;
    private OnRichUrlClickListener mUrlClickListener;
    /**
     * The caller's client. Of its callbacks, only the three the wrapper forwards are ever called.
     */
    private WebViewClient mClient;
    private boolean mPageLoaded;

    public RichWebView(Context context) {
        this(context, null);
    }

    public RichWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // super is used because this class's own setWebViewClient only records the client.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // While a page is loading, navigations skip the click listener and go to mClient.
                // A listener that returns true consumes the click.
                if (mPageLoaded && mUrlClickListener != null && mUrlClickListener.onUrlClick(url)) {
                    return true;
                }
                // If there is no client, or the client declines, returning false lets the WebView
                // load the address itself.
                return mClient != null && mClient.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Reset here so the click listener stays out of the new page's navigations until
                // it finishes.
                mPageLoaded = false;
                if (mClient != null) {
                    mClient.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mPageLoaded = true;
                if (mClient != null) {
                    mClient.onPageFinished(view, url);
                }
                if (mFinishListener != null) {
                    // The page's address is passed as the message, and the listener's result is
                    // ignored.
                    mFinishListener.onFinish(view, url);
                }
            }
        });
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        mClient = client;
    }

    public void setCustomScrollChangedListener(CustomScrollChanged listener) {
        mScrollChanged = listener;
    }

    public void setOnRichFinishListener(OnRichFinishListener listener) {
        mFinishListener = listener;
    }

    public void setOnRichUrlClickListener(OnRichUrlClickListener listener) {
        mUrlClickListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollChanged != null) {
            mScrollChanged.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
