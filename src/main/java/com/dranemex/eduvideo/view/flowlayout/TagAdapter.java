/*
 * Holds a fixed list of tags and asks the subclass for one view per tag. TagFlowLayout.setAdapter
 * reads getCount, getItem and getView in index order.
 */
package com.dranemex.eduvideo.view.flowlayout;

import android.view.View;

import java.util.Arrays;
import java.util.List;

/**
 * The tags of a TagFlowLayout and the view for each.
 */
public abstract class TagAdapter<T> {
    private final List<T> datas;

    public TagAdapter(T[] datas) {
        // Arrays.asList wraps the array without copying, so writes to the array show in getItem,
        // and the size is fixed.
        this.datas = Arrays.asList(datas);
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
