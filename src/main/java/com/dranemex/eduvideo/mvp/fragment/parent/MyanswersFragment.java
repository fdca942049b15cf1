/*
 * Lists answer posts for one class in a pull-to-refresh list with load-more paging, and opens a
 * post when a row is tapped. newInstance stores the class and lesson ids as arguments, initData
 * reads them back, and the class id goes into every presenter request. Pulling calls refreshData
 * and reaching the list's end calls loadData. The presenter answers through onLoadComplete, which
 * edits mDtaList, the adapter's backing list, and through onLoadEntity, which hands the group id
 * to a MyClassQAFragment parent. Event-bus messages 260 and 261 start a new automatic refresh.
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
import com.dranemex.eduvideo.mvp.presenter.impl.MyanswersPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @explain：全部解答
 */
public class MyanswersFragment extends BaseFragment<AllanswersPostContract.Presenter>
        implements AllanswersPostContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.id_stickynavlayout_innerscrollview)
    RecyclerView idStickynavlayoutInnerscrollview;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    private AllanswersAdapter mAdapter;
    //内容
    private List<AllanswersPostEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();
    private int mVerticalOffset = 0;
    private MainActivity mainActivity;
    private String CLASS_ID;
    private String LESSON_ID;
    private AllanswersPostEntity mEntity;

    public static MyanswersFragment newInstance(String class_id, String lesson_id) {
        MyanswersFragment fragment = new MyanswersFragment();
        Bundle bundle = new Bundle();
        bundle.putString("class_id", class_id);
        bundle.putString("lesson_id", lesson_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected AllanswersPostContract.Presenter getPresenter() {
        return new MyanswersPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initRecyclerView();
        initSmartRefreshLayout();
        // The handler and the adapter are set up before the refresh is posted, so the delayed
        // autoRefresh finds both in place.
        autoRefresh();
    }

    private void initRecyclerView() {
        idStickynavlayoutInnerscrollview.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new AllanswersAdapter(getContext(), mDtaList);
        idStickynavlayoutInnerscrollview.setAdapter(mAdapter);
        idStickynavlayoutInnerscrollview.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(10).setDivider(R.color.vipDivider));
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the user scrolls
        // to the end of the list.
        mAdapter.setOnLoadMoreListener(this, idStickynavlayoutInnerscrollview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_qa_list;
    }


    @Override
    public void onClick(View v) {
    }

    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The refresh is skipped when the delayed runnable runs after the layout field has
                // been cleared.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPresenter.refreshData(CLASS_ID);

                // The header is released right after the request is issued, and released again in
                // onLoadComplete when the result arrives.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                //自己处理刷新事件(多一项判断条件，下拉只在recycleview顶端才生效)
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance.
        CLASS_ID = getArguments().getString("class_id");
        LESSON_ID = getArguments().getString("lesson_id");
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData(CLASS_ID);
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType refreshType, List<AllanswersPostEntity.ResultBean.ListBean> listData) {
        // A non-empty refresh result replaces the list, and an empty or null one keeps the current
        // rows; in both cases the footer returns to its idle state.
        if (refreshType == LoadType.REFRESH) {
            if (null != listData && listData.size() != 0) {
                Log.i("有没有数据", listData.toString());
                mDtaList.clear();
                mDtaList.addAll(listData);
            }
            mAdapter.loadMoreComplete();
        } else if (refreshType == LoadType.MORE) {
            // After a load-more, an error marks the footer as failed, a non-empty page is
            // appended, and an empty or null page marks the end so that no further load is
            // requested.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (null != listData && listData.size() != 0) {
                    mDtaList.addAll(listData);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        mAdapter.notifyDataSetChanged();

        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onLoadEntity(AllanswersPostEntity entity) {
        mEntity = entity;
        // The entity is kept in every case, but the group id is forwarded only when the parent is
        // a MyClassQAFragment and both the entity and its result are non-null.
        if (getParentFragment() instanceof MyClassQAFragment) {
            if (null != mEntity && null != mEntity.getResult()) {
                ((MyClassQAFragment) getParentFragment()).setGID(mEntity.getResult().getGid());
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's data, which is mDtaList, and the navigation call
        // receives its tid and the flag true.
        AllanswersPostEntity.ResultBean.ListBean bean = (AllanswersPostEntity.ResultBean.ListBean) adapter.getData().get(position);
        Navigation.findNavController(mView).navigate(R.id.browserPostFragment,
                BrowserPostFragment.newIntent(bean.getTid(), true)
        );
    }

    @Override
    public void onEventBus(EventBusMessage msg) {
        int msgId = msg.getId();
        // Any other message id is ignored.
        if (msgId == 260 || msgId == 261) {
            autoRefresh();
        }
    }


}
