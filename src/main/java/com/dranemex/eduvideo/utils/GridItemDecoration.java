package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between the cells of a grid: the vertical span below every cell, the horizontal span to the
 * right of every cell. Built with {@link Builder}.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final float verticalSpan;
    private final float horizontalSpan;

    private GridItemDecoration(Builder builder) {
        verticalSpan = builder.verticalSpan;
        horizontalSpan = builder.horizontalSpan;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, (int) horizontalSpan, (int) verticalSpan);
    }

    public static class Builder {
        private float verticalSpan;
        private float horizontalSpan;

        public Builder(Context context) {
        }

        /** The gap below each cell, in px. */
        public Builder setVerticalSpan(float px) {
            verticalSpan = px;
            return this;
        }

        /** The gap to the right of each cell, in px. */
        public Builder setHorizontalSpan(float px) {
            horizontalSpan = px;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(this);
        }
    }
}
