/*
 * Shows the user's post browsing history as a pull-to-refresh list, and tapping a row opens that
 * post. initView hides MainActivity's tab bar, schedules an automatic refresh, installs the
 * refresh handler and builds the list. A refresh asks the presenter for data, and the presenter
 * answers through onLoadComplete. onLoadComplete merges the results into mDtaList and notifies the
 * adapter, which fires mEmptyObserver. That observer swaps the list for an empty-state message
 * whenever the adapter holds no items.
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
import com.dranemex.eduvideo.entity.PostRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.PostRecordContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.PostRecordPresenterImpl;
import com.dranemex.eduvideo.utils.DividerItemDecoration;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * 浏览记录
 */
public class PostRecordFragment extends BaseFragment<PostRecordContract.Presenter> implements PostRecordContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {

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
    @BindView(R.id.tv_konglist)
    TextView tvKonglist;
    @BindView(R.id.ll_no_class)
    LinearLayout llNoClass;
    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrFrameLayout;
    Unbinder unbinder;
    Unbinder unbinder1;
    private PostRecordAdapter mAdapter;


    private MainActivity mainActivity;
    /**
     * The same list object is handed to the adapter, so the changes onLoadComplete makes here
     * appear after notifyDataSetChanged.
     */
    private List<PostRecordEntity.ResultBean> mDtaList = new ArrayList<>();
    /**
     * checkCanDoRefresh allows a pull only while this is 0.
     */
    private int mVerticalOffset = 0;

    @Override
    protected PostRecordContract.Presenter getPresenter() {
        return new PostRecordPresenterImpl(getContext(), this);
    }



    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Assumes the host activity is MainActivity; otherwise this cast throws.
        mainActivity = ((MainActivity) getActivity());

        // Hides the main tab bar while the history screen is shown.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        tvTitle.setText("浏览记录");
        // Called before the handler and adapter are set up. Its 150 ms post delay lets the next
        // two calls install both before autoRefresh fires.
        autoRefresh();
        initSmartRefreshLayout();
        initRecyclerView();
    }

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PostRecordAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        recyclerQuesAndans.addItemDecoration(new DividerItemDecoration(getContext()).setDividerSpace(10).setDivider(R.color.vipDivider));
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Position indexes mDtaList directly, because no header view is added to this
                // adapter.
                PostRecordEntity.ResultBean item = mDtaList.get(position);
                Log.i("QuesAns", "onItemClick: " + item.getTid() + "哈哈哈");
                Navigation.findNavController(mView).navigate(R.id.browserPostFragment,BrowserPostFragment.newIntent(item.getTid(),true));
            }
        });
        // Registered after the adapter is built, so every later notifyDataSetChanged reaches the
        // empty-state check.
        mAdapter.registerAdapterDataObserver(mEmptyObserver);
    }

    private RecyclerView.AdapterDataObserver mEmptyObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Guards against a change arriving before the views and adapter exist, or after they
            // are cleared.
            if (null == mAdapter || null == llNoClass || null == recyclerQuesAndans) {
                return;
            }
            if (mAdapter.getItemCount() == 0) {
                llNoClass.setVisibility(View.VISIBLE);
                tvKonglist.setText("您暂时没有浏览记录哦");
                recyclerQuesAndans.setVisibility(View.GONE);
            } else {
                llNoClass.setVisibility(View.GONE);
                recyclerQuesAndans.setVisibility(View.VISIBLE);
            }
        }
    };

    private void autoRefresh() {
        ptrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task can run after the views are released; a null layout then ends
                // it quietly.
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
                mPresenter.refreshData();
                // Called right after the request, so the header collapses without waiting;
                // onLoadComplete also calls it when data arrives.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Both conditions must hold: the offset is 0 and the list content is scrolled to
                // its top.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the fragment's view field to find the NavController for going back.
                Navigation.findNavController(view).navigateUp();
            }
        });
    }


    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadComplete(boolean hasMore, LoadType loadType, List<PostRecordEntity.ResultBean> resultBeans) {
        // On REFRESH, an empty or null result keeps the current rows, and a non-empty one replaces
        // them. loadMoreEnd then marks that no further page follows.
        if (loadType == LoadType.REFRESH) {
            if (resultBeans == null || resultBeans.size() == 0) {

            } else {
                Log.i("有没有数据", resultBeans.toString());
                mDtaList.clear();
                mDtaList.addAll(resultBeans);
            }
            mAdapter.loadMoreComplete();
            mAdapter.loadMoreEnd();

        } else if (loadType == LoadType.MORE) {
            // On MORE, hasMore true is reported as a load failure. When hasMore is false, empty
            // results also fail, while any items are appended. Example: hasMore false with 5 items
            // appends all 5 and calls loadMoreComplete.
            if (hasMore) {
                mAdapter.loadMoreFail();
            } else {
                Log.i("有没有数据", String.valueOf(resultBeans));
                if (resultBeans == null || resultBeans.size() == 0) {
                    mAdapter.loadMoreFail();
                } else {
                    mDtaList.addAll(resultBeans);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Runs on every path, and it is what fires mEmptyObserver to switch between the list and
        // the empty message.
        mAdapter.notifyDataSetChanged();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mEmptyObserver = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_reply;
    }
}
