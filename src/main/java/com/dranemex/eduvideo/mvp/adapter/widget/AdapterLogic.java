package com.dranemex.eduvideo.mvp.adapter.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.mvp.adapter.logic.Entity;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection behaviour added to a QuickAdapter: it keeps a state for each item of the adapter's
 * list (kept in step with the list), draws that state on each row, and may take a row click for
 * itself.
 */
public abstract class AdapterLogic<T> {
    protected RecyclerView.Adapter mAdapter;
    protected List<Entity<T>> mData = new ArrayList<>();

    public AdapterLogic(RecyclerView.Adapter adapter) {
        mAdapter = adapter;
    }

    /** Shows the state of the item at pos on its row. */
    public abstract void convert(BaseViewHolder helper, int pos);

    /** True when the click on the row at pos was handled here. */
    public abstract boolean interceptItemClick(BaseViewHolder helper, int pos);

    /** The state of the item at pos, or null when there is none. */
    public Entity<T> getLogicEntity(int pos) {
        return pos >= 0 && pos < mData.size() ? mData.get(pos) : null;
    }

    /** Matches the states to the adapter's items, keeping the state of items still there. */
    void sync(List<T> items) {
        List<Entity<T>> synced = new ArrayList<>();
        if (items != null) {
            for (T item : items) {
                Entity<T> entity = null;
                for (Entity<T> old : mData) {
                    if (old.itemData == item) {
                        entity = old;
                        break;
                    }
                }
                synced.add(entity != null ? entity : new Entity<>(item));
            }
        }
        mData = synced;
    }
}
