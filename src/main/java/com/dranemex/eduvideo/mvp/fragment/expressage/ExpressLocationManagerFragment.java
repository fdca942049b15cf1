/*
 * Shows the user's delivery addresses in a pull-to-refresh list and lets them add, edit, delete or
 * mark one as default. initView wires the views, and a delayed auto-refresh then triggers the
 * presenter's loadData. The presenter reports back through onLoadComplete, whose callBack string
 * selects between a list reload, a delete result and a set-default result. Delete and set-default
 * go through deleteOrModify and reload the list when isComplete is false, and event-bus message
 * 420 also reloads it. When a static itemCanClick flag on GiftSubmitFragment, PostagePayFragment
 * or LessonPayFragment is true, tapping a row returns to the previous screen and posts the chosen
 * address as message 435.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.expressage.adapter.ExpressLocationAdapter;
import com.dranemex.eduvideo.mvp.fragment.expressage.bean.ExpressLocationBean;
import com.dranemex.eduvideo.mvp.fragment.expressage.contract.ExpressLocationFragmentContract;
import com.dranemex.eduvideo.mvp.fragment.expressage.presenter.ExpressLocalManagerPresenterImpl;
import com.dranemex.eduvideo.mvp.fragment.parent.GiftSubmitFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.LessonPayFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.PostagePayFragment;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class ExpressLocationManagerFragment extends BaseFragment<ExpressLocationFragmentContract.Presenter> implements ExpressLocationFragmentContract.View<ExpressLocationBean> {

    private TextView mTvBack, mTv_Kefu;
    private PtrClassicFrameLayout mPtrFrameLayout;
    private RecyclerView mRecycler;
    private TextView mTvRight;
    private ExpressLocationAdapter mExpressLocationAdapter;
    /**
     * Stays 0 in this class, so checkCanDoRefresh reduces to the library's pull-down check.
     */
    private int mVerticalOffset = 0;
    /**
     * This is the list the adapter receives in initRecyclerView. onLoadComplete clears and refills
     * this same instance and then notifies the adapter, so assigning a new list to the field would
     * leave the adapter showing stale rows.
     */
    private ArrayList<ExpressLocationBean.ListBean> mDataList = new ArrayList<>();
    private boolean mItemCanClick = false;
    /**
     * Bundle key under which the edit button passes the selected ListBean to the address
     * destination. The add button navigates with no bundle, so the key is present only for edits.
     */
    public static final String KEY_LOCATION_MESSAGE = "key_location_message";

    public static ExpressLocationManagerFragment newInstance() {
        ExpressLocationManagerFragment localManagerFragment = new ExpressLocationManagerFragment();
        Bundle bundle = new Bundle();
        localManagerFragment.setArguments(bundle);
        return localManagerFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_expressage_local_manager;
    }

    @Override
    protected ExpressLocationFragmentContract.Presenter getPresenter() {
        return new ExpressLocalManagerPresenterImpl(getContext(), this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Hides the activity's tab bar while this screen is shown. The cast assumes the host is
        // MainActivity, and a null activity skips this step.
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            if (activity.tablayout.getVisibility()==View.VISIBLE) {
                activity.tablayout.setVisibility(View.GONE);
            }
        }
        mTvBack = view.findViewById(R.id.tv_back);
        mTv_Kefu = view.findViewById(R.id.tv_kefu);
        mPtrFrameLayout = view.findViewById(R.id.ptr_frame_layout);
        mRecycler = view.findViewById(R.id.recycler);
        TextView mTvTitle = view.findViewById(R.id.tv_title);
        mTvRight = view.findViewById(R.id.tv_right);

        mTvTitle.setText("地址管理");
        mTvRight.setText("添加地址");
        mTvRight.setVisibility(View.VISIBLE);

        // autoRefresh only posts a task delayed by 150 ms, so the PtrHandler and adapter set up by
        // the next three calls exist before the refresh fires and calls loadData.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
        initClick();

    }

    @Override
    protected void onEventBus(EventBusMessage eventBusMessage) {
        super.onEventBus(eventBusMessage);
        switch (eventBusMessage.getId()) {
            // address list changed, reload
            case 420:
                LogUtil.v("要刷新了");
                mPresenter.loadData();
                break;
        }
    }

    private void initClick() {
        mTvBack.setOnClickListener(mOnClickListener);
        mTvRight.setOnClickListener(mOnClickListener);
        //添加一个加载更多接口
        mExpressLocationAdapter.setOnLoadMoreListener(mRequestLoadMoreListener, mRecycler);
        mExpressLocationAdapter.setLoadMoreView(new CustomLoadMoreView());
        //点击事件
        mExpressLocationAdapter.setOnItemChildClickListener(mOnItemChildClickListener);
        //item点击事件
        mExpressLocationAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    private void initRecyclerView() {
        mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mExpressLocationAdapter = new ExpressLocationAdapter(R.layout.item_express_location_layout, mDataList);
        mRecycler.setAdapter(mExpressLocationAdapter);
        mRecycler.addItemDecoration(new DividerItemDecoration(getContext()).
                setDividerSpace(1).setDivider(R.color.vipDivider));
    }


    private void initSmartRefreshLayout() {
        //下拉刷新
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header closes right after the request starts rather than when data arrives,
                // and onLoadComplete calls refreshComplete again once the list is in.
                mPresenter.loadData();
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
        // The bean is read from the adapter's data, which is mDataList, so position matches the
        // default-first order shown on screen.
        ExpressLocationBean.ListBean listBean = (ExpressLocationBean.ListBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.tv_del:
                // Deletes by id with operation code "1". The set-default button below sends "2"
                // for the same id.
                mPresenter.deleteOrModify(listBean.getId(), "1");
                break;
            case R.id.tv_edi:
                Bundle bundle = new Bundle();
                bundle.putSerializable(KEY_LOCATION_MESSAGE, listBean);
                // 进行跳转操作
                Navigation.findNavController(view).navigate(R.id.action_expressLocationManagerFragment_to_sitefragment, bundle);
                break;
            case R.id.tv_is_default:
                mPresenter.deleteOrModify(listBean.getId(), "2");
                break;
        }
    };

    //item点击事件
    private BaseQuickAdapter.OnItemClickListener mOnItemClickListener = (adapter, view, position) -> {
        // Rows are selectable only while one of the three static itemCanClick flags is set;
        // otherwise a tap does nothing. navigateUp runs before the post, and the chosen ListBean
        // travels as the payload of message 435.
        if (GiftSubmitFragment.itemCanClick || PostagePayFragment.itemCanClick || LessonPayFragment.itemCanClick) {
            Navigation.findNavController(this.view).navigateUp();
            EventBus.getDefault().post(new EventBusMessage<>(435, adapter.getData().get(position)));
        }
    };

    //点击事件
    private View.OnClickListener mOnClickListener = v -> {
        switch (v.getId()) {
            case R.id.tv_back:
                // Uses the fragment's root view field, not the clicked view, to find the
                // NavController.
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.tv_right:
                // Add goes to the same destination as edit, but without arguments.
                Navigation.findNavController(view).navigate(R.id.action_expressLocationManagerFragment_to_sitefragment);
                break;
        }
    };

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onLoadComplete(boolean isComplete, String callBack, ExpressLocationBean data) {
        if ("0".equals(callBack)) {//默认加载
            // Runs before the null check, so a null response hides the list and refresh layout
            // without clearing them; the old rows then stay in mDataList.
            initShowView(data);
            if (data!=null) {
                LogUtil.v("地址管理："+data.toString());
                mDataList.clear();
                // Moves each entry whose is_default is "1" to the front and keeps the others in
                // order: [A, B(default), C] builds [A], then [B, A], then [B, A, C]. With two
                // defaults, the later one ends up first.
                for (int i = 0; i < data.getList().size(); i++) {
                    ExpressLocationBean.ListBean listBean = data.getList().get(i);
                    if ("1".equals(listBean.getIs_default())) {
                        mDataList.add(0, data.getList().get(i));
                    } else {
                        mDataList.add(data.getList().get(i));
                    }
                }
            }
            mPtrFrameLayout.refreshComplete();
            // The whole list arrives in one response, so load-more is ended and its footer hidden
            // (true).
            mExpressLocationAdapter.loadMoreEnd(true);
            mExpressLocationAdapter.notifyDataSetChanged();
        } else if ("1".equals(callBack)) {//删除
            // A false isComplete shows the success toast and reloads the list. A true value shows
            // the failure toast and leaves the list as it is.
            if (!isComplete) {
                ToastUtil.showToastByType(getContext(), 1, "删除成功");
                mPresenter.loadData();
            } else {
                ToastUtil.showToastByType(getContext(), -1, "删除失败");
            }
        } else {//设置默认
            // Same rule as delete: false reloads the list, and true only shows a toast.
            if (!isComplete) {
                ToastUtil.showToastByType(getContext(), 2, "设置默认地址成功");
                mPresenter.loadData();
            } else {
                ToastUtil.showToastByType(getContext(), 2, "设置默认地址失败");
            }
        }
    }

    private void initShowView(Object data) {
        // Hiding the refresh layout as well removes pull-to-refresh while there is no data to
        // show.
        if (data==null) {
            mPtrFrameLayout.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {

            mPtrFrameLayout.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.VISIBLE);
        }
    }
}
