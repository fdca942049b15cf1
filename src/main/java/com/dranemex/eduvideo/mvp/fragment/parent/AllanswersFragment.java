/*
 * Shows a pull-to-refresh list of posts for the class id in the fragment arguments, loaded through
 * AllanswersPresenterImpl. initData reads class_id and lesson_id. initView hides the main
 * activity's tab bar, builds the RecyclerView and adapter over mDtaList, installs the refresh
 * handler and schedules an automatic refresh. Pulling down calls the presenter's refreshData and
 * reaching the end calls loadData; results come back through onLoadComplete, which edits mDtaList
 * in place. Tapping a row opens browserPostFragment for that post's tid, and event ids 260 and 261
 * start a new automatic refresh.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.AllanswersPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.AllanswersPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.AllanswersPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class AllanswersFragment extends BaseFragment<AllanswersPostContract.Presenter> implements AllanswersPostContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView idStickynavlayoutInnerscrollview;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;

    /**
     * Handed to the adapter once. onLoadComplete changes this same instance rather than replacing
     * it, so the adapter keeps showing it.
     */
    private List<AllanswersPostEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();
    private AllanswersAdapter mAdapter;
    private AllanswersPostEntity mEntity;
    private String CLASS_ID;
    /**
     * Starts at 0 and is never reassigned here, so checkCanDoRefresh depends only on whether the
     * content can be pulled down.
     */
    private int mVerticalOffset = 0;
    private MainActivity mainActivity;
    private String LESSON_ID;

    public AllanswersFragment() {
    }

    /**
     * Stores both ids under "class_id" and "lesson_id", the keys initData reads back.
     */
    public static AllanswersFragment newInstance(String CLASS_ID, String LESSON_ID) {
        AllanswersFragment surveyFragment = new AllanswersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", CLASS_ID);
        bundle.putString("lesson_id", LESSON_ID);
        surveyFragment.setArguments(bundle);
        return surveyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_qa_list;
    }

    @Override
    protected AllanswersPostContract.Presenter getPresenter() {
        return new AllanswersPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host to be MainActivity. The tab bar is hidden while this list is
        // shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initRecyclerView();
        initSmartRefreshLayout();
        autoRefresh();
    }

    private void initRecyclerView() {
        idStickynavlayoutInnerscrollview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AllanswersAdapter(getContext(), mDtaList);
        idStickynavlayoutInnerscrollview.setAdapter(mAdapter);
        idStickynavlayoutInnerscrollview.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(10).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, idStickynavlayoutInnerscrollview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * 自动刷新
     */
    private void autoRefresh() {
        // The 150 ms delay defers the refresh until after the current setup. The null check covers
        // ptrFrameLayout having been cleared before the runnable runs.
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * 下拉刷新
     */
    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The request result arrives later in onLoadComplete with LoadType.REFRESH.
                mPresenter.refreshData(CLASS_ID);
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is scrolled to its top.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {
        CLASS_ID = getArguments().getString("class_id");
        LESSON_ID = getArguments().getString("lesson_id");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list nears its end. The presenter answers through
        // onLoadComplete with LoadType.MORE.
        mPresenter.loadData(CLASS_ID);
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType loadType, List<AllanswersPostEntity.ResultBean.ListBean> list) {
        // A null or empty refresh result leaves the current rows untouched instead of clearing
        // them. For example, if 20 rows are shown and a refresh returns nothing, the same 20 rows
        // stay.
        if (loadType == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {
                Log.i("有没有数据", list.toString());
                mDtaList.clear();
                mDtaList.addAll(list);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            // For MORE, an error calls loadMoreFail so the user can retry. A non-empty page is
            // appended, and an empty page calls loadMoreEnd so no further page is requested.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (list != null && list.size() != 0) {
                    mDtaList.addAll(list);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        // Every path, including a loadType that matches neither case, ends with a full redraw and
        // stops the pull indicator.
        mAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadEntity(AllanswersPostEntity entity) {
        mEntity = entity;
        // The gid is passed up only when this fragment is nested in MyClassQAFragment and the
        // entity has a result; otherwise the entity is just stored.
        if (getParentFragment() instanceof MyClassQAFragment) {
            if (mEntity != null && mEntity.getResult() != null) {
                ((MyClassQAFragment) getParentFragment()).setGID(mEntity.getResult().getGid());
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View view) {

    }

    /**
     * item点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The adapter's data is mDtaList, so position indexes the same list that onLoadComplete
        // fills.
        AllanswersPostEntity.ResultBean.ListBean itemData = (AllanswersPostEntity.ResultBean.ListBean) adapter.getData().get(position);
        // Opens the tapped post by its tid, with true as the second argument to newIntent.
        Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(itemData.getTid(), true));
    }

    @Override
    public void onEventBus(EventBusMessage event) {
        switch (event.getId()) {
            // Case 260 has no statements of its own and falls through to 261, so both ids restart
            // the automatic refresh.
            case 260:
//                刷新
            case 261:
                autoRefresh();
                break;

            default:
                break;
        }
    }
}
