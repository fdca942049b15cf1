/*
 * Sizes both children to the full padded area, puts the main child at the top and places the panel
 * by slideOffset. onLayout sets the panel's top to the collapsed top minus slideOffset times
 * panelRange. A vertical move past the touch slop that starts in the drag view becomes a drag,
 * which sets slideOffset directly; on release setPanelState snaps it. Dragging and setPanelState
 * both go through dispatchSlide and setStateInternal. Listeners therefore hear every offset
 * change, and they hear the state only when it changes. The listener list is copied on write, so a
 * listener can add or remove listeners during a callback.
 */
package com.dranemex.eduvideo.view.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A layout of two children: the main content (first) and a panel (second) that slides up over
 * it. COLLAPSED shows panelHeight pixels of the panel at the bottom, EXPANDED shows all of it,
 * HIDDEN none. The panel can be dragged by its drag view (the whole panel by default) and
 * settles to the nearer of COLLAPSED and EXPANDED. Listeners get the slide offset (0 collapsed,
 * 1 expanded, below 0 towards hidden) and every state change.
 */
public class SlidingUpPanelLayout extends ViewGroup {
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        /**
         * ANCHORED, at offset 0.7, is reached only through setPanelState; a drag ends in EXPANDED
         * or COLLAPSED.
         */
        ANCHORED,
        HIDDEN,
        /**
         * Reported while a finger moves the panel; setPanelState ignores it.
         */
        DRAGGING
    }

    public interface PanelSlideListener {
        void onPanelSlide(View panel, float slideOffset);

        void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);
    }

    private final CopyOnWriteArrayList<PanelSlideListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Pixels a finger must move before a touch counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private PanelState state = PanelState.COLLAPSED;
    private int panelHeight;
    private boolean touchEnabled = true;
    private View dragView;
    /** How far the panel is slid up: 0 collapsed, 1 expanded. */
    private float slideOffset;
    /**
     * downY and downOffset record where the gesture began, so each move sets the offset from the
     * total distance instead of adding small steps.
     */
    private float downY;
    private float downOffset;
    /**
     * Set once a move passes the slop; cleared when the finger lifts or the gesture is cancelled.
     */
    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The default collapsed height of 68 dp in pixels, for example 204 at density 3.
        panelHeight = (int) (68 * context.getResources().getDisplayMetrics().density);
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        listeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        listeners.remove(listener);
    }

    public PanelState getPanelState() {
        return state;
    }

    public void setPanelState(PanelState newState) {
        // DRAGGING comes only from touch; that value and null leave the state as it is.
        if (newState == null || newState == PanelState.DRAGGING) {
            return;
        }
        switch (newState) {
            case EXPANDED:
                slideOffset = 1f;
                break;
            case ANCHORED:
                slideOffset = 0.7f;
                break;
            case HIDDEN:
                // HIDDEN moves the panel down by panelHeight from its collapsed top. With a range
                // of 1000 and a panelHeight of 200 the offset is -0.2, so the top becomes
                // collapsedTop + 200, the bottom edge. Before measuring the range is 0, so -1 is
                // used.
                slideOffset = panelRange() > 0 ? -(float) panelHeight / panelRange() : -1f;
                break;
            default:
                slideOffset = 0f;
        }
        // onLayout reads slideOffset, so the new offset takes effect on the next layout pass
        // without animation.
        requestLayout();
        dispatchSlide();
        setStateInternal(newState);
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        // A hidden panel's offset depends on panelHeight, so it is worked out again for the new
        // height.
        if (state == PanelState.HIDDEN) {
            setPanelState(PanelState.HIDDEN);
        }
        requestLayout();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        // Without a second child there is nothing to drag.
        return touchEnabled && panel() != null;
    }

    public void setDragView(View view) {
        dragView = view;
    }

    private View main() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    /** The distance between the collapsed and the expanded panel top. */
    private int panelRange() {
        // Example: height 1920, no padding and panelHeight 200 give 1720. The result is clamped at
        // 0, so in a layout shorter than panelHeight the offset moves nothing.
        return Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - panelHeight);
    }

    private void setStateInternal(PanelState newState) {
        // A repeated state is not reported, so a stream of DRAGGING moves gives one call.
        if (state == newState) {
            return;
        }
        PanelState previous = state;
        state = newState;
        View panel = panel();
        for (PanelSlideListener l : listeners) {
            l.onPanelStateChanged(panel, previous, newState);
        }
    }

    private void dispatchSlide() {
        View panel = panel();
        for (PanelSlideListener l : listeners) {
            l.onPanelSlide(panel, slideOffset);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the size in the spec whatever its mode, so under a WRAP_CONTENT parent it fills
        // the space it is offered.
        setMeasuredDimension(width, height);
        int childWidth = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        // Both children get the full padded area; how much of the panel shows depends only on
        // where onLayout places it.
        int childHeight = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidth, childHeight);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View main = main();
        if (main != null) {
            main.layout(left, top, left + main.getMeasuredWidth(), top + main.getMeasuredHeight());
        }
        View panel = panel();
        if (panel != null) {
            // The panel's top when collapsed: panelHeight pixels above the bottom padding.
            int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
            // Example with collapsedTop 1720 and range 1720: offset 0 gives 1720, 0.5 gives 860
            // and 1 gives 0.
            int panelTop = (int) (collapsedTop - slideOffset * panelRange());
            panel.layout(left, panelTop, left + panel.getMeasuredWidth(), panelTop + panel.getMeasuredHeight());
        }
    }

    private boolean isInDragView(MotionEvent ev) {
        // With no drag view set, the whole panel is the drag area.
        View target = dragView != null ? dragView : panel();
        if (target == null || !target.isShown()) {
            return false;
        }
        int[] loc = new int[2];
        // Both the view and the event use screen coordinates, so the check works for a drag view
        // nested anywhere in the panel.
        target.getLocationOnScreen(loc);
        float x = ev.getRawX();
        float y = ev.getRawY();
        return x >= loc[0] && x < loc[0] + target.getWidth() && y >= loc[1] && y < loc[1] + target.getHeight();
    }

    private boolean canDrag() {
        return isTouchEnabled() && state != PanelState.HIDDEN;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // dragging is cleared here because onTouchEvent checks it before canDrag and would
        // otherwise go on moving the panel.
        if (!canDrag()) {
            dragging = false;
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                downY = ev.getY();
                // The down event stays with the children; only its position and the starting
                // offset are recorded.
                downOffset = slideOffset;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Returning true takes the rest of the gesture away from the child, which receives
                // ACTION_CANCEL.
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop && isInDragView(ev)) {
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
            // A down inside the drag view is claimed so that later moves come here when no child
            // takes the touch. downY was already recorded for this down by onInterceptTouchEvent.
            if (canDrag() && ev.getActionMasked() == MotionEvent.ACTION_DOWN && isInDragView(ev)) {
                return true;
            }
            // Anything that is not a move past the slop gets the default handling; a move past the
            // slop that reaches here starts the drag.
            if (!canDrag() || ev.getActionMasked() != MotionEvent.ACTION_MOVE
                    || Math.abs(ev.getY() - downY) <= touchSlop) {
                return super.onTouchEvent(ev);
            }
            dragging = true;
        }
        int range = panelRange();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (range > 0) {
                    // The offset is the starting offset plus the upward travel as a share of the
                    // range, clamped to 0..1. Starting at 0 with a range of 1000, a move 250
                    // pixels up gives 0.25. Because of the clamp, a drag never reaches HIDDEN.
                    slideOffset = Math.max(0f, Math.min(1f, downOffset + (downY - ev.getY()) / range));
                    // Listeners get one DRAGGING state change, then an onPanelSlide call for each
                    // move.
                    setStateInternal(PanelState.DRAGGING);
                    requestLayout();
                    dispatchSlide();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Snaps to the nearer end: 0.5 or more expands, anything less collapses.
                // setPanelState reports the final offset and state.
                setPanelState(slideOffset >= 0.5f ? PanelState.EXPANDED : PanelState.COLLAPSED);
                return true;
            default:
                return true;
        }
    }
}
