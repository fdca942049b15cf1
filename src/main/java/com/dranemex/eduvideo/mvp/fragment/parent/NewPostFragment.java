/*
 * Shows a paged list of posts loaded through a NewPostContract presenter. initView hides the host
 * activity's tab bar, asks the presenter for data and wires the RecyclerView. The presenter
 * answers through onLoadComplete, which fills mDtaList and tells the adapter how the page load
 * ended. Scrolling to the end asks for another page, two event-bus ids ask for a refresh, and
 * tapping a row opens the post viewer with that post's id.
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
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.NewPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.NewPostPresenterImpl;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class NewPostFragment extends BaseFragment<NewPostContract.Presenter>implements NewPostContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;
    /**
     * Set in initView by casting getActivity(), so this fragment must be hosted by MainActivity.
     */
    private MainActivity mainActivity;
    /**
     * Rows handed to the adapter; onLoadComplete clears or appends to this list and then calls
     * notifyDataSetChanged.
     */
    private List<HotNewPostEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();
    private HotPostAdapter mAdapter;

    public static NewPostFragment newInstance() {
        NewPostFragment fragment= new NewPostFragment();
        return fragment;
    }

    @Override
    protected NewPostContract.Presenter getPresenter() {
        return new NewPostPresenterImpl(getContext(),this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // Only a VISIBLE bar is switched to GONE; an INVISIBLE one is left as it is.
        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        mPresenter.loadData();
        initRecyclerView();
    }

    @Override
    protected void resumeInit(View mContentView, Bundle savedInstanceState) {

    }

    private void initRecyclerView() {
        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HotPostAdapter(getContext(), mDtaList);
        recyclerQuesAndans.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Makes the same presenter call as the first load; the presenter decides which LoadType
        // comes back.
        mPresenter.loadData();
    }

    @Override
    public void onLoadComplete(boolean isError, LoadType loadType, List<HotNewPostEntity.ResultBean.ListBean> data) {
        // A refresh replaces the rows only when data is non-empty, so a null or empty refresh
        // keeps the old rows; isError is not checked on this path.
        if (loadType == LoadType.REFRESH) {
            if (data!=null&&data.size() != 0) {
                Log.i("有没有数据",data.toString());
                mDtaList.clear();
                mDtaList.addAll(data);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            // For an appended page, an error marks the footer as failed, a non-empty page is
            // appended, and a null or empty page ends paging through loadMoreEnd.
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                if (data!=null&&data.size() != 0) {
                    mDtaList.addAll(data);
                    mAdapter.loadMoreComplete();
                } else {
                    mAdapter.loadMoreEnd();
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the row back from the adapter by position and passes its tid to
        // BrowserPostFragment.newIntent to build the navigation arguments.
        HotNewPostEntity.ResultBean.ListBean bean = (HotNewPostEntity.ResultBean.ListBean) adapter.getData().get(position);
        Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(bean.getTid()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_post;
    }

    @Override
    public void onEventBus(EventBusMessage msg) {
        int code = msg.getId();
        // Only these two message ids trigger a refresh; any other id is ignored.
        if (code == 290 || code == 291) {
            mPresenter.refreshData();
        }
    }

}
