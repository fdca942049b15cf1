/*
 * Lists posts matching a search keyword, one page at a time, in a pull-to-refresh list, fetching
 * each page with the presenter and appending the entries parsed from JSON to the adapter. A
 * refresh, posted when the view is set up and again when notify supplies a different key, sets
 * mPage to 1. The first nonempty page then replaces the rows, while each end-of-list event raises
 * mPage and asks for the next page. Callbacks remember the page and key they were made for and
 * ignore answers that are no longer current, and onFinish stops the refresh and picks the list or
 * the no-data layout. The fragment also hides or shows MainActivity's bottom float window on
 * scroll while its sliding panel is collapsed, and on resume removes a post reported deleted
 * through MainActivity.resultBundle.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchTopicEntity;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.SearchTopicItemAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SearchFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.SearchTopicPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchTopicFragment extends BaseFragment<SearchTopicPresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, IFragmentNotify {

    /**
     * Bundle key shared by newInstance, which writes the keyword, and initData, which reads it.
     */
    private static final String PARAMS_KEY = "searchKey";

    /**
     * One-based page of the latest request; it is set to 1 on refresh, raised by load-more and
     * lowered again when that load fails.
     */
    private int mPage = 1;
    @BindView(R.id.rl_search_no_data)
    RelativeLayout rlSearchNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_empty_msg)
    TextView mEmptyView;

    private SearchTopicItemAdapter mTopicItemAdapter;
    /**
     * Keyword in use; notify ignores an equal key, and the callbacks drop answers whose key
     * differs from it.
     */
    private String searchKey;
    private MainActivity mainActivity;
    /**
     * Preference value stored under "subject_id", added as "specialty" to the click statistics.
     */
    private String pro;

    /**
     * Stores the keyword in the arguments bundle, which is kept when the framework recreates the
     * fragment.
     */
    public static Fragment newInstance(String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_KEY, searchKey);
        SearchTopicFragment mSoreFragment = new SearchTopicFragment();
        mSoreFragment.setArguments(bundle);
        return mSoreFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected SearchTopicPresenterImpl getPresenter() {
        return new SearchTopicPresenterImpl(getActivity());
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // With no arguments, the key stays null and is passed to the presenter as null.
        if (bundle != null) {
            searchKey = bundle.getString(PARAMS_KEY);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast fails with ClassCastException unless the host is a MainActivity.
        mainActivity = (MainActivity) getActivity();
        pro = SharePreferencesUtils.getString(getContext(), "" + "subject_id");
        initEmptyView();
        // Sets up the adapter before the pull-to-refresh setup, whose auto-refresh callbacks add
        // rows to it.
        initRecyclerView();
        initRecyclerViewListener();
        initPtrFrameLayout();
    }

    /**
     * 监听帖子列表的滚动事件
     */
    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mainActivity != null && mainActivity.mSup_main != null) {
                    if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        // Steps under 5 pixels are ignored: dy = 4 leaves the window alone, dy =
                        // 20 hides it and dy = -20 shows it.
                        if (Math.abs(dy) < 5) {
                            return;
                        }
                        if (dy > 0) {
                            hideFloatWindow();
                        } else {
                            showFloatWindow();
                        }
                    }
                }
            }
        });
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            // Checking visibility first keeps successive scroll events from replaying the
            // animation.
            if (mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEmptyView() {
        mEmptyView.setText("未搜索到相关帖子");
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Every refresh restarts at page 1; the first answer with rows clears the adapter
                // before adding them.
                mPage = 1;
                getPostByKeyword(searchKey);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // The library's default test permits a pull only when the content can be pulled
                // down, such as when the list is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }
        });
        autoRefresh();

    }

    private void autoRefresh() {
        // Posting defers the refresh to a later turn of the UI thread's queue.
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mTopicItemAdapter = new SearchTopicItemAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mTopicItemAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(1.0).setRecyclerViewPadding(0, 10, 0, 0));
        // The adapter invokes onLoadMoreRequested once the list reaches its end.
        mTopicItemAdapter.setOnLoadMoreListener(this, recyclerView);
        mTopicItemAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request and stepped back if that load fails.
        // onRefreshBegin sets it back to 1.
        mPage++;
        getPostByKeyword(searchKey);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is an index into the adapter's data and is also handed to the post screen with
        // the post's tid.
        SearchTopicEntity item = mTopicItemAdapter.getData().get(position);
        BuriedPointStatistics.get(getContext(), "10037", "帖子浏览量", 1)
                .addParams("from", "搜索页面下的帖子界面")
                .execute();
        //埋点-列表中帖子的点击量
        BuriedPointStatistics.get(getActivity(), "10062", "列表中帖子的点击量", 1)
                .addParams("from", "搜索课程点击量")
                .addParams("specialty", pro)
                .addParams("id", item.getId())
                .execute();
        Bundle bundle = BrowserPostFragment.newIntent(item.getTid(), position);
        bundle.putInt("result", 1);
        // Navigation goes through the parent SearchFragment's view, so the cast fails unless that
        // fragment is the parent.
        Navigation.findNavController(((SearchFragment) getParentFragment()).view).navigate(R.id.action_searchFragment_to_browserPostFragment, bundle);
    }

    @Override
    public void notify(String key) {
        // An equal key, or null for both, returns at once, so the same search is not reloaded.
        if (TextUtils.equals(searchKey, key)) return;
        searchKey = key;
        // Only posted, so the clear below runs first and the list is empty until page 1 for the
        // new key comes back.
        autoRefresh();
        mTopicItemAdapter.clear();
    }

    private void notifyEmpty() {
        // Called after every request: with no rows, the list is hidden and the no-data layout
        // shown.
        if (mTopicItemAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            rlSearchNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlSearchNoData.setVisibility(View.GONE);
        }
    }

    private void getPostByKeyword(String searchKey) {
        // Captured for the staleness check. For example, a refresh that sets mPage to 1 while page
        // 2 is loading makes the page 2 answer see 2 != 1 and return.
        final int page = mPage;
        final String key = searchKey;
        mPresenter.getPostByKeyword(searchKey, page, new IPresenterNetCallback() {
            @Override
            public void onNetStart(int type, Object... ext) {

            }

            @Override
            public void onSuccess(int type, String data, Object... ext) throws JSONException {
                // A late answer for a page or key that a refresh or a new key has replaced is
                // dropped.
                if (page != mPage || !TextUtils.equals(key, SearchTopicFragment.this.searchKey)) return;
                JSONObject o = new JSONObject(data);
                // errno 0 means success; "data" is parsed again as an object, and its "docs" value
                // holds the entry array.
                if (o.getInt("errno") == 0) {
                    String dataJs = o.getString("data");
                    JSONObject jsonObject = new JSONObject(dataJs);
                    String docs = jsonObject.getString("docs");
                    List<SearchTopicEntity> mEntityList = GsonUtil.jsonToList(docs, SearchTopicEntity.class);
                    if (mEntityList.size() > 0) {
                        // Page 1 replaces the current rows, and any later page appends to them.
                        if (mPage == 1) mTopicItemAdapter.clear();
                        mTopicItemAdapter.addData(mEntityList);
                        mTopicItemAdapter.loadMoreComplete();
                        mPtrFrameLayout.setPullToRefresh(true);
                    } else {
                        // No entries: load-more is marked ended, and pull-to-refresh is disabled
                        // for page 1 but kept on for later pages.
                        mTopicItemAdapter.loadMoreEnd();
                        mPtrFrameLayout.setPullToRefresh(false);
                        if (mPage != 1) {
                            mPtrFrameLayout.setPullToRefresh(true);
                        }
                    }
                } else {
                    // On a server error the page is stepped back so that the next load-more asks
                    // for it again; page 1 stays at 1.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mTopicItemAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int type, Throwable error, Object... ext) {
                // Same guard as in onSuccess, so an outdated failure does not step back the
                // current page.
                if (page != mPage || !TextUtils.equals(key, SearchTopicFragment.this.searchKey)) return;
                if (mPage > 1) {
                    mPage--;
                }
                mTopicItemAdapter.loadMoreFail();
            }

            @Override
            public void onFinish(int type, Object... ext) {
                // Not guarded by the staleness check, so any finished request stops the refresh
                // indicator and recomputes the empty state.
                hideLoadDialog();
                mPtrFrameLayout.refreshComplete();
                notifyEmpty();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //接收从帖子浏览界面返回的结果
        if (!MainActivity.resultBundle.isEmpty())
        {
            //result为1表示结果来自本列表打开的帖子，帖子被删除时移除对应条目
            if (MainActivity.resultBundle.getInt("result") == 1)
            {
                // Defaults to -1 when no index was returned, and then nothing is removed.
                int position = MainActivity.resultBundle.getInt("index", -1);
                String tag = MainActivity.resultBundle.getString("tag");
                if (position != -1 && TextUtils.equals(tag, "delete"))
                {
                    mTopicItemAdapter.remove(position);
                }
            }
            // Cleared so that the same result is not applied again on a later resume.
            MainActivity.resultBundle.clear();
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
