/*
 * Switches between an empty-state view and the list container from the adapter's item count. Only
 * onChanged is handled, so range notifications such as item inserts do not switch views.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

public class EmptyAdapterObserver extends RecyclerView.AdapterDataObserver {

    private RecyclerView.Adapter mAdapter;
    private View mEmptyView, mListContainer;

    public EmptyAdapterObserver(RecyclerView.Adapter adapter, View emptyView, View listContainer) {
        mAdapter = adapter;
        mEmptyView = emptyView;
        mListContainer = listContainer;
    }

    @Override
    public void onChanged() {
        if (mAdapter != null && mEmptyView != null) {
            // Zero items shows the empty view and hides the list with GONE, so it takes no space;
            // otherwise the reverse.
            if (mAdapter.getItemCount() == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
                mListContainer.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.GONE);
                mListContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
