/*
 * Shows the group search results for one key in a pull-to-refresh list, loaded page by page, and
 * opens a group's detail screen on tap. A refresh, started after setup or through notify on a new
 * key, resets mPage to 1 and calls getSearchGroupList, and load more increments it. The callback
 * drops answers for a replaced page or key. It treats errNo "0" as data and "2010" as the end of
 * results, and any other code rolls the page back as a failure. onFinish stops the header and
 * switches the empty view. Scroll handling hides or shows MainActivity's bottom float window while
 * its panel is collapsed.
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
import com.dranemex.eduvideo.entity.GroupMy;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.interfaces.IPresenterNetCallback;
import com.dranemex.eduvideo.json.GroupJson;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.SearchGroupItemAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.GroupDetailFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SearchFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.SearchGroupPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description: 搜索小组
 */
public class SearchGroupFragment extends BaseFragment<SearchGroupPresenterImpl> implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, IFragmentNotify {

    /**
     * Bundle key written by newInstance and read back in initData.
     */
    private static final String PARAMS_KEY = "searchKey";

    @BindView(R.id.rl_search_no_data)
    RelativeLayout rlSearchNoData;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_empty_msg)
    TextView mEmptyView;

    private SearchGroupItemAdapter mGroupItemAdapter;
    /**
     * Current search key; notify and both callbacks compare against it.
     */
    private String searchKey;
    /**
     * One-based page of the latest request; refresh sets 1, load more adds 1, and failures step
     * back to no lower than 1.
     */
    private int mPage = 1;
    private View mHeadView;
    private MainActivity mainActivity;

    /**
     * Returns the base Fragment type; the key goes into the arguments that initData reads.
     */
    public static Fragment newInstance(String key) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_KEY, key);
        SearchGroupFragment fragment = new SearchGroupFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected SearchGroupPresenterImpl getPresenter() {
        return new SearchGroupPresenterImpl(getActivity());
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        // The host activity is taken here for the scroll listener and float window helpers.
        mainActivity = (MainActivity) getActivity();
        initEmptyView();
        initRecyclerView();
        initRecyclerViewListener();
        // This runs last, because it schedules the first refresh, which needs the adapter and
        // listeners in place.
        initPtrFrameLayout();
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Unlike the course list, this reads the arguments whenever they exist, replacing any
            // key already set.
            searchKey = arguments.getString(PARAMS_KEY);
        }
    }

    private void initEmptyView() {
        mEmptyView.setText("未搜索到相关小组");
    }

    private void initPtrFrameLayout() {
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull or auto refresh always starts over at page 1.
                mPage = 1;
                getSearchGroupList(searchKey);
            }


            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        autoRefresh();
    }


    /**
     * 自动刷新
     */
    private void autoRefresh() {
        mPtrFrameLayout.post(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mGroupItemAdapter = new SearchGroupItemAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mGroupItemAdapter);
        // A transparent divider with spacing 10 and list padding of (16, 10, 16, 10).
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity())
                .setDivider(R.color.transparent)
                .setDividerSpace(10)
                .setRecyclerViewPadding(16, 10, 16, 10));

        mGroupItemAdapter.setOnLoadMoreListener(this, recyclerView);
        mGroupItemAdapter.setOnItemClickListener(this);

    }

    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only reacts when the activity and its panel exist and the panel is collapsed.
                if (mainActivity == null || mainActivity.mSup_main == null
                        || mainActivity.mSup_main.getPanelState() != SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    return;
                }
                // Moves of less than 5 px leave the float window unchanged, and the sign of dy
                // picks hide or show.
                if (Math.abs(dy) < 5) return;
                if (dy > 0) {//向下滑动
                    hideFloatWindow();
                } else {//向上滑动
                    showFloatWindow();
                }
            }
        });
    }

    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request; onFail or a failing errNo lowers it again.
        mPage++;
        getSearchGroupList(searchKey);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GroupMy groupMy = mGroupItemAdapter.getData().get(position);

        BuriedPointStatistics.get(getContext(), "10030", "小组主页浏览量", 1)
                .addParams("from", "搜索页面下的小组模块")
                .execute();
        // The parent must be a SearchFragment or the cast throws; its view field supplies the
        // NavController.
        SearchFragment parentFragment = (SearchFragment) getParentFragment();
        Navigation.findNavController(parentFragment.view).navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(groupMy.getGid()));
    }

    @Override
    public void notify(String searchKey) {
        // The same key is ignored. A new key is stored before the posted refresh runs, and the old
        // rows are cleared at once.
        if (TextUtils.equals(this.searchKey, searchKey)) {
            return;
        }
        this.searchKey = searchKey;
        autoRefresh();
        mGroupItemAdapter.clear();

    }

    /**
     * 空数据展示
     */
    private void notifyEmpty() {
        // Shows the no-data layout in place of the list when the adapter is empty.
        if (mGroupItemAdapter.getItemCount() == 0) {
            recyclerView.setVisibility(View.GONE);
            rlSearchNoData.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rlSearchNoData.setVisibility(View.GONE);
        }
    }

    /**
     * 获取搜索小组列表
     */
    private void getSearchGroupList(String searchKey) {
        // Captured page and key let the callbacks detect answers that a refresh or a new key has
        // replaced.
        final int page = mPage;
        final String key = searchKey;
        mPresenter.getSearchGroupList(searchKey, page, new IPresenterNetCallback() {
            @Override
            public void onSuccess(int resultcode, String response, Object... obj) throws JSONException {
                // A late answer for a page or key that a refresh or a new key has replaced is
                // dropped.
                if (page != mPage || !TextUtils.equals(key, SearchGroupFragment.this.searchKey)) return;
                JSONObject jb = new JSONObject(response);
                // errNo is compared as a string here, not as an int.
                String errNo = jb.getString("errNo");
                if ("0".equals(errNo)) {
                    List<GroupMy> groupMys = GroupJson.fillMyGroup(jb);
                    if (groupMys.size() > 0) {

                        if (mPage == 1) {
                            mGroupItemAdapter.clear();
                        }
                        mGroupItemAdapter.addData(groupMys);
                        // The first page calls disableLoadMoreIfNotFullPage so that load more
                        // stays off when the rows do not fill the list. Later pages just complete
                        // the load.
                        if (mPage == 1) {
                            mGroupItemAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mGroupItemAdapter.loadMoreComplete();
                        }
                        mPtrFrameLayout.setPullToRefresh(true);
                    }
                } else if ("2010".equals(errNo)) {
                    mGroupItemAdapter.loadMoreEnd();
                    mPtrFrameLayout.setPullToRefresh(false);
                    if (mPage != 1) {
                        mPtrFrameLayout.setPullToRefresh(true);
                    }
                } else {
                    // Any other errNo is handled like a network failure: the page steps back and
                    // load more shows its failed state.
                    if (mPage > 1) {
                        mPage--;
                    }
                    mGroupItemAdapter.loadMoreFail();
                }
            }

            @Override
            public void onFail(int resultcode, Throwable e, Object... obj) {
                // Stale failures are ignored; otherwise page 3 rolls back to 2, while page 1 stays
                // 1.
                if (page != mPage || !TextUtils.equals(key, SearchGroupFragment.this.searchKey)) return;
                if (mPage > 1) {
                    mPage--;
                }
                mGroupItemAdapter.loadMoreFail();
            }

            @Override
            public void onFinish(int resultcode, Object... obj) {
                // Runs without the stale check, so the header stops and the empty view updates
                // even for dropped answers.
                hideLoadDialog();
                mPtrFrameLayout.refreshComplete();
                notifyEmpty();
            }

            // This callback implements the full interface, so the unused start hook must be
            // present.
            @Override
            public void onNetStart(int resultcode, Object... obj) {

            }
        });
    }

}
