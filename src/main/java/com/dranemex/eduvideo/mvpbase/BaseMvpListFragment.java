/*
 * Abstract base for list screens: it finds a pull-to-refresh frame, a RecyclerView and an
 * empty-state frame in the layout, wires the refresh and load-more gestures to onRefresh and
 * onLoadMore, and keeps a page counter that subclasses read through pageValue. setAdapter hands
 * the adapter and getPageSize to the presenter, which fills the list, and the load callbacks then
 * end the refresh state. Scrolling the list also hides or shows MainActivity's bottom float
 * window, so the host activity must be a MainActivity.
 */
package com.dranemex.eduvideo.mvpbase;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvpbase.widget.EmptyAdapterObserver;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import org.json.JSONException;

/**
 * des   mvp帖子列表
 */

public abstract class BaseMvpListFragment<P extends BaseMvpListPresenter> extends BaseMvpFragment<P> implements
        IBaseListView, BaseQuickAdapter.OnItemClickListener {

    /**
     * Page counter: 0 until the first refresh, set to 1 by resetPage, raised before each load-more
     * and lowered when that load fails; e.g. a refresh gives 1, a load-more gives 2, and a failed
     * load-more returns it to 1.
     */
    private int mPage = 0;

    protected PtrClassicFrameLayout mPtrFrameLayout; //刷新布局
    protected RecyclerView mRecyclerView; //这个必须要有
    protected FrameLayout mEmptyLayout; //空图
    protected QuickAdapter mAdapter;
    private EmptyAdapterObserver mEmptyObserver;

    private MainActivity mainActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    @Override
    protected final void initView(View view, Bundle bundle) {
        // The cast throws ClassCastException if the fragment is attached to any other activity.
        mainActivity = (MainActivity) getActivity();

        ensureList(view);
    }

    private void ensureList(@NonNull View view) {
        mPtrFrameLayout = view.findViewById(R.id.ptr_frame_layout);
        mRecyclerView = view.findViewById(R.id.id_stickynavlayout_innerscrollview);
        mEmptyLayout = view.findViewById(R.id.layout_empty);
        mEmptyLayout.setVisibility(View.GONE);

        if (mPtrFrameLayout != null) {
            initPtrFrameLayout();
        }

        if (mRecyclerView != null) {
            //默认垂直时，使用线性布局
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // initRecyclerView may attach an adapter; if it does, setAdapter below registers it
            // with the empty observer and the presenter.
            initRecyclerView(mRecyclerView); //配置列表
            if (mRecyclerView.getAdapter() != null) {
                setAdapter((QuickAdapter) mRecyclerView.getAdapter());
            }
        }

        if (mEmptyLayout != null) {
            setupEmpty(mEmptyLayout);
        }

        initRecyclerViewListener();
    }

    private void initRecyclerViewListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (null != mainActivity && null != mainActivity.mSup_main) {
                    //只有mSliding_up_panel折叠时允许处理
                    if (mainActivity.mSup_main.getPanelState() !=
                            SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        return;
                    }
                    // Movements under 5 pixels are ignored so small jitters don't toggle the
                    // window; e.g. dy 3 does nothing, dy 12 hides it and dy -12 shows it.
                    if (Math.abs(dy) < 5) //滑动
                        return;
                    if (dy > 0) { //向上滑动
                        hideFloatWindow();
                    } else {
                        showFloatWindow(); //向下滑动
                    }
                }
            }
        });
    }

    private void hideFloatWindow() {
        // The visibility check keeps the out animation from restarting on every scroll event once
        // the window is already hidden.
        if (null != mainActivity.mFloatwindow_bottom && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        if (null != mainActivity.mFloatwindow_bottom && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);

        }
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Guards against a refresh gesture that arrives after the fragment is torn down.
                if (isDestroyed) {
                    return;
                }
                resetPage();
                onRefresh();
                // Pull-to-refresh stays off until onLoadSuccess or onLoadFail turns it back on, so
                // a second pull cannot start while this request runs.
                mPtrFrameLayout.setPullToRefresh(false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The RecyclerView, not the frame's own content view, decides whether the list is
                // at its top.
                return checkCanDoRefreshOver(frame, mRecyclerView, header);
            }
        });
    }

    protected void setupEmpty(@NonNull FrameLayout layout) {
        // Inflated with attachToRoot true, so the returned view is the frame itself and the
        // lookups below search inside it.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty, layout, true);
        ImageView imageView = view.findViewById(R.id.image);
        TextView textView = view.findViewById(R.id.text);
        setupEmptyElement(imageView, textView);
    }

    /**
     * Hook for subclasses to set the empty image and text; does nothing by default.
     */
    protected void setupEmptyElement(ImageView imageView, TextView textView) {
    }

    @Override
    public void onLoadSuccess(int page, String result, Object... params) {
        try {
            // JSON errors from the parent are only logged, so the refresh state below is still
            // cleared.
            super.onLoadSuccess(page, result, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (page) {
            case 100: //刷新
                mPtrFrameLayout.refreshComplete();
                mPtrFrameLayout.setPullToRefresh(true);
                // The presenter notifies the view before its own onSuccess runs, so clearing here
                // removes the old rows before the refreshed page is added.
                mAdapter.clear();
                break;

            case 200: //加载更多
                mPtrFrameLayout.setPullToRefresh(true);
                break;
        }
    }

    @Override
    public void onLoadFail(int page, Throwable t, Object... params) {
        super.onLoadFail(page, t, params);
        // Undoes the increment made in the load-more listener, so the next attempt asks for the
        // same page.
        if (page == 200) { //加载更多失败，回退页码
            mPage--;
        }
        //页面状态处理，失败时必须消除 loading 状态
        mPtrFrameLayout.refreshComplete();
        mPtrFrameLayout.setPullToRefresh(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPtrFrameLayout != null) {
            // Ends any running refresh animation before the reference is dropped.
            mPtrFrameLayout.refreshComplete();
            mPtrFrameLayout = null;
        }
        mRecyclerView = null;
        mEmptyLayout = null;

        mAdapter = null;
    }

    public void autoRefresh(long delayMillis) {
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy nulls the frame, so a delayed post can run after there is nothing
                    // left to refresh.
                    if(mPtrFrameLayout == null){
                        return;
                    }
                    // Skips the call while a refresh is already running, so repeated calls don't
                    // stack.
                    if (!mPtrFrameLayout.isRefreshing()) {
                        mPtrFrameLayout.autoRefresh();
                    }
                }
            }, delayMillis);
        }
    }

    @Override
    public void autoRefresh() {
        autoRefresh(0);
    }

    /**
     * 设置adpater 和空布局的配置
     */
    protected void setAdapter(QuickAdapter adapter) {
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null)
            throw new NullPointerException("adapter can not be null!");
        // Passing the current adapter again does nothing, which avoids a second observer
        // registration and listener setup.
        if (mAdapter == adapter) {
            return;
        }
        mRecyclerView.setAdapter(adapter);

        // Without both the empty frame and the refresh frame, the adapter is shown, but mAdapter,
        // the listeners and the presenter stay unchanged.
        if (mEmptyLayout != null && mPtrFrameLayout != null) {
            if (mEmptyObserver == null) {
                // The observer is built once, bound to the first adapter; later adapters reuse it
                // after it is unregistered from the previous one.
                mEmptyObserver = new EmptyAdapterObserver(adapter, mEmptyLayout, mRecyclerView);
            }
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mEmptyObserver);
            }
            adapter.registerAdapterDataObserver(mEmptyObserver);

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (isDestroyed) {
                        return;
                    }
                    // The page is raised before onLoadMore so the request can read the new value
                    // through pageValue.
                    pagePlus();
                    onLoadMore();
                }
            }, mRecyclerView);

            adapter.setOnItemClickListener(this);
            mAdapter = adapter;

            //model 及时去更新
            if (mPresenter != null) {
                mPresenter.updateAdapter(adapter);
                // The presenter passes this size to QuickMvpAdapter.notifyHasLoadMoreData along
                // with each page of rows.
                mPresenter.setPageSize(getPageSize());
            }
        }
    }

    /**
     * 检测是否能刷新
     * 确保该函数可以运用到任何支持 状态栏折叠 的View
     * 而非当前View
     */
    public boolean checkCanDoRefreshOver(PtrFrameLayout frame,
                                         View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * 是否加载一了更多数据
     */
    public void openLoadMore(boolean enable) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setEnableLoadMore(enable);
    }

    public boolean isEmpty() {
        // False when there is no empty frame; otherwise true only while that frame is visible.
        return mEmptyLayout != null && mEmptyLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 每页显示的个数
     */
    protected abstract int getPageSize();

    protected int pageValue() {
        return mPage;
    }

    private void pagePlus() {
        mPage++;
    }

    protected void resetPage() {
        mPage = 1;
    }
}
