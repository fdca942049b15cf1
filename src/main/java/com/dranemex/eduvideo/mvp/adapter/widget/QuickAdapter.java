/*
 * Adds an optional AdapterLogic to BaseQuickAdapter; the logic keeps one state per item beside
 * mData. A data observer registered in the constructor resyncs the logic after full changes,
 * inserts and removes, and setAdapterLogic syncs at once. Each bind lets the base class draw the
 * row first, then lets the logic draw its state at the position with headers taken off. Each row
 * click is offered to the logic first, and only clicks it does not claim reach the usual item
 * click listener.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * The base list adapter of the older screens (a BaseQuickAdapter with the 2.x holder). An
 * AdapterLogic may be added: it draws each row's selection state and takes the row clicks it
 * wants, which then go to the AdapterLogicItemClickListener instead of the item click listener.
 */
public abstract class QuickAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {
    public interface AdapterLogicItemClickListener {
        void onLogicItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private AdapterLogic<T> adapterLogic;
    private AdapterLogicItemClickListener logicItemClickListener;

    public QuickAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        // Only these three events trigger a resync; range-changed and moved events are not
        // observed here.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                syncLogic();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                syncLogic();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                syncLogic();
            }
        });
    }

    public QuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public void setAdapterLogic(AdapterLogic<T> logic) {
        adapterLogic = logic;
        syncLogic();
    }

    public void setOnAdapterLogicItemClickListener(AdapterLogicItemClickListener listener) {
        logicItemClickListener = listener;
    }

    private void syncLogic() {
        if (adapterLogic != null) {
            // mData itself is passed. sync keeps an old state only for the very same object, so an
            // item replaced by an equal but different object starts with a fresh state.
            adapterLogic.sync(mData);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header rows shift adapter positions: with one header, adapter position 3 is data item 2.
        // Headers, footers and the load-more row fall outside 0..size-1 and get no logic drawing.
        int dataPosition = position - getHeaderLayoutCount();
        if (adapterLogic != null && dataPosition >= 0 && dataPosition < mData.size()) {
            adapterLogic.convert(holder, dataPosition);
        }
    }

    @Override
    protected void setOnItemClick(View v, int position) {
        if (adapterLogic != null) {
            RecyclerView recyclerView = getRecyclerView();
            // The holder is found through the attached RecyclerView. When the adapter is not
            // attached, or the holder is not a BaseViewHolder, the click takes the normal path.
            RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findContainingViewHolder(v);
            if (holder instanceof BaseViewHolder && adapterLogic.interceptItemClick((BaseViewHolder) holder, position)) {
                if (logicItemClickListener != null) {
                    // A claimed click goes to the logic listener when one is set and is dropped
                    // otherwise; in both cases the item click listener never sees it.
                    logicItemClickListener.onLogicItemClick(this, v, position);
                }
                return;
            }
        }
        super.setOnItemClick(v, position);
    }

    /** Adds the next page and tells the load-more row whether more may follow. */
    public void notifyHasLoadMoreData(List<T> newData) {
        // A null or empty page ends paging with loadMoreEnd. A non-empty page is appended and the
        // load-more row is reset to wait for the next page.
        if (newData != null && !newData.isEmpty()) {
            addData(newData);
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
    }

    public int getDataSize() {
        return mData == null ? 0 : mData.size();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    public void clear() {
        if (mData != null) {
            // The same list object is emptied. The notify that follows reaches the observer's
            // onChanged, which resyncs the logic to no states.
            mData.clear();
        }
        notifyDataSetChanged();
    }
}
