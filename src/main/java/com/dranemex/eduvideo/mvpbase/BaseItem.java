/*
 * Wraps one data object as an adapter item and supplies an inner builder that turns a data list
 * into item wrappers. The adapter calls getItemType, which stores the position before delegating,
 * so getItemPosition reports the last position asked for.
 */
package com.dranemex.eduvideo.mvpbase;

import androidx.annotation.Nullable;

import com.dranemex.eduvideo.mvpbase.widget.IAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseItem<D> implements IAdapter {

    protected int mItemPosition;
    protected D mData;

    public BaseItem(D data) {
        mData = data;
    }

    public D getData() {
        return mData;
    }

    public int getItemPosition() {
        return mItemPosition;
    }

    /**
     * Final, so the position is always stored; subclasses choose view types by overriding
     * getItemViewType, which returns 0 by default.
     */
    @Override
    public final int getItemType(int position) {
        mItemPosition = position;
        return getItemViewType(position);
    }

    protected int getItemViewType(int position) {
        return 0;
    }

    public abstract Builder builder();

    /**
     * Non-static inner class: creating a builder needs an enclosing item instance, as builder()
     * has.
     */
    public abstract class Builder {

        @Nullable
        public final List<BaseItem<D>> buildList(List<D> data) {
            // Returns null rather than an empty list for null or empty input; data whose create
            // result is null is dropped, so three data with one null result give two items.
            if (data == null || data.size() == 0) {
                return null;
            }
            List<BaseItem<D>> list = new ArrayList<>();
            for (D item : data) {
                BaseItem<D> sItem = create(item);
                if (sItem != null) {
                    list.add(intercept(sItem));
                }
            }
            return list;
        }

        @Nullable
        public abstract BaseItem<D> create(D data);

        protected BaseItem<D> intercept(BaseItem<D> item) {
            return item;
        }
    }
}
