/*
 * Shows hot forum posts in a paged list and hides the main activity's tab bar. initView asks the
 * presenter to load and then builds the recycler and adapter. The presenter answers through
 * onLoadComplete with a LoadType that either replaces or extends mDtaList, the list handed to the
 * adapter, and then sets the adapter's load-more state. Reaching the list end calls loadData
 * again, event bus ids 290 and 291 call refreshData, and tapping a row opens BrowserPostFragment
 * for that post's id.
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
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.contract.HotPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.HotPostPresenterImpl;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class HotPostFragment extends BaseFragment<HotPostContract.Presenter> implements HotPostContract.View, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {


    private HotPostAdapter mAdapter;

    private MainActivity mainActivity;

    public static HotPostFragment newInstance() {
        return new HotPostFragment();
    }

    @BindView(R.id.recycler_quesAndans)
    RecyclerView recyclerQuesAndans;

    /**
     * Backing list given to the adapter; it is changed in place and then notifyDataSetChanged is
     * called, so it must not be reassigned.
     */
    private List<HotNewPostEntity.ResultBean.ListBean> mDtaList = new ArrayList<>();


    @Override
    protected HotPostContract.Presenter getPresenter() {
        return new HotPostPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_post;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

        mainActivity = (MainActivity) getActivity();

        if (mainActivity.tablayout.getVisibility()==View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }

        // onLoadComplete uses mAdapter, so the presenter's answer must arrive after
        // initRecyclerView below has run.
        mPresenter.loadData();
        initRecyclerView();

    }

    private void initRecyclerView() {

        recyclerQuesAndans.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HotPostAdapter(getContext(), mDtaList);

        recyclerQuesAndans.setAdapter(mAdapter);
        // Tied to the recycler view so that scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, recyclerQuesAndans);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.loadData();
    }


    @Override
    public void onLoadComplete(boolean isErr, LoadType loadType, List<HotNewPostEntity.ResultBean.ListBean> list) {

        // On refresh the rows are replaced only when the result is non-empty; a null or empty
        // result keeps the old rows, and isErr is not checked.
        if (loadType == LoadType.REFRESH) {
            if (list != null && list.size() != 0) {

                Log.i("有没有数据", list.toString());

                mDtaList.clear();
                mDtaList.addAll(list);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {

            // On load more: an error calls loadMoreFail, an empty page calls loadMoreEnd to stop
            // further requests, and a non-empty page is appended.
            if (isErr) {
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
        // Runs for every load type, including errors, so the rows always match mDtaList.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter's data is mDtaList, so position indexes the list filled by onLoadComplete.
        HotNewPostEntity.ResultBean.ListBean listBean = (HotNewPostEntity.ResultBean.ListBean) adapter.getData().get(position);

        Navigation.findNavController(mView).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(listBean.getTid()));

    }

    @Override
    public void onEventBus(EventBusMessage message) {

        int flag = message.getId();
        // Only ids 290 and 291 trigger a refresh; every other message is ignored.
        if (flag == 290 || flag == 291) {
            mPresenter.refreshData();
            return;
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * Left empty: this screen uses only the post list callback.
     */
    @Override
    public void onLoadCompleteExpert(boolean isErr, LoadType loadType, List<HotNewPostEntity.ResultBean.MygroupsBean> list) {

    }

    @Override
    public void returnTabData(List<SpecialtyChooseEntity> tabTitle, List<SpecialtyChooseEntity.DataBean> hotData) {
    }
}
