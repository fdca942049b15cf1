/*
 * Pull to refresh works by resizing a header TextView that starts at height 0 and grows with
 * downward moves at the top of the list. onTouchEvent tracks the finger with mLastY and changes
 * the header height as it moves. On release it either starts a refresh, holding the header at
 * mTriggerHeight until stopRefresh, or shrinks the header back to 0. Every event is still passed
 * to ListView's own handling, so normal scrolling keeps working.
 */
package com.dranemex.eduvideo.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The chat list: pulling down at its top shows a header and, once pulled far enough and released,
 * asks its {@link IXListViewListener} to refresh (load older messages); the header stays until
 * {@link #stopRefresh()}.
 */
public class MsgXListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();
    }

    /**
     * Finger travel is divided by this, so the header grows more slowly than the finger moves: 90
     * pixels of pull adds 50.
     */
    private static final float OFFSET_RADIO = 1.8f;
    private final TextView mHeader;
    private final int mTriggerHeight;
    private IXListViewListener mListener;
    private boolean mEnablePullRefresh = true;
    private boolean mRefreshing;
    /**
     * -1 means no finger position is known yet; it is reset when a gesture ends.
     */
    private float mLastY = -1;
    private String mRefreshTime;

    public MsgXListView(Context context) {
        this(context, null);
    }

    public MsgXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        // The pull height that triggers a refresh: 48 dp, for example 144 pixels at density 3.
        mTriggerHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        mHeader.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 0));
        // Not selectable, so the header cannot be clicked as a row. It still counts as position 0,
        // which the getFirstVisiblePosition checks rely on.
        addHeaderView(mHeader, null, false);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            // Turning pull refresh off also closes a header that is open.
            setHeaderHeight(0);
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /** Hides the header after a refresh. */
    public void stopRefresh() {
        mRefreshing = false;
        setHeaderHeight(0);
    }

    /** The time of the last refresh, shown in the header. */
    public void setRefreshTime(String time) {
        // Only stored; it appears the next time setHeaderHeight writes the pull text.
        mRefreshTime = time;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnablePullRefresh) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // If no start point was recorded, the first move sets one and adds no height.
                if (mLastY == -1) {
                    mLastY = ev.getRawY();
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header changes only while no refresh is running and the list is at its top.
                // Once the header is open, upward moves (negative deltaY) shrink it too.
                if (!mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeader.getHeight() > 0 || deltaY > 0)) {
                    // Example: a header at 30 pixels and a finger moving 36 down give 36 / 1.8 =
                    // 20, so the new height is 50. The max keeps the height from going below 0.
                    setHeaderHeight((int) Math.max(0, mHeader.getHeight() + deltaY / OFFSET_RADIO));
                    // Keeps the list on its first row while the header grows, so the pull shows
                    // instead of scrolling the rows.
                    setSelection(0);
                }
                break;
            default:
                // Every action other than down and move ends the pull, including up, cancel and
                // extra-finger events.
                mLastY = -1;
                if (!mRefreshing && getFirstVisiblePosition() == 0) {
                    // At or past the trigger height, the header is held there and a refresh
                    // starts; below it, the header closes.
                    if (mHeader.getHeight() >= mTriggerHeight) {
                        mRefreshing = true;
                        // mRefreshing is set first so that setHeaderHeight writes the refreshing
                        // text.
                        setHeaderHeight(mTriggerHeight);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        AbsListView.LayoutParams lp = (AbsListView.LayoutParams) mHeader.getLayoutParams();
        lp.height = height;
        mHeader.setLayoutParams(lp);
        // The first text is for a running refresh, the second for a pull that would trigger on
        // release, and the third adds mRefreshTime when it is set.
        if (mRefreshing) {
            mHeader.setText("正在加载...");
        } else if (height >= mTriggerHeight) {
            mHeader.setText("松开加载更多");
        } else {
            mHeader.setText(mRefreshTime == null ? "下拉加载更多" : "下拉加载更多  " + mRefreshTime);
        }
    }
}
