/*
 * Lists the user's shipments in a pull-to-refresh list with a load-more footer. A delayed
 * auto-refresh calls the presenter's refreshData, and onLoadComplete, keyed by the callBack string
 * and a LoadType, either replaces or appends rows. The detail button saves the shipment's courier,
 * tracking number, title and image in shared preferences and opens the logistics screen. The
 * status button asks the presenter to confirm receipt, and a successful result reloads the list.
 * The right title button opens address management.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.adapter.ExpressAdapter;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.ExpressContract;
import com.dranemex.eduvideo.mvp.fragment.expressage.presenter.ExpressPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class ExpressageFragment extends BaseFragment<ExpressContract.Presenter> implements ExpressContract.View<ExpressBean.ListBean> {

    private TextView mTvBack;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private RecyclerView mRecycler;
    private ExpressAdapter mExpressAdapter;
    private TextView mTvRight;
    /**
     * Stays 0 here, so only the library's pull-down check decides whether a refresh may start.
     */
    private int mVerticalOffset = 0;
    /**
     * This is the same list instance the adapter displays. onLoadComplete changes it in place and
     * then calls notifyDataSetChanged.
     */
    private ArrayList<ExpressBean.ListBean> mDtaList = new ArrayList<>();
    private MainActivity mainActivity;

    public static ExpressageFragment newInstance() {
        ExpressageFragment expressageFragment = new ExpressageFragment();
        Bundle bundle = new Bundle();
        expressageFragment.setArguments(bundle);
        return expressageFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expressage;
    }

    @Override
    protected ExpressContract.Presenter getPresenter() {
        return new ExpressPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The activity is kept in a field. The tab bar is hidden only if the host activity is
        // present and the tab bar is visible.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity != null) {
            if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
                mainActivity.tablayout.setVisibility(View.GONE);
            }
        }
        mTvBack = view.findViewById(R.id.tv_back);
        mPtrFrameLayout = view.findViewById(R.id.ptr_frame_layout);
        mRecycler = view.findViewById(R.id.recycler);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        mTvRight = view.findViewById(R.id.tv_right);

        mTvTitle.setText("我的快递");
        mTvRight.setText("地址管理");
        mTvRight.setVisibility(View.VISIBLE);

        // The refresh is posted 150 ms later, after the handler and adapter set up below are in
        // place.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
        initClick();
    }

    @Override
    protected void initData() {

    }


    private void initClick() {
        mTvBack.setOnClickListener(mOnClickListener);
        mTvRight.setOnClickListener(mOnClickListener);
        //点击事件
        mExpressAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        //item点击事件
        mExpressAdapter.setOnItemClickListener(mOnItemClickListener);
    }


    private void initRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mExpressAdapter = new ExpressAdapter(R.layout.item_express, mDtaList);
        mRecycler.setAdapter(mExpressAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext()).
                setDividerSpace(1).setDivider(R.color.vipDivider));
        // The load-more view is configured here. After a refresh, disableLoadMoreIfNotFullPage in
        // onLoadComplete turns it off when the first page does not fill the screen.
        mExpressAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecycler);
        mExpressAdapter.setLoadMoreView(new CustomLoadMoreView());
    }


    private void initSmartRefreshLayout() {
        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh uses refreshData, while the confirm-receipt path reloads through
                // loadData. The header closes at once, and onLoadComplete closes it again.
                mPresenter.refreshData();
                mPtrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    private void autoRefresh() {
        mPtrFrameLayout.postDelayed(() -> {
            if (mPtrFrameLayout == null) {
                return;
            }
            mPtrFrameLayout.autoRefresh();
        }, 150);
    }

    private BaseQuickAdapter.RequestLoadMoreListener mRequestLoadMoreListener = new BaseQuickAdapter.RequestLoadMoreListener() {
        @Override
        public void onLoadMoreRequested() {

        }
    };

    //子item点击事件
    private BaseQuickAdapter.OnItemChildClickListener mOnItemChildClickListener = (adapter, view, position) -> {
        switch (view.getId()) {
            case R.id.bt_express_detail:
                List<ExpressBean.ListBean> data = (List<ExpressBean.ListBean>) adapter.getData();
                String express = data.get(position).getExpress();//快递名称
                String track_num = data.get(position).getTrack_num();//快递单号
                String img = data.get(position).getImg();//快递图片
                String title = data.get(position).getTitle();//快递标题
                // Navigation needs at least one of courier name or tracking number; the toast is
                // shown only when both are empty. The four values are written to shared
                // preferences under these exact keys rather than passed as arguments, so any
                // reader has to use the same key strings.
                if (!TextUtils.isEmpty(express) || !TextUtils.isEmpty(track_num)){
                    SharePreferencesUtils.putString(getContext(), "express", express);
                    SharePreferencesUtils.putString(getContext(), "trck_num", track_num);
                    SharePreferencesUtils.putString(getContext(), "Wltitle", title);
                    SharePreferencesUtils.putString(getContext(), "Wlimage", img);
                    // this.view is the fragment's root view; the lambda's own view parameter is
                    // the clicked child.
                    Navigation.findNavController(this.view).navigate(R.id.action_mainFragment_to_logisticsFragment);
                }else {
                    showToast("暂无物流信息");
                }
                break;
            case R.id.bt_express_status:
                ExpressBean.ListBean listBean = (ExpressBean.ListBean) adapter.getData().get(position);
                //确认收货
                if (listBean.getIs_received().equals("0")) {
                    mPresenter.sureExpress(listBean.getId(),listBean.getType());
                }
                break;
        }
    };

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = (adapter, view, position) -> {

    };

    //点击事件
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.tv_right:
                Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_expressLocationManagerFragment);
                break;
        }
    };


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onLoadComplete(boolean isComplete, String callBack, LoadType type, List<ExpressBean.ListBean> data) {
        if ("getMyExpress".equals(callBack)) {
            // initShowView reads data.size(), so data must be non-null here. An empty result hides
            // the list and the refresh layout.
            initShowView(data);
            if (type == LoadType.REFRESH) {
                // An empty refresh keeps the previous rows in mDtaList, even though initShowView
                // has just hidden them.
                if (data.size() != 0) {
                    Log.i("有没有数据", data.toString());
                    mDtaList.clear();
                    mDtaList.addAll(data);
                }
                mExpressAdapter.loadMoreComplete();
            } else if (type == LoadType.MORE) {
                // For paging, a false isComplete marks the load as failed, true with no rows ends
                // paging, and true with rows appends them: 10 rows shown plus 5 returned gives 15.
                if (!isComplete) {
                    mExpressAdapter.loadMoreFail();
                } else {
                    if (data.size() == 0) {
                        mExpressAdapter.loadMoreEnd();
                    } else {
                        mDtaList.addAll(data);
                        mExpressAdapter.loadMoreComplete();
                    }
                }
            }
            mExpressAdapter.notifyDataSetChanged();
            mPtrFrameLayout.refreshComplete();
            // After a refresh, load-more is turned off when the rows do not fill the screen, so a
            // short list shows no footer.
            if (type == LoadType.REFRESH) {
                mExpressAdapter.disableLoadMoreIfNotFullPage();
            }
        } else if ("confirmReceipt".equals(callBack)) {
            //确认收货
            if (isComplete) {
                ToastUtil.showToastByType(getContext(), 1, "已收货");
                // Here success is a true isComplete, and the list reloads through loadData rather
                // than refreshData.
                mPresenter.loadData();
            }else {
                ToastUtil.showToastByType(getContext(), -1, "网络错误");
            }
        }

    }


    private void initShowView(List<ExpressBean.ListBean> listBeans) {
        // Takes the raw response list, not mDtaList, so visibility follows the latest response.
        if (listBeans.size() == 0) {
            mPtrFrameLayout.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mPtrFrameLayout.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

}
