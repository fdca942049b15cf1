/*
 * Adapter whose IAdapter items choose their own view type and layout, and bind themselves.
 * notifyHasLoadMoreData appends a page of results and tells the load-more footer whether more may
 * follow. getDefItemViewType stores the position so that onCreateDefViewHolder, which receives
 * only the type, can read that item's layout.
 */
package com.dranemex.eduvideo.mvpbase.widget;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.List;

public class QuickMvpAdapter<I extends IAdapter> extends QuickAdapter<I> {

    public QuickMvpAdapter() {
        // The base adapter starts with layout 0 and no data; layouts come from items in
        // onCreateDefViewHolder.
        super(0, null);
        this.setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, I item) {
        item.convert(helper, mContext);
    }

    @Override
    public void notifyHasLoadMoreData(List<I> newData) {
        // A page size of 0 treats any non-empty page as full, so loading continues until an empty
        // page arrives.
        notifyHasLoadMoreData(newData, 0);
    }

    public void notifyHasLoadMoreData(List<I> newData, int pageSize) {
        boolean hasDat = newData != null && newData.size() > 0;
        // With pageSize 20, a 20-item page calls loadMoreComplete, while a 7-item or empty page
        // calls loadMoreEnd.
        boolean isFinish = hasDat && newData.size() >= pageSize;
        checkFirstPage(hasDat, newData);
        if (isFinish) {
            loadMoreComplete();
        } else {
            loadMoreEnd();
        }
        if (mData.isEmpty() && isLoadMoreEnable()) {
            //强制使用代码更改，加载更多滚动这个事件
            disableLoadMoreIfNotFullPage();
        }
    }

    private void checkFirstPage(boolean hasDat, List<I> newData) {
        if (hasDat) {
            // A non-empty page is appended; an empty page only refreshes the display.
            addData(newData);
        } else {
            notifyDataChanged();
        }
    }

    // remembered for onCreateDefViewHolder, which only receives the view type
    private int position;

    @Override
    protected int getDefItemViewType(int position) {

        this.position = position;

        // The item's own type is used unless a multi-type delegate returns something other than
        // -255.
        int itemType = mData.get(position).getItemType(position);
        int type = itemType;
        if (null != getMultiTypeDelegate())
            type = getMultiTypeDelegate().getDefItemViewType(this.mData, position);
        if (type == -255) {
            type = itemType;
        }
        return type;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (mData != null) {
            // Only a positive id replaces mLayoutResId; otherwise the last stored layout, or 0, is
            // reused for this item.
            if (mData.get(position).getLayoutResId() > 0) {
                mLayoutResId = mData.get(position).getLayoutResId();
            }
        }
        return createBaseViewHolder(parent, mLayoutResId);
    }

}
