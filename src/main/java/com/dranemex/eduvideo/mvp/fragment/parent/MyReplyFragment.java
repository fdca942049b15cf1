/*
 * Shows the user's replies in a pull-to-refresh list backed by mDtaList, which the adapter is
 * built over and onLoadComplete fills. initView posts an automatic refresh, then sets the refresh
 * handler and the adapter; the posted refresh runs only after both are in place. The handler asks
 * the presenter to refresh, and the presenter answers through onLoadComplete. That method's
 * notification lets an adapter observer switch between the list and the empty layout. Tapping a
 * row opens that reply's thread in the post browser.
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
import com.dranemex.eduvideo.entity.MyReplyEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.ReplyContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.ReplyPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class MyReplyFragment extends BaseFragment<ReplyContract.Presenter> implements ReplyContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

    Unbinder unbinder;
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
    /**
     * Gates pull-to-refresh in checkCanDoRefresh: a pull is allowed only while this is 0.
     */
    private int mVerticalOffset = 0;
    /**
     * Built over mDtaList in initRecyclerView. onLoadComplete edits that list and then calls
     * notifyDataSetChanged, and the item click reads rows from it.
     */
    private ReplyAdapter mAdapter;
    private MainActivity mainActivity;

    @Override
    protected ReplyContract.Presenter getPresenter() {
        return new ReplyPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("我的回复");
        // autoRefresh only posts a runnable for 150 ms later, so by the time the refresh starts,
        // the handler and adapter set up below already exist.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new ReplyAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext())
                .setDividerSpace(10).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                // Position i indexes mDtaList directly; the tid of the reply's thread, not the
                // reply's own tid, picks the post to open.
                MyReplyEntity.ResultBean resultBean = mDtaList.get(i);
                String tid = resultBean.getThread().getTid();
                Log.i("QuesAns", "onItemClick: " + resultBean.getTid() + "哈哈哈");
                //跳转
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(tid, false));
            }
        });

        mAdapter.registerAdapterDataObserver(mEmptyObserver);

    }


    /**
     * Starts the pull animation 150 ms after the call; the null check skips it if the bindings
     * were cleared before the runnable ran.
     */
    private void autoRefresh() {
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
     * Only whole-set changes reach onChanged, and onLoadComplete produces one on every call. The
     * null checks cover calls after unbinding.
     */
    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mAdapter != null && llNoClass != null && recyclerQuesAndans != null) {
                if (mAdapter.getItemCount() == 0) {
                    llNoClass.setVisibility(View.VISIBLE);
                    recyclerQuesAndans.setVisibility(View.GONE);
                } else {
                    llNoClass.setVisibility(View.GONE);
                    recyclerQuesAndans.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    public void initSmartRefreshLayout() {
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is closed right after the request is sent, not when data arrives;
                // onLoadComplete calls refreshComplete again once the presenter answers.
                mPresenter.refreshData();
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when mVerticalOffset is 0 and the content is at its top, as
                // PtrDefaultHandler reports.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    /**
     * Field initializers run before initView, so this list already exists when initRecyclerView
     * hands it to the adapter, even though it is declared further down.
     */
    private List<MyReplyEntity.ResultBean> mDtaList = new ArrayList<>();

    /**
     * 上拉加载更多
     */
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply;
    }

    @Override
    protected void initData() {
        // The back arrow pops this destination off the navigation stack.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(view).navigateUp();
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onLoadComplete(boolean netError, LoadType type, List<MyReplyEntity.ResultBean> beans) {
        // A refresh replaces the rows whenever it returns a list. `loadMoreEnd` then marks paging
        // as finished.
        if (type == LoadType.REFRESH) {
            // A null list keeps the old rows, while an empty list clears them.
            if (beans != null) {
                Log.i("有没有数据", beans.toString());
                mDtaList.clear();
                mDtaList.addAll(beans);
            }
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();
        } else if (type == LoadType.MORE) {
            // For a next page, a network error and a null or empty result both show the load-more
            // failure footer; only a non-empty list is appended.
            if (netError) {
                mAdapter.loadMoreFail();
            } else {
                Log.i("有没有数据", String.valueOf(beans));
                if (beans == null || beans.size() == 0) {
                    mAdapter.loadMoreFail();
                } else {
                    mDtaList.addAll(beans);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs for every type, so the empty observer re-checks the row count each time. A LOAD
        // result matches neither branch and only reaches these two calls.
        mAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void resumeInit(View rootView, Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }
}
