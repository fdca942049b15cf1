/*
 * Shows the user's expired coupons in a pull-to-refresh list. initView sets up the adapter and
 * starts an automatic refresh 150 ms later. The refresh asks the coupon presenter for expired
 * data. The presenter answers through onLoadComplete, which replaces the list, switches between
 * the list and the empty view, and ends the refresh animation. Load-more is turned off and item
 * child clicks do nothing.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.adapter.MyCouponAdapter;
import com.dranemex.eduvideo.mvp.contract.MyCouponContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyCouponPresenterImpl;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 过期优惠券
 */

public class OverTimeFragment extends BaseFragment<MyCouponContract.Presenter> implements MyCouponContract.View , BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.pcfl_refresh)
    PtrClassicFrameLayout pcflRefresh;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;

    private MyCouponAdapter mAdapter;
    /**
     * The adapter is built over this same list, so onLoadComplete changes it in place and then
     * calls notifyDataSetChanged.
     */
    private List<MyCouponEntity> mDtaList = new ArrayList<>();

    private RecyclerViewScrollerLisener recyclerCanScrollLisener;

    public void setRecyclerViewScrollerLisener(RecyclerViewScrollerLisener recyclerCanScrollLisener){
        this.recyclerCanScrollLisener = recyclerCanScrollLisener;
    }

    public static Fragment getInstance() {
        OverTimeFragment fragment = new OverTimeFragment();

        return fragment;
    }


    @Override
    protected MyCouponContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its results come back through
        // onLoadComplete.
        return new MyCouponPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_over_time_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("过期优惠券");
        initRecyclerView();

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onbackForward();

            }
        });
    }


    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyCouponAdapter(getContext(), mDtaList);
        mAdapter.setIsOverTimeFlag(1);
        recyclerview.setAdapter(mAdapter);

        mAdapter.setOnLoadMoreListener(this, recyclerview);
        // The load-more listener is registered but turned off, and onLoadMoreRequested is empty,
        // so all data comes from a refresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);

        pcflRefresh.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both pull-down and the delayed autoRefresh end up here, asking for the expired
                // coupon data.
                mPresenter.refreshOverTimeData();
            }
        });

        recyclerview.scrollToPosition(0);
        // Runs after 150 ms; the null check covers the case where the view is unbound before the
        // task runs.
        pcflRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (pcflRefresh == null) return;
                pcflRefresh.autoRefresh();
            }
        }, 150L);
    }

    /**
     * @param isRefresh 是否是刷新
     * @param type      还有数据，没有数据，加载失败类型
     * @param list      数据集合
     * @param bIsLeft   是否还有剩余数据
     */
    @Override
    public void onLoadComplete(boolean isRefresh, LoadType type, List<MyCouponEntity> list, boolean bIsLeft) {
        // A null list keeps the previous data, while an empty list clears it.
        if (list != null) {
            mDtaList.clear();
            mDtaList.addAll(list);
        }
        // Example: an empty result with bIsLeft false shows the empty view; an empty result with
        // bIsLeft true keeps the list visible.
        if (mAdapter.getData().size() == 0 && !bIsLeft) {
            showNoCouponBG();
        } else {
            recyclerview.setVisibility(View.VISIBLE);
            llNoClass.setVisibility(View.GONE);
        }

        // Ends the pull animation on every callback, including one with no data.
        pcflRefresh.refreshComplete();


        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    public void showNoCouponBG() {
        recyclerview.setVisibility(View.GONE);
        llNoClass.setVisibility(View.VISIBLE);
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Callback type held by setRecyclerViewScrollerLisener; canScroll receives a single flag.
     */
    public interface RecyclerViewScrollerLisener{
        void canScroll(boolean flag);
    }
}
