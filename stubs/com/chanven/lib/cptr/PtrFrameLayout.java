/*
 * Stand-in for com.chanven.lib.cptr.PtrFrameLayout: a layout around one content view; pulling the
 * content down (when the handler allows it) or autoRefresh() starts a refresh, reported to the
 * PtrHandler, until refreshComplete().
 */
package com.chanven.lib.cptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    private PtrHandler mPtrHandler;
    private boolean mRefreshing;
    private boolean mPullToRefresh;
    private boolean mDisableWhenHorizontalMove;
    private float mDownX;
    private float mDownY;
    private final int mTouchSlop;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        mPtrHandler = ptrHandler;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public boolean isPullToRefresh() {
        return mPullToRefresh;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    public boolean isRefreshing() {
        return mRefreshing;
    }

    public View getContentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    public void autoRefresh() {
        autoRefresh(true);
    }

    /**
     * This stub ignores atOnce and draws no header, only starting the refresh, while the library
     * animates its header into place.
     */
    public void autoRefresh(boolean atOnce) {
        if (mRefreshing) {
            return;
        }
        startRefresh();
    }

    /**
     * This stub only clears the flag; the library also scrolls the header back and notifies its UI
     * handlers.
     */
    public void refreshComplete() {
        mRefreshing = false;
    }

    private void startRefresh() {
        mRefreshing = true;
        if (mPtrHandler != null) {
            mPtrHandler.onRefreshBegin(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || mPtrHandler == null || mRefreshing) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                if (mDisableWhenHorizontalMove && Math.abs(dx) > Math.abs(dy)) {
                    break;
                }
                // This stub has no header view, so the handler gets null for it.
                if (dy > mTouchSlop && mPtrHandler.checkCanDoRefresh(this, getContentView(), null)) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPtrHandler != null && !mRefreshing && ev.getActionMasked() == MotionEvent.ACTION_UP
                && ev.getY() - mDownY > mTouchSlop) {
            startRefresh();
            return true;
        }
        return mPtrHandler != null || super.onTouchEvent(ev);
    }
}
