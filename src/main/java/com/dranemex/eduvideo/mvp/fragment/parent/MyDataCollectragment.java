/*
 * Shows the user's saved study materials in a pull-to-refresh list that pages in more items as the
 * user scrolls. Refresh and load-more requests go to the presenter, which reports back through
 * onLoadComplete. That method rewrites or extends mDtaList, the same list object the adapter was
 * built on, and then notifies the adapter. Each notification runs mEmptyObserver, which shows the
 * empty-state layout instead of the list when there are no items. Tapping a row opens the post
 * browser for that row's tid.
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
import com.dranemex.eduvideo.entity.MyDataCollectEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.MyDataCollectContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyDataCollectPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyDataCollectragment extends BaseFragment<MyDataCollectContract.Presenter> implements MyDataCollectContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    @BindView(R.id.tv_back)
    TextView tvBack;
    Unbinder unbinder1;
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
    @BindView(R.id.tv_konglist)
    TextView tvKonglist;
    private MainActivity mainActivity;
    Unbinder unbinder;

    private MyDataCollectAdapter mAdapter;
    /**
     * Read by checkCanDoRefresh, which allows pull-to-refresh only while this value is 0.
     */
    private int mVerticalOffset = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply;
    }

    @Override
    protected MyDataCollectContract.Presenter getPresenter() {
        return new MyDataCollectPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The host is cast to MainActivity to hide its tab bar, so this fragment must be hosted by
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("资料收藏");
        // The refresh is posted 150 ms ahead, so the PtrHandler and the adapter set up by the next
        // two calls already exist when it fires.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();

    }

    /**
     * Runs on every adapter notification, including the notifyDataSetChanged at the end of
     * onLoadComplete. The null checks stop it from touching views once they have been unbound.
     */
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && llNoClass != null && recyclerQuesAndans != null) {
                if (mAdapter.getItemCount() == 0) {
                    llNoClass.setVisibility(View.VISIBLE);
                    tvKonglist.setText("您还没有收藏的资料哦");
                    recyclerQuesAndans.setVisibility(View.GONE);
                } else {
                    llNoClass.setVisibility(View.GONE);
                    recyclerQuesAndans.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * The adapter holds this same list, which is only cleared and refilled in place, so changes
     * reach it after a notify.
     */
    private List<MyDataCollectEntity.ResultBean> mDtaList = new ArrayList<>();

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MyDataCollectAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext()).
                setDividerSpace(10)
                .setDivider(R.color.vipDivider));

        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);//监听加载更多
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes mDtaList directly, because the adapter reads the same list
                // object.
                MyDataCollectEntity.ResultBean resultBean = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: "+resultBean.getTid()+"哈哈哈");
                Navigation.findNavController(mView)
                        .navigate(R.id.browserPostFragment, BrowserPostFragment.
                                newIntent(resultBean.getTid(),true));
            }
        });
        // From here on, every data change also decides whether the empty-state layout or the list
        // is shown.
        mAdapter.registerAdapterDataObserver(mEmptyObserver);

    }
    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may already be unbound when the 150 ms delay ends, which leaves the
                // field null.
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
                // The presenter's results come back through onLoadComplete with LoadType.REFRESH.
                mPresenter.refreshData();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the offset is zero and the library's default check
                // finds the content at its top.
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
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadComplete(boolean noMore,
                               LoadType loadType,
                               List<MyDataCollectEntity.ResultBean> list) {
        // A refresh that returns a null or empty list keeps the current items, and only a
        // non-empty result replaces them. In both cases the load-more footer is reset.
        if (loadType == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {
                Log.i("有没有数据", list.toString());
                mDtaList.clear();
                mDtaList.addAll(list);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            // For example, a MORE load with noMore false and an empty list falls through to
            // loadMoreFail and shows the failure state rather than the end state.
            if (noMore) {
                mAdapter.loadMoreEnd();
            } else {
                Log.i("有没有数据", String.valueOf(list));
                if (list != null && list.size() != 0) {
                    mDtaList.addAll(list);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreFail();
                }
            }
        }
        // This notify also triggers mEmptyObserver. The refreshComplete call closes the pull
        // header whichever branch ran.
        mAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
