/*
 * Shows the followed users in a pull-to-refresh list, loading pages through the presenter and
 * switching to a no-follow layout when the adapter has no rows. initView sets up the adapter,
 * scroll listener and refresh handler, then posts an automatic refresh. The handler asks the
 * presenter for a first page, and the presenter answers through showData or showEmptyView.
 * Load-more pages continue from the last row's uid and create time. Tapping a row opens that
 * user's home page, and onResume reads MainActivity.resultBundle to drop a row by position;
 * scrolling also hides or shows the host's bottom floating window.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowUserInfo;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.MyFollowAdapter;
import com.dranemex.eduvideo.mvp.contract.MyFollowContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyFollowPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;

/**
 * Describe：关注
 */
public class MyFollowFragment extends BaseFragment<MyFollowContract.Presenter> implements
        BaseQuickAdapter.RequestLoadMoreListener,
        MyFollowContract.View,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Created in initRecyclerView; showData, onLoadMoreRequested and onResume all read or change
     * its row list.
     */
    private MyFollowAdapter mAdapter;
    /**
     * Set in initView by casting the host activity, so this fragment must run inside MainActivity,
     * whose tab layout, sliding panel and floating window it touches.
     */
    private MainActivity mainActivity;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ptr_frame)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_follow)
    LinearLayout llNoFollow;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyFollowAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext())
                .setDividerSpace(5).setRecyclerViewPadding(0, 10, 0, 0));

        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its load-more footer.
        mAdapter.setOnLoadMoreListener(this, recyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);
        // Registered so whole-set change notifications switch between the list and the no-follow
        // layout.
        mAdapter.registerAdapterDataObserver(mEmptyObserver);
    }

    private void initPtrRefresh() {
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Every pull, including the one autoRefresh starts, reloads from the beginning:
                // uid "0" and the current time are the cursor, and type LOAD makes showData
                // replace the rows.
                mPresenter.loadData(LoadType.LOAD, "0", "" + TimeUtil.getCurrentTime(), "2");
            }
        });
    }

    /**
     * Only onChanged is overridden, so this reacts to notifyDataSetChanged, as called from
     * showData, and not to item-range notifications. The null checks cover calls after the bound
     * views were cleared.
     */
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && llNoFollow != null && recyclerView != null) {
                if (mAdapter.getItemCount() == 0) {
                    llNoFollow.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    llNoFollow.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_follow;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    /**
     * Jumps to the top, then starts the refresh animation 150 ms later; the null check skips it if
     * the bindings were cleared before the runnable ran.
     */
    private void autoRefresh() {
        recyclerView.scrollToPosition(0);
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) {
                    return;
                }
                pcflRefresh.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected MyFollowContract.Presenter getPresenter() {
        return new MyFollowPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(final View view, Bundle savedInstanceState) {
        // Hides the activity's tab layout while this screen is shown.
        mainActivity = (MainActivity)getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText(getString(R.string.myFollowFragment));
        // The adapter and refresh handler are set up before autoRefresh, whose posted refresh
        // needs both.
        initRecyclerView();
        initRecyclerViewListener();
        initPtrRefresh();
        autoRefresh();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }

    /**
     * Bound to tv_back by the view binding; pops this destination off the navigation stack.
     */
    @OnClick(R.id.tv_back)
    public void onClick() {
        Navigation.findNavController(view).navigateUp();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pages by cursor: the last row's uid and create_time tell the presenter where to
        // continue. With no rows, nothing is requested.
        List<FollowUserInfo> dataList = mAdapter.getData();
        if (dataList.size() > 0) {
            String uid = dataList.get(dataList.size() - 1).getUid();
            String timestamp = dataList.get(dataList.size() - 1).getCreate_time();
            mPresenter.loadMoreData(LoadType.MORE, uid, timestamp, "2");
        }

    }

    @Override
    public void showData(LoadType type, int result, List<FollowUserInfo> followerEntities) {
        // REFRESH and LOAD share one branch. A successful non-empty page (result 0) replaces the
        // rows, and any other outcome keeps the current rows and only clears the loading state.
        switch (type) {
            case REFRESH:
            case LOAD:
                if (result == 0 && followerEntities.size() > 0) {
                    mAdapter.getData().clear();
                    // The new page replaces the old rows, and the whole set is reported as changed.
                    mAdapter.getData().addAll(followerEntities);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.loadMoreComplete();
                break;
            // For a next page, result 0 with rows appends them, and result -1 shows the load-more
            // failure footer. Any other outcome ends paging, such as result 0 with an empty list.
            case MORE:
                if (result == 0 && followerEntities.size() > 0) {
                    mAdapter.addData(followerEntities);
                    mAdapter.loadMoreComplete();
                } else if (result == -1) {
                    mAdapter.loadMoreFail();
                } else {
                    mAdapter.loadMoreEnd();
                }
                break;

        }

        // The pull header is closed for every type. After a first page, load-more is turned off
        // when the rows don't fill the screen, so a short list never requests a second page.
        pcflRefresh.refreshComplete();
        if (type == LoadType.REFRESH || type == LoadType.LOAD) {
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    @Override
    public void showEmptyView() {
        // This hides only the RecyclerView, so the pull-to-refresh frame stays usable. The empty
        // observer later toggles the same views.
        llNoFollow.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        List<FollowUserInfo> dataList = adapter.getData();
        // The page bundle comes from PersonalHomePageFragment with the tapped user's uid. "result"
        // 100 is added so onResume can recognize the return from that page.
        Bundle bundle = PersonalHomePageFragment.newIntent(getContext(), dataList.get(position).getUid());
        //标记返回
        bundle.putInt("result", 100);
        Navigation.findNavController(this.view).navigate(R.id.action_myFollowFragment_to_personalHomePageFragment, bundle);

    }

    @Override
    public void onResume() {
        super.onResume();
        //返回处理
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            if (result == 100) {
                int deletePosition = MainActivity.resultBundle.getInt("deletePosition", -1);
                if (deletePosition != -1) {
                    mAdapter.remove(deletePosition);
                }
            }
        }
    }

    private void initRecyclerViewListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Acts only while the main sliding panel is collapsed. Movements under 5 are
                // ignored, so dy 3 does nothing, dy 12 (scrolling down) hides the floating window
                // and dy -12 shows it.
                if (mainActivity == null || mainActivity.mSup_main == null)
                    return;

                if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    if (Math.abs(dy) < 5) {
                        return;
                    } else if (dy > 0) {
                        hideFloatWindow();
                    } else {
                        showFloatWindow();
                    }
                }
            }
        });
    }


    /**
     * Returns early when the window is already hidden, so the out animation doesn't replay on
     * every scroll event.
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() == View.GONE)
                return;
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Returns early when the window is already visible, so the in animation plays once per reveal.
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility() == View.VISIBLE)
                return;
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }
}
