/*
 * Shows follow entries in a paged RecyclerView with pull-to-refresh, asking
 * FollowListPresenterImpl for data and receiving it back in showFollowListData. initView wires the
 * title and back button, builds the adapter over mDataList, installs the pull handler and triggers
 * one automatic refresh 150 ms later. Refresh and first load replace the adapter's data, while
 * load-more appends to it. Every reply ends the pull animation, and the adapter's load-more footer
 * is driven through loadMoreComplete and loadMoreEnd. Tapping an item opens BrowserPostFragment
 * with that item's tid and position.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.FollowEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.adapter.FollowListAdapter;
import com.dranemex.eduvideo.mvp.contract.FollowListContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.FollowListPresenterImpl;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class FollowListFragment extends BaseFragment<FollowListContract.Presenter>
        implements FollowListContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rlv_follow)
    RecyclerView mRlv_floow;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_follow)
    LinearLayout llNoFollow;
    private TextView mTv_back;
    private TextView mTv_title;
    /**
     * Initial list handed to the adapter in initRecycleView.
     */
    private List<FollowEntity> mDataList = new ArrayList<>();
    private FollowListAdapter mAdapter;

    /**
     * 初始化RefreshLayout
     */
    private void initRefreshLayout() {
        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout framePtr) {
                // A pull with items already shown asks for a refresh, and an empty list asks for a
                // first load; both request with "new", while paging uses "old".
                if (mAdapter.getData().size() > 0) {
                    mPresenter.refreshData(LoadType.REFRESH, "new");
                } else {
                    mPresenter.loadData(LoadType.LOAD, "new");
                }
            }
        });
    }

    /**
     * layout 首次进行自动刷新
     */
    private void autoRefresh() {
        mRlv_floow.scrollToPosition(0);
        // The refresh is delayed by 150 ms, and the null check covers the case where unbind has
        // already cleared pcflRefresh before the runnable runs.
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

    /**
     * 初始化RecycldView
     */
    private void initRecycleView() {
        mRlv_floow.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new FollowListAdapter(getContext(), this, mDataList);
        // Load-more calls onLoadMoreRequested as the list scrolls toward its end, with
        // CustomLoadMoreView as the footer.
        mAdapter.setOnLoadMoreListener(this, mRlv_floow);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the post for the tapped row, passing its tid and position plus a result
                // value of 0.
                Bundle bundle = BrowserPostFragment.newIntent(mAdapter.getItem(position).getTid(), position);
                bundle.putInt("result", 0);
                Navigation.findNavController(getView()).navigate(R.id.action_followListFragment_to_browserPostFragment,bundle);
            }
        });
        mRlv_floow.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow_list;
    }


    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        mTv_title = v.findViewById(R.id.tv_title);
        mTv_title.setText("关注");
        mTv_back = v.findViewById(R.id.tv_back);
        mTv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(FollowListFragment.this.view).navigateUp();
            }
        });
        initRecycleView();
        initRefreshLayout();
        autoRefresh();
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected FollowListContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so it reports back through
        // showFollowListData.
        return new FollowListPresenterImpl(getContext(), this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Pages with "old"; the reply arrives as LoadType.MORE.
        mPresenter.loadMoreData(LoadType.MORE, "old");
    }

    @Override
    public void showFollowListData(LoadType loadType, int errNo, ArrayList<FollowEntity> followEntityArrayList) {
        switch (loadType) {
            case REFRESH:
            case LOAD:
                // A successful reply replaces the whole list. An empty success shows the empty
                // view, and an error keeps the list and the refresh layout so the user can retry.
                if (errNo == 0) {
                    // The data is cleared before insertion, so adding at index 0 yields exactly
                    // the new page.
                    mAdapter.getData().clear();
                    if (followEntityArrayList != null && followEntityArrayList.size() > 0) {
                        mAdapter.addData(0, followEntityArrayList);
                        llNoFollow.setVisibility(View.GONE);
                        mRlv_floow.setVisibility(View.VISIBLE);
                    } else {
                        showEmptyView();
                    }
                    mAdapter.notifyDataSetChanged();
                } else {
                    llNoFollow.setVisibility(View.GONE);
                    pcflRefresh.setVisibility(View.VISIBLE);
                }
                // Resets the footer after a refresh or load so paging can resume.
                mAdapter.loadMoreComplete();
                break;
            case MORE:
                // An empty page or an error calls loadMoreEnd, marking the footer as at the end of
                // the list.
                if (errNo == 0) {
                    if (followEntityArrayList != null && followEntityArrayList.size() > 0) {
                        mAdapter.addData(followEntityArrayList);
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    mAdapter.loadMoreEnd();
                }
                break;
        }
        // Ends the pull header for every load type, including load-more replies.
        pcflRefresh.refreshComplete();
        if (loadType == LoadType.REFRESH || loadType == LoadType.LOAD) {
            //当 header view 与 empty view 被添加时，就自动处理不显示 load more view
            // 强制使用disableLoadMoreIfNotFullPage 方法去处理 load more view 显示
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    private void showEmptyView() {
        // The empty view takes the place of the list. The refresh layout stays, so a pull can load
        // again.
        llNoFollow.setVisibility(View.VISIBLE);
        mRlv_floow.setVisibility(View.GONE);
    }
}
