/*
 * Base presenter for paged lists: it takes the fragment's adapter and page size, turns raw data
 * into BaseItem rows with the builder from createItemBuilder, and appends or inserts them. When a
 * refresh starts on an empty list, it first passes offline-cached JSON to onSuccess, so cached
 * rows can show before the network reply arrives.
 */
package com.dranemex.eduvideo.mvpbase;

import android.content.Context;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.mvpbase.widget.QuickMvpAdapter;
import com.dranemex.eduvideo.utils.offlinecache.OfflineCacheUtil;

import java.util.List;

/**
 * des   mvp 专用
 * Model层接收数据
 * 匹配数据格式
 * 通知UI更新
 */

public abstract class BaseMvpListPresenter<D> extends BaseMvpPresenter<IBaseListView> {
    protected QuickAdapter<BaseItem<D>> mAdapter;
    private BaseItem<D>.Builder mItemBuilder;
    private int mPageSize;

    public BaseMvpListPresenter(Context mContext, IBaseListView mView) {
        super(mContext, mView);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder is made here, so notifyList must not run before onCreate.
        mItemBuilder = createItemBuilder();
    }

    void updateAdapter(QuickAdapter<BaseItem<D>> adapter) {
        mAdapter = adapter;
    }

    void setPageSize(int mPageSize) {
        this.mPageSize = mPageSize;
    }

    @Override
    public void onNetStart(int page, Object... params) {
        if (mAdapter == null) {
            return;
        }
        //刷新且列表为空时先读取离线缓存
        if (mAdapter.getData().isEmpty() && page == 100) {
            try {
                String url = (String) params[1];
                if (OfflineCacheUtil.checkOffline(url)) {
                    String json = OfflineCacheUtil.readJson(url);
                    if (!TextUtils.isEmpty(json)) {
                        onSuccess(page, json, params);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void notifyList(List<D> dataList) {
        if (mAdapter == null) {
            return;
        }
        List<BaseItem<D>> baseItems = mItemBuilder.buildList(dataList);
        // A QuickMvpAdapter also gets the page size that the fragment's setAdapter stored; other
        // adapters get the rows alone.
        if (mAdapter instanceof QuickMvpAdapter) {
            ((QuickMvpAdapter) mAdapter).notifyHasLoadMoreData(baseItems, mPageSize);
        } else {
            mAdapter.notifyHasLoadMoreData(baseItems);
        }
    }

    protected void notifyList(int position, List<D> dataList) {
        if (mAdapter == null) {
            return;
        }
        List<BaseItem<D>> items = mItemBuilder.buildList(dataList);
        // A null result from the builder inserts nothing.
        if (items == null) {
            return;
        }
        mAdapter.addData(position, items);
    }

    @NonNull
    protected abstract BaseItem<D>.Builder createItemBuilder();
}
