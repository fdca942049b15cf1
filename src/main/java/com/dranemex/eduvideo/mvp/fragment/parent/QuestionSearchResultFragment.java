/*
 * Shows paged question results for one keyword in a pull-to-refresh list and opens a tapped result
 * in BrowserPostFragment. The keyword comes from the newInstance arguments or later from notify. A
 * pull, or the delayed autoRefresh, resets mPage to 1 and asks the presenter to refresh. Reaching
 * the end of the list increments mPage and asks the presenter to load more. The presenter answers
 * through onLoadComplete, which replaces or appends rows in mDtaList and ends the refresh and
 * load-more states.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionSearchValueEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.interfaces.IFragmentNotify;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuestionSearchResultAdapter;
import com.dranemex.eduvideo.mvp.contract.QuestionSearchResultContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.QuestionSearchResultPresenterImpl;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionSearchResultFragment extends BaseFragment<QuestionSearchResultContract.Presenter>
        implements QuestionSearchResultContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener,
        PlatformActionListener,
        IFragmentNotify {

    /**
     * Argument key under which newInstance stores the search keyword.
     */
    private static final String PARAMS_KEY = "searchKey";
    /**
     * Page counter: reset to 1 when a refresh begins and raised by one before each load-more
     * request.
     */
    private int mPage = 1;
    private QuestionSearchResultAdapter mSearchAllAdapter;
    /**
     * Rows shown by the adapter; onLoadComplete changes this list in place, and item clicks index
     * into it.
     */
    private List<QuestionSearchValueEntity.ResultBean> mDtaList = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_empty_msg)
    TextView mEmptyView;
    @BindView(R.id.rl_search_no_data)
    RelativeLayout rlSearchNoData;

    private String searchKey;

    /**
     * A pull to refresh can start only while this is 0.
     */
    private int mVerticalOffset;

    private MainActivity mainActivity;
    private String pro;

    public QuestionSearchResultFragment() {
        mVerticalOffset = 0;
    }

    public static QuestionSearchResultFragment newInstance(String searchKey) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_KEY, searchKey);
        QuestionSearchResultFragment fragment = new QuestionSearchResultFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected QuestionSearchResultContract.Presenter getPresenter() {
        return new QuestionSearchResultPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }
    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
    @Override
    protected void initData() {
        mainActivity = (MainActivity) getActivity();
    }

    @Override
    protected void initView(View mView, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // The argument is read only when no keyword is set yet, so a keyword delivered by notify
        // before the view is built is not overwritten.
        if (TextUtils.isEmpty(searchKey) && bundle != null) {
            searchKey = getArguments().getString(PARAMS_KEY);
        }
        // autoRefresh only posts a task, so initRecyclerView still runs before the refresh starts
        // and the adapter exists when results arrive.
        initEmptyView();
        initSmartRefreshLayout();
        autoRefresh();
        initRecyclerView();
    }

    public void initSmartRefreshLayout() {


        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                mPresenter.refreshData(searchKey);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the offset is 0 and the content is scrolled to its top.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });

    }

    private void initEmptyView() {
        mEmptyView.setText("未搜索到相关问答");
    }


    private void autoRefresh() {
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view may be unbound by the time the delayed task runs, in which case nothing
                // is refreshed.
                if (mPtrFrameLayout == null) {
                    return;
                }
                mPtrFrameLayout.autoRefresh();
            }
        }, 150);
    }

    private void initRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSearchAllAdapter = new QuestionSearchResultAdapter(getContext(),mDtaList);

        recyclerView.setAdapter(mSearchAllAdapter);
        // Reaching the end of recyclerView triggers onLoadMoreRequested.
        mSearchAllAdapter.setOnLoadMoreListener(this, recyclerView);
        mSearchAllAdapter.setLoadMoreView(new CustomLoadMoreView());
        mSearchAllAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The click position maps directly to mDtaList, the adapter's data, and the post
                // id of that row is passed to BrowserPostFragment together with true.
                QuestionSearchValueEntity.ResultBean bean = mDtaList.get(position);

                Navigation.findNavController(mView).navigate(
                        R.id.browserPostFragment,
                        BrowserPostFragment.newIntent(bean.getTid(),true)
                );

            }
        });

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onLoadMoreRequested() {
        // The counter is raised before the request, so after one refresh and one load-more mPage
        // is 2.
        mPage = mPage + 1;
        mPresenter.loadData(searchKey);
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType type, List<QuestionSearchValueEntity.ResultBean> data) {
        // A successful refresh replaces the list, even when it is empty. A failed refresh keeps the previous rows.
        if (type == LoadType.REFRESH) {
            if (!isError) {
                mDtaList.clear();
            }
            if (data != null && data.size() != 0){
                Log.i("有没有数据", data.toString());
                mDtaList.addAll(data);
            }

            // Ending the load-more state here lets the list ask for the next page again after a
            // refresh.
            mSearchAllAdapter.loadMoreComplete();
        } else if (type == LoadType.MORE) {
            // A failed load-more lets the footer offer a retry; an empty page calls loadMoreEnd,
            // which marks the list as having no more pages.
            if (isError) {
                mSearchAllAdapter.loadMoreFail();
            } else {
                if (data != null && data.size() != 0 ) {
                    mDtaList.addAll(data);
                    mSearchAllAdapter.loadMoreComplete();
                } else {
                    mSearchAllAdapter.loadMoreEnd();
                }
            }
        }
        // Both load types end the pull header and redraw the list from mDtaList.
        mPtrFrameLayout.refreshComplete();
        mSearchAllAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCancel(Platform platform, int i) {

    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {

    }

    @Override
    public void notify(String searchKey) {
        // A repeated keyword does nothing. A new one is stored first, so if the views are not
        // bound yet, initView later refreshes with it. Otherwise, notify("b") after "a" schedules
        // autoRefresh, whose onRefreshBegin resets mPage to 1 and refreshes for "b".
        if (TextUtils.equals(this.searchKey, searchKey)){
            return;
        }
        this.searchKey  = searchKey;
        if (mPtrFrameLayout == null) {
            return;
        }
        autoRefresh();
        mSearchAllAdapter.notifyDataSetChanged();
    }
}
