package com.dranemex.eduvideo.view.expandrecyclerview.viewholder;

import android.view.View;

/**
 * One kind of row of a BaseExpandableAdapter: its layout, finding its views once, and showing a
 * model in them.
 */
public abstract class AbstractAdapterItem<T> {
    public abstract int getLayoutResId();

    public abstract void onBindViews(View root);

    public abstract void onSetViews();

    public void onUpdateViews(T model, int position) {
    }
}
