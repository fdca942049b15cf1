package com.dranemex.eduvideo.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView for rows that page sideways: it keeps one snap helper, so the page may set a new
 * one each time it refills the row (a RecyclerView takes only one fling listener).
 */
public class RecyclerViewH extends RecyclerView {
    private PagerSnapHelper mSnapHelper;

    public RecyclerViewH(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewH(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewH(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Replaces the snap helper in use, if any, by this one.
     */
    public void setPagerSnapHelper(PagerSnapHelper snapHelper) {
        if (mSnapHelper != null) {
            mSnapHelper.attachToRecyclerView(null);
        }
        mSnapHelper = snapHelper;
        snapHelper.attachToRecyclerView(this);
    }
}
