/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseItemProvider
 * (com.chad.library.adapter.base.provider): binds the rows of one view type of a provider adapter
 * (BaseNodeAdapter) and hears taps on them.
 */
package com.chad.library.adapter.base.provider;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class BaseItemProvider<T> {
    private BaseQuickAdapter<T, ?> adapter;

    public void setAdapter(BaseQuickAdapter<T, ?> adapter) {
        this.adapter = adapter;
    }

    public BaseQuickAdapter<T, ?> getAdapter() {
        return adapter;
    }

    public Context getContext() {
        return adapter == null ? null : adapter.getContext();
    }

    public abstract int getItemViewType();

    public abstract int getLayoutId();

    public abstract void convert(BaseViewHolder helper, T item);

    /** A partial rebind with the payloads given to notifyItemChanged. */
    public void convert(BaseViewHolder helper, T item, List<?> payloads) {
    }

    /** A tap on the row at that data position. */
    public void onClick(BaseViewHolder helper, View view, T data, int position) {
    }
}
