/*
 * Stand-in for cn.bingoogolapple.swipebacklayout (BGASwipeBackLayout, not served on Maven
 * Central): swipe-to-go-back for a screen. The helper wraps the window's content in a layer that
 * follows a drag from the left edge: the content moves with the finger, the Delegate is told the
 * slide (0..1), and on release past the threshold it is told to go back (onSwipeBackLayoutExecuted),
 * otherwise the content slides back (onSwipeBackLayoutCancel). swipeBackward() closes the screen.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BGASwipeBackHelper {
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity activity;
    private final Delegate delegate;
    private boolean swipeBackEnable = true;
    private boolean onlyTrackingLeftEdge = true;
    private float threshold = 0.3f;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.getChildCount() > 0 && !(decor.getChildAt(0) instanceof SwipeLayer)) {
            View content = decor.getChildAt(0);
            decor.removeView(content);
            SwipeLayer layer = new SwipeLayer(activity);
            layer.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            decor.addView(layer, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        swipeBackEnable = enable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyLeftEdge) {
        onlyTrackingLeftEdge = onlyLeftEdge;
        return this;
    }

    /** The WeChat style moves the screen below too; here only this screen moves. */
    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) {
        return this;
    }

    /** The shadow beside the moving screen is not drawn here. */
    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) {
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean gradient) {
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        this.threshold = threshold;
        return this;
    }

    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    /** Closes the screen (after a swipe or from a back button). */
    public void swipeBackward() {
        activity.finish();
    }

    /** The layer that tracks the drag from the left edge. */
    private class SwipeLayer extends FrameLayout {
        private final int touchSlop;
        private final int edge;
        private float downX;
        private boolean dragging;

        SwipeLayer(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            edge = (int) (24 * context.getResources().getDisplayMetrics().density);
        }

        private boolean enabled() {
            return swipeBackEnable && delegate.isSupportSwipeBack() && getChildCount() > 0;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled()) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    dragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if ((!onlyTrackingLeftEdge || downX <= edge) && ev.getX() - downX > touchSlop) {
                        dragging = true;
                    }
                    return dragging;
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
            View content = getChildAt(0);
            float offset = Math.max(0f, Math.min(1f, (ev.getX() - downX) / Math.max(1, getWidth())));
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    content.setTranslationX(offset * getWidth());
                    delegate.onSwipeBackLayoutSlide(offset);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (offset >= threshold) {
                        delegate.onSwipeBackLayoutExecuted();
                    } else {
                        content.setTranslationX(0);
                        delegate.onSwipeBackLayoutCancel();
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
