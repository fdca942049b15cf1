/*
 * Activity base for paged lists: a pull-to-refresh frame wraps a RecyclerView, with an empty
 * layout hidden at first. setContentView finds the views, initView wires the pull handler, layout
 * manager and adapter, and setAdapter connects the empty observer, load-more listener, item clicks
 * and presenter. A pull resets the page to 1 and calls onRefresh; load-more raises the page and
 * calls onLoadMore. onLoadSuccess and onLoadFail then close the header and re-enable pulling.
 */
package com.dranemex.eduvideo.mvpbase;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.mvpbase.widget.EmptyAdapterObserver;
import com.dranemex.eduvideo.mvpbase.widget.IBaseListView;

import org.json.JSONException;

public abstract class BaseMvpListActivity<P extends BaseMvpListPresenter> extends BaseMvpActivity<P> implements IBaseListView, BaseQuickAdapter.OnItemClickListener {

    /**
     * 1-based page read through pageValue; after a pull and two load-mores it is 3, and if that
     * second load-more fails it drops back to 2.
     */
    private int mPage = 1;

    protected PtrClassicFrameLayout mPtrFrameLayout;

    protected RecyclerView mRecyclerView;

    private FrameLayout mEmptyLayout;

    private EmptyAdapterObserver mEmptyObserver;

    protected QuickAdapter mAdapter;

    /**
     * The layout must contain layout_empty, since ensureList hides it without a null check.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_list;
    }

    /**
     * Handed to the presenter in setAdapter.
     */
    protected abstract int getPageSize();


    public void setContentView(@LayoutRes int layoutResID) {
        // Super runs first so the content exists before ensureList looks up the list views.
        super.setContentView(layoutResID);
        ensureList();
    }

    protected void onDestroy() {
        super.onDestroy();
        // refreshComplete runs before the frame reference is dropped, so a running refresh is
        // ended.
        if (mPtrFrameLayout != null) {
            mPtrFrameLayout.refreshComplete();
            mPtrFrameLayout = null;
        }
        mRecyclerView = null;
        mEmptyLayout = null;
        mAdapter = null;
    }

    protected void initView() {
        // Each part is wired only if its view was found.
        if (mPtrFrameLayout != null) {
            this.initPtrFrameLayout();
        }
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            this.initRecyclerView(mRecyclerView);
            // An adapter that initRecyclerView placed on the RecyclerView is adopted here, so the
            // observer and listeners get attached.
            if (mRecyclerView.getAdapter() != null) {
                this.setAdapter((QuickAdapter) mRecyclerView.getAdapter());
            }
        }

