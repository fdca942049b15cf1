/*
 * List-screen view contract: RecyclerView setup, pull refresh, load more and code-triggered
 * refresh.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.eduvideo.mvp.viewInterface.IBaseView;

public interface IBaseListView extends IBaseView {

    void initRecyclerView(RecyclerView recyclerView);

    void onLoadMore();

    void onRefresh();

    void autoRefresh();


}
