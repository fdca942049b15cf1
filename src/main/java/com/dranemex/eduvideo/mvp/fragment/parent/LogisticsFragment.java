/*
 * Shows one shipment's tracking page: a header image and title read from shared preferences, the
 * carrier name and tracking number, and a pull-to-refresh list of trace entries. A refresh starts
 * automatically shortly after the view is set up and calls the presenter's refreshData. The
 * presenter answers through onLoadComplete for the list and onLoadCompleteData for the carrier
 * details. mDtaList is the same list the adapter holds, so onLoadComplete edits it in place and
 * then notifies the adapter, which runs mEmptyObserver to switch between the list and the empty
 * view.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.MyLogisticsAdapter;
import com.dranemex.eduvideo.mvp.contract.MyLogisticContract;
import com.dranemex.eduvideo.mvp.contract.MyLogisticEntity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyLogisticPresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class LogisticsFragment extends BaseFragment<MyLogisticContract.Presenter> implements MyLogisticContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {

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
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;

    private MyLogisticsAdapter mAdapter;
    /**
     * Never changed in this class, so checkCanDoRefresh depends only on whether the content can be
     * pulled down.
     */
    private int mVerticalOffset = 0;
    /**
     * Built in the constructor so it exists before the adapter is registered. On each change, a
     * count of 0 shows llNoClass and hides both the list and the pull-to-refresh layout.
     */
    private RecyclerView.AdapterDataObserver mEmptyObserver;
    /**
     * The adapter is given this same instance, so it must be changed in place, never reassigned.
     */
    private List<MyLogisticEntity.ResultBean.TracesBean> mDtaList;
    private MainActivity mainActivity;
    @BindView(R.id.tv_konglist)
    TextView tvKonglist;
    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;
    @BindView(R.id.tv_title_biao)
    TextView tvTitleBiao;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_message_tow)
    TextView tvMessageTow;

    public LogisticsFragment() {
        mEmptyObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // The null checks cover notifications that arrive before the views are bound or
                // after they are cleared.
                if (mAdapter != null && llNoClass != null && recyclerQuesAndans != null) {
                    if (mAdapter.getItemCount() == 0) {
                        llNoClass.setVisibility(View.VISIBLE);
                        recyclerQuesAndans.setVisibility(View.GONE);
                        ptrFrameLayout.setVisibility(View.GONE);
                    } else {
                        llNoClass.setVisibility(View.GONE);
                        recyclerQuesAndans.setVisibility(View.VISIBLE);
                        ptrFrameLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        };
        mDtaList = new ArrayList<>();
    }

    @Override
    protected MyLogisticContract.Presenter getPresenter() {
        return new MyLogisticPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // Hides the host MainActivity's tab bar; a host of any other type throws
        // ClassCastException on the cast above.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Title and image URL come from shared preferences under these two keys and go straight to
        // the header views.
        String image = SharePreferencesUtils.getString(getContext(), "Wlimage");
        String title = SharePreferencesUtils.getString(getContext(), "Wltitle");
        tvTitleBiao.setText(title);
        ZLImageLoader.getInstance().displayImage(getContext(),image,ivBigImage);
        tvTitle.setText("物流详情");
        // The refresh is posted with a 150 ms delay, so it runs after initSmartRefreshLayout and
        // initRecyclerView below have set the handler and adapter it needs.
        autoRefresh();

        initSmartRefreshLayout();


        initRecyclerView();

    }

    /**
     * init RecyclerView
     */
    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyLogisticsAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyLogisticEntity.ResultBean.TracesBean tracesBean = mDtaList.get(position);
            }
        });
        mAdapter.registerAdapterDataObserver(mEmptyObserver);

    }


    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may have been unbound, leaving this field null, if the fragment is torn
                // down within the delay.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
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
                // The presenter reports back through onLoadComplete and onLoadCompleteData.
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //1、如果上滑或者header已经消失，就不下拉
                //2、检测内容是否可以继续向上移动，如果不能移动就不下拉
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);

            }
        });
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
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_logistic;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onLoadComplete(boolean isFailed, LoadType type, List<MyLogisticEntity.ResultBean.TracesBean> list) {

        // On refresh, a non-empty list replaces the contents, while a null or empty one keeps the
        // old entries; isFailed is ignored. loadMoreEnd then marks that no further pages exist.
        if (type == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {
                Log.i("有没有数据",list.toString());
                mDtaList.clear();
                mDtaList.addAll(list);

            }
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        } else if (type == LoadType.MORE) {

            // A failed request and an empty page are treated alike, as a failed load-more; only a
            // non-empty page is appended.
            if (isFailed) {
                mAdapter.loadMoreFail();
            } else {
                if (list == null || list.size() == 0) {
                    mAdapter.loadMoreFail();
                } else {
                    Log.i("有没有数据",list.toString());
                    mDtaList.addAll(list);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs for every type: it ends the refresh spinner, and the notify runs mEmptyObserver to
        // pick the empty view or the list.
        ptrFrameLayout.refreshComplete();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadCompleteData(boolean isFailed, LoadType type, MyLogisticEntity.ResultBean resultBean) {

        // Uses only resultBean; isFailed and type are not read, and a null resultBean throws
        // NullPointerException.
        tvMessage.setText("物流公司   "+resultBean.getExpress_name());
        tvMessageTow.setText("物流单号   "+resultBean.getTrack_num());


    }

}