        if (mEmptyLayout != null) {
            setupEmpty(mEmptyLayout);
        }
    }

    private void ensureList() {
        // Views are looked up once; later calls keep the first references.
        if (mPtrFrameLayout != null) return;
        mPtrFrameLayout = findViewById(R.id.ptr_frame_layout);
        mRecyclerView = findViewById(R.id.id_stickynavlayout_innerscrollview);
        mEmptyLayout = findViewById(R.id.layout_empty);
        mEmptyLayout.setVisibility(View.GONE);
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (!BaseMvpListActivity.this.isFinishing()) {
                    BaseMvpListActivity.this.resetPage();
                    // Pulling stays disabled until onLoadSuccess or onLoadFail turns it back on.
                    BaseMvpListActivity.this.mPtrFrameLayout.setPullToRefresh(false);
                    BaseMvpListActivity.this.onRefresh();
                }
            }

            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Uses the RecyclerView rather than the frame's content view to decide whether a
                // pull may start.
                return BaseMvpListActivity.this.checkCanDoRefreshOver(frame, BaseMvpListActivity.this.mRecyclerView, header);
            }
        });
    }

    protected void setupEmptyElement(ImageView imageView, TextView textView) {
    }

    /**
     * Inflates layout_empty into the empty frame and passes its image and text to
     * setupEmptyElement.
     */
    protected void setupEmpty(FrameLayout emptyLayout) {
        View view = this.getLayoutInflater().inflate(R.layout.layout_empty, emptyLayout, true);
        this.setupEmptyElement((ImageView) view.findViewById(R.id.image), (TextView) view.findViewById(R.id.text));
    }

    public void onLoadSuccess(int action, String data, Object... object) throws JSONException {
        super.onLoadSuccess(action, data, object);
        // Action 100 closes the header, re-enables pulling and empties the adapter; action 200
        // only re-enables pulling and keeps the items; other actions change nothing here.
        switch (action) {
            case 100:
                this.mPtrFrameLayout.refreshComplete();
                this.mPtrFrameLayout.setPullToRefresh(true);
                this.mAdapter.clear();
                break;
            case 200:
                this.mPtrFrameLayout.setPullToRefresh(true);
                break;
            default:
        }
    }

    public void onLoadFail(int action, Throwable error, Object... object) {
        super.onLoadFail(action, error, object);
        // A failed load-more gives back its page, so the next request asks for it again.
        if (action == 200 && this.mPage > 1) {
            --this.mPage;
        }
        this.mPtrFrameLayout.refreshComplete();
        this.mPtrFrameLayout.setPullToRefresh(true);
    }

    public void autoRefresh(long delayed) {
        // Runs later on the inherited handler; the null check covers an activity destroyed in the
        // meantime, and a refresh already running is not restarted.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (BaseMvpListActivity.this.mPtrFrameLayout == null) {
                    return;
                }
                if (!BaseMvpListActivity.this.mPtrFrameLayout.isRefreshing()) {
                    BaseMvpListActivity.this.mPtrFrameLayout.autoRefresh();
                }
            }
        }, delayed);
    }

    public void autoRefresh() {
        // Default delay of 300 ms.
        this.autoRefresh(300L);
    }

    protected void setAdapter(QuickAdapter adapter) {
        // Ignored before ensureList has found a RecyclerView.
        if (mRecyclerView == null) {
            return;
        }
        if (adapter == null) {
            throw new NullPointerException("adapter can not be null!");
        }
        // Passing the current adapter again registers nothing twice.
        if (mAdapter == adapter) {
            return;
        }
        mRecyclerView.setAdapter(adapter);
        // The observer, listeners and mAdapter are set only when both the empty layout and pull
        // frame exist; otherwise the adapter is attached to the RecyclerView alone.
        if (mEmptyLayout != null && mPtrFrameLayout != null) {
            // Created once with the first adapter given; later calls move this same observer from
            // the old adapter to the new one.
            if (mEmptyObserver == null) {
                mEmptyObserver = new EmptyAdapterObserver(adapter, mEmptyLayout, mRecyclerView);
            }
            if (mAdapter != null) {
                mAdapter.unregisterAdapterDataObserver(mEmptyObserver);
            }
            adapter.registerAdapterDataObserver(mEmptyObserver);
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                public void onLoadMoreRequested() {
                    if (!BaseMvpListActivity.this.isFinishing()) {
                        // The page is raised before onLoadMore, so pageValue already returns the
                        // page to fetch, e.g. 2 on the first load-more.
                        BaseMvpListActivity.this.pagePlus();
                        BaseMvpListActivity.this.onLoadMore();
                    }
                }
            }, mRecyclerView);
            adapter.setOnItemClickListener(this);
            this.mAdapter = adapter;
            // The presenter receives the adapter and getPageSize each time a new adapter is
            // installed.
            if (mPresenter != null) {
                ((BaseMvpListPresenter) mPresenter).updateAdapter(adapter);
                ((BaseMvpListPresenter) mPresenter).setPageSize(this.getPageSize());
            }
        }
    }

    /**
     * Override to change when a pull may begin; the default is the library's can-pull-down check.
     */
    public boolean checkCanDoRefreshOver(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * True only while the empty layout is visible; ensureList starts it hidden.
     */
    public boolean isEmpty() {
        return mEmptyLayout != null && this.mEmptyLayout.getVisibility() == View.VISIBLE;
    }

    protected int pageValue() {
        return this.mPage;
    }

    private void pagePlus() {
        ++this.mPage;
    }

    protected void resetPage() {
        this.mPage = 1;
    }

    public PtrClassicFrameLayout getPtrFrameLayout() {
        return this.mPtrFrameLayout;
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void openLoadMore(boolean mark) {
        // Ignored until setAdapter has stored an adapter.
        if (this.mAdapter == null) {
            return;
        }
        this.mAdapter.setEnableLoadMore(mark);
    }

}
