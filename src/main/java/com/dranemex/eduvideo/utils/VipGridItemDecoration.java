/*
 * Adds horizontal spacing to a two-column RecyclerView grid. Only ConstraintLayout items are
 * offset, and column parity decides which side gets the full or the half margin.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.graphics.Rect;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class VipGridItemDecoration extends RecyclerView.ItemDecoration {

    private int mMarginPx;

    private static final int ROW_ITEM_COUNT = 2;
    private static final int MARGIN_DP = 10;

    public VipGridItemDecoration(Context context) {
        // The 10 dp margin is converted to pixels once, when the decoration is built.
        mMarginPx = DensityUtil.dip2px(context, MARGIN_DP);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!(view instanceof ConstraintLayout)) {
            return;
        }
        int itemIndex = parent.getChildLayoutPosition(view);
        // The layout position decides the column: index 3 gives 3 % 2 = 1, the right column.
        // RecyclerView.NO_POSITION (-1) gives -1 in Java and falls to the left-column branch.
        if (itemIndex % ROW_ITEM_COUNT == 1) {
            //右列：左边整间距，右边半间距
            outRect.set(mMarginPx, 0, mMarginPx / 2, 0);
        } else {
            //左列：左边半间距，右边整间距
            outRect.set(mMarginPx / 2, 0, mMarginPx, 0);
        }
    }
}
