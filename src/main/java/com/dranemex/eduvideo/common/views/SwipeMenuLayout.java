/*
 * Scrolls its own content sideways to uncover the menu children laid out past its right edge.
 * onMeasure sums the visible menu children into menuWidth, which the touch methods use as the
 * scroll limit and, when zero, as the switch that turns swiping off. onInterceptTouchEvent watches
 * a gesture until it passes the touch slop. onTouchEvent then follows the finger with scrollTo,
 * and a release hands the settled position to smoothScrollTo, which animates getScrollX and tells
 * the listener.
 */
package com.dranemex.eduvideo.common.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单 of a list row: the first child is the row, the other children are its menu buttons
 * (delete, ...), laid out in a row beyond its right edge. Dragging the row left reveals the menu;
 * on release it opens fully when dragged past half the menu, else closes. A tap on the row while
 * the menu is open closes it. A layout with only the row does not swipe.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop;
    /**
     * Recomputed on every measure; zero means there is no visible menu child and no swiping.
     */
    private int menuWidth;
    private float downX;
    private float lastX;
    /**
     * A release settles the menu open or closed only after the gesture has scrolled.
     */
    private boolean dragging;
    private ValueAnimator animator;
    private SmoothListener smoothListener;

    /** Told when the menu starts and ends opening or closing after a release or a tap. */
    public interface SmoothListener {
        void smoothExpandStart();

        void smoothExpandEnd();

        void smoothCloseStart();

        void smoothCloseEnd();
    }

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        // The row must be child 0, because its measured height becomes the exact height of each
        // menu child. Buttons 120 and 180 px wide give menuWidth 300.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The row fills the width, so the menu starts at x = getWidth() and shows only while
            // getScrollX() is above zero.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (menuWidth == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only sideways distance counts. Past the slop, the parent is told not to
                // intercept and the rest of the gesture goes to onTouchEvent. lastX still holds
                // the press position, so the first move there scrolls by the whole distance from
                // the press.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // a tap on the row (not on the menu) while open closes the menu
                if (getScrollX() > 0 && ev.getX() + getScrollX() < getWidth()) {
                    smoothScrollTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (menuWidth == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A move to the left lowers ev.getX(), so the scroll grows, clamped to
                // 0..menuWidth. With menuWidth 300, a scroll of 250 and a move 80 px left give
                // 330, held at 300.
                int scroll = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, scroll)), 0);
                lastX = ev.getX();
                dragging = true;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // The integer half of the menu decides: with menuWidth 300, a scroll of 151
                    // opens the menu and 150 closes it.
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                }
                dragging = false;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setSmoothListener(SmoothListener listener) {
        smoothListener = listener;
    }

    private void smoothScrollTo(int x) {
        if (animator != null) {
            // Cancelling also delivers onAnimationEnd, so the listener hears the interrupted run
            // end before the new one starts.
            animator.cancel();
        }
        final boolean expand = x > 0;
        animator = ValueAnimator.ofInt(getScrollX(), x);
        animator.setDuration(200);
        animator.addUpdateListener(a -> scrollTo((int) a.getAnimatedValue(), 0));
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (smoothListener != null) {
                    if (expand) {
                        smoothListener.smoothExpandEnd();
                    } else {
                        smoothListener.smoothCloseEnd();
                    }
                }
            }
        });
        if (smoothListener != null) {
            if (expand) {
                smoothListener.smoothExpandStart();
            } else {
                smoothListener.smoothCloseStart();
            }
        }
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // a recycled row comes back closed
        if (animator != null) {
            animator.cancel();
        }
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }
}
