/*
 * Stand-in for BaseRecyclerViewAdapterHelper's 2.x MultiTypeDelegate
 * (com.chad.library.adapter.base.util): lets one adapter show several row layouts. The subclass
 * maps an item to its type; registerItemType maps a type to its layout.
 */
package com.chad.library.adapter.base.util;

import android.util.SparseIntArray;

import java.util.List;

public abstract class MultiTypeDelegate<T> {
    /** The type of a null item. */
    private static final int DEFAULT_VIEW_TYPE = -0xff;
    private final SparseIntArray layouts = new SparseIntArray();

    protected abstract int getItemType(T t);

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? getItemType(item) : DEFAULT_VIEW_TYPE;
    }

    public MultiTypeDelegate<T> registerItemType(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getLayoutId(int viewType) {
        int layout = layouts.get(viewType, -1);
        if (layout == -1) {
            throw new IllegalArgumentException("No layout registered for view type " + viewType);
        }
        return layout;
    }
}
