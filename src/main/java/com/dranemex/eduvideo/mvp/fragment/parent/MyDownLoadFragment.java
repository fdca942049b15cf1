/*
 * Shows the user's downloaded items in a pull-to-refresh list. initView hides the host's tab bar,
 * sets the title, schedules an automatic refresh and then sets up the refresh handler and adapter.
 * A pull calls the presenter's refreshData, and the presenter answers through onLoadComplete. That
 * method updates mDtaList, which the adapter shares, and calls notifyDataSetChanged. The notify
 * runs mEmptyObserver, which swaps between the empty panel and the list. Tapping an item opens the
 * post browser for that item's tid.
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
import com.dranemex.eduvideo.mvp.contract.MyDownLoadContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyDownLoadPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyDownLoadFragment extends BaseFragment<MyDownLoadContract.Presenter> implements MyDownLoadContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;
    @BindView(R.id.tv_clearAll)
    RoundTextView tvClearAll;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.common_toolbar)
    RelativeLayout commonToolbar;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;
    @BindView(R.id.tv_konglist)
    TextView tvKonglist;
    Unbinder unbinder;
    @BindView(R.id.tv_back)
    TextView tvBack;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    Unbinder unbinder1;
    private MyUploadingAdapter mAdapter;
    /**
     * This same list instance is handed to the adapter, so onLoadComplete edits the adapter's data
     * in place and must notify afterwards.
     */
    private List<MyUploadingEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();
    private MainActivity mainActivity;
    /**
     * The refresh handler allows a pull only while this is 0.
     */
    private int mVerticalOffset = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The cast requires the host activity to be MainActivity, because its tablayout is hidden
        // while this screen is shown.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("我的下载");
        // The refresh is posted with a 150 ms delay, so initSmartRefreshLayout and
        // initRecyclerView run first. The handler and adapter therefore exist when onRefreshBegin
        // fires.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyUploadingAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(2).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDtaList directly, because the adapter was built on that
                // same list.
                MyUploadingEntity.ResultBean.ListBean data = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: " + data.getTid() + "哈哈哈");
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(data.getTid(), true));
            }
        });
        mAdapter.registerAdapterDataObserver(mEmptyObserver);
    }

    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the bindings were cleared within those 150 ms, the field is null and the
                // refresh is skipped.
                if (ptrFrameLayout == null) {
                    return;
                }
                ptrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    /**
     * This observer is registered on the adapter, so every notifyDataSetChanged from
     * onLoadComplete runs onChanged. With a count of 0 the list is hidden and the empty panel
     * shows its message; with any other count it is the reverse.
     */
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            if (mAdapter != null) {
                // Both views are null once the bindings are cleared, so a late notification does
                // nothing.
                if (llNoClass != null && recyclerQuesAndans != null) {
                    if (mAdapter.getItemCount() == 0) {
                        llNoClass.setVisibility(View.VISIBLE);
                        tvKonglist.setText("您还没有下载资料哦");
                        recyclerQuesAndans.setVisibility(View.GONE);

                    } else {
                        llNoClass.setVisibility(View.GONE);
                        recyclerQuesAndans.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                // The presenter loads the first page; its result comes back through onLoadComplete
                // with type REFRESH.
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll further up, so a pull in the
                // middle of the list scrolls it instead.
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
    protected MyDownLoadContract.Presenter getPresenter() {
        // Passes this fragment as the contract's View, so the presenter can call onLoadComplete.
        return new MyDownLoadPresenterImpl(getContext(), this);
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType type, List<MyUploadingEntity.ResultBean.ListBean> list) {
        if (type == LoadType.REFRESH) {
            // A null or empty refresh result keeps the items already shown instead of clearing
            // them.
            if (null != list && list.size() != 0) {
                Log.i("有没有数据", list.toString());
                mDtaList.clear();
                mDtaList.addAll(list);
            }
            mAdapter.loadMoreComplete();
            // loadMoreEnd marks the list as having no further pages after a refresh.
            mAdapter.loadMoreEnd();
        } else if (type == LoadType.MORE) {
            // In MORE mode, an error or an empty page both end in loadMoreFail. Only a non-empty
            // page is appended and completed.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (null != list && list.size() != 0) {
                    Log.i("有没有数据", list.toString());
                    mDtaList.addAll(list);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        }
        // Runs for both load types, so the pull-to-refresh header always closes, even after an
        // error.
        ptrFrameLayout.refreshComplete();
        // This notify updates the rows and triggers mEmptyObserver to recompute the empty state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
