package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

/**
 * The pager of the picture viewers: it ignores the touch errors zoomable pages can cause, and its
 * paging can be switched off. With {@link #setDownScollFinish} a downward swipe of more than a
 * quarter of its height closes the viewer's page.
 */
public class HackyViewPager extends ViewPager {
    private boolean pagingEnabled = true;
    private boolean downFinish;
    private Fragment finishFragment;
    private float downX;
    private float downY;

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets a downward swipe close {@code fragment} (popped from its navigation back stack). */
    public void setDownScollFinish(boolean enable, Fragment fragment) {
        downFinish = enable;
        finishFragment = fragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (downFinish && finishFragment != null) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                downX = ev.getX();
                downY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float dy = ev.getY() - downY;
                if (dy > getHeight() / 4f && dy > Math.abs(ev.getX() - downX) && finishFragment.isAdded()) {
                    NavHostFragment.findNavController(finishFragment).popBackStack();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setPagingEnabled(boolean enabled) {
        pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!pagingEnabled) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
