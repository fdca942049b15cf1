/*
 * Shows the user's uploaded files in a pull-to-refresh list and opens a post when a row is tapped.
 * initView hides the host activity's tab bar, schedules an automatic refresh and wires the refresh
 * handler and the adapter. A pull calls the presenter's refreshData, and the presenter reports
 * back through onLoadComplete, which updates mDtaList, settles the load-more footer and the
 * refresh header, and calls notifyDataSetChanged. That notification reaches mEmptyObserver, which
 * switches between the list and the empty-state layout. mDtaList is shared by the fragment and the
 * adapter, so the click handler reads rows from it directly.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyUploadingEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.MyUploadingContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyUploadingPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain：我的上传
 */
public class MyUploadingFragment extends BaseFragment<MyUploadingContract.Presenter>
        implements MyUploadingContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;
    @BindView(R.id.tv_konglist)
    TextView tvKonglist;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    Unbinder unbinder;
    Unbinder unbinder1;

    private MyUploadingAdapter mAdapter;
    private int mVerticalOffset = 0;
    private MainActivity mainActivity;
    //监听数据的变化，数据为空时显示对应的布局
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && llNoClass != null && recyclerQuesAndans != null) {
                if (mAdapter.getItemCount() == 0) {
                    llNoClass.setVisibility(View.VISIBLE);
                    tvKonglist.setText("您还没有上传的资料哦");
                    recyclerQuesAndans.setVisibility(View.GONE);
                } else {
                    llNoClass.setVisibility(View.GONE);
                    recyclerQuesAndans.setVisibility(View.VISIBLE);
                }
            }
        }
    };
    //内容
    private List<MyUploadingEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();

    @Override
    protected MyUploadingContract.Presenter getPresenter() {
        return new MyUploadingPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("我的上传");
        // The refresh is posted 150 ms later, so when it runs, initSmartRefreshLayout and
        // initRecyclerView below have already installed the handler and the adapter it relies on.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter receives mDtaList itself, so clearing or appending to that list in
        // onLoadComplete changes the adapter's data.
        mAdapter = new MyUploadingAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(2).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mDtaList, which is the adapter's own list, and the row's tid
                // goes to BrowserPostFragment.newIntent together with the flag true.
                MyUploadingEntity.ResultBean.ListBean listBean = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: " + listBean.getTid() + "哈哈哈");
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment,
                        BrowserPostFragment.newIntent(listBean.getTid(), true)
                );
            }
        });

        mAdapter.registerAdapterDataObserver(mEmptyObserver);
    }

    private void autoRefresh() {

        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed runnable can run after the views are unbound, when ptrFrameLayout is
                // null; in that case the refresh is skipped.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }

    public void initSmartRefreshLayout() {

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //自己处理刷新事件(多一项判断条件，下拉只在recycleview顶端才生效)
                return mVerticalOffset == 0 && PtrDefaultHandler
                        .checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadComplete(boolean isError, LoadType refreshType, List<MyUploadingEntity.ResultBean.ListBean> listData) {
        // On refresh, a non-empty result replaces the list, and an empty or null one keeps the old
        // rows; loadMoreEnd then puts the footer in its no-more-data state.
        if (refreshType == LoadType.REFRESH) {
            if (null != listData && listData.size() != 0) {
                Log.i("有没有数据", listData.toString());
                mDtaList.clear();
                mDtaList.addAll(listData);
            }
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        } else if (refreshType == LoadType.MORE) {
            // For a load-more, an error or an empty result puts the footer in the failed state,
            // and a non-empty result is appended after the existing rows.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                Log.i("有没有数据", listData.toString());
                if (null != listData && listData.size() != 0) {
                    mDtaList.addAll(listData);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        }
        // On every path the header is released and the adapter notified, which also makes
        // mEmptyObserver recheck the empty state.
        ptrFrameLayout.refreshComplete();
        mAdapter.notifyDataSetChanged();
    }
}
