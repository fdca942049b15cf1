/*
 * The setters return this so they can be chained after the constructor. getItemOffsets reserves
 * the padding and the gap around each item, and onDraw paints the divider into that gap after each
 * attached child except the last.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.R;

/**
 * A divider between the rows (VERTICAL, the default) or columns (HORIZONTAL) of a list: its
 * thickness in dp, its colour, and padding around the whole list, in dp.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * orientation is compared only with VERTICAL, so any other value, not just HORIZONTAL, gives
     * column dividers.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private final Context context;
    private final int orientation;
    private final Paint paint = new Paint();
    private int space;
    private final Rect padding = new Rect();

    public DividerItemDecoration(Context context) {
        this(context, VERTICAL);
    }

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        this.orientation = orientation;
        // The default thickness is 0.5 dp, rounded by dip2px: 1 px at density 2 and 2 px at
        // density 3.
        this.space = DensityUtil.dip2px(context, 0.5f);
        paint.setColor(ContextCompat.getColor(context, R.color.divider_older));
    }

    public DividerItemDecoration setDividerSpace(double dp) {
        // Clamped to at least 1 px, so a tiny or zero dp value still leaves a visible line.
        space = Math.max(1, DensityUtil.dip2px(context, (float) dp));
        return this;
    }

    public DividerItemDecoration setDivider(int colorRes) {
        paint.setColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public DividerItemDecoration setRecyclerViewPadding(int left, int top, int right, int bottom) {
        padding.set(DensityUtil.dip2px(context, left), DensityUtil.dip2px(context, top),
                DensityUtil.dip2px(context, right), DensityUtil.dip2px(context, bottom));
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        boolean first = position == 0;
        // The first item takes the top (or left) padding, and the last takes the bottom (or right)
        // padding in place of a divider gap; e.g. with 3 items, position 2 gets no gap after it.
        boolean last = position == count - 1;
        if (orientation == VERTICAL) {
            outRect.set(padding.left, first ? padding.top : 0, padding.right, last ? padding.bottom : space);
        } else {
            outRect.set(first ? padding.left : 0, padding.top, last ? padding.right : space, padding.bottom);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The loop stops one short of getChildCount, so the last attached child gets no line drawn
        // after it.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            if (orientation == VERTICAL) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + space, paint);
            } else {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + space, child.getBottom(), paint);
            }
        }
    }
}
