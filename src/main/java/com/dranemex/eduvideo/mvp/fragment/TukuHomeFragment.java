/*
 * Lists posts, with an optional banner header, and supports pull-to-refresh and paged load-more.
 * initView hides the tab bar, installs the refresh handler and the adapter, then posts an
 * automatic refresh. Refreshes call mPresenter.refreshData and load-more calls
 * mPresenter.loadData. returnData handles the answers, tagged with a LoadType: it replaces or
 * appends entries in mPostList, resets the refresh header and footer, and notifies the adapter.
 * Taps on posts or banners open browserPostFragment with the item's tid.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuHomeEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.TukuHomeAdapter;
import com.dranemex.eduvideo.mvp.contract.TukuHomeContract;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.TukuHomePresenterImpl;
import com.dranemex.eduvideo.view.BannerLayout;
import com.dranemex.eduvideo.view.CustomLoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class TukuHomeFragment extends BaseFragment<TukuHomeContract.Presenter> implements TukuHomeContract.View,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.ptr_frame_layout)
    PtrClassicFrameLayout ptrRefreshLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;

    /**
     * The adapter is built over this list, and it is only ever changed in place. Each change in
     * returnData is followed by notifyDataSetChanged so the list on screen matches.
     */
    private List<TukuHomeEntity.Post> mPostList = new ArrayList<>();
    private TukuHomeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tuku_home;
    }

    @Override
    protected TukuHomeContract.Presenter getPresenter() {
        return new TukuHomePresenterImpl(getContext(), this);
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)
            mainActivity.tablayout.setVisibility(View.GONE);
        initRefreshLayout();
        initRecyclerView();

        // Posting delays autoRefresh until the layout has been attached and measured, so the first
        // load shows the refresh header.
        ptrRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                ptrRefreshLayout.autoRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new TukuHomeAdapter(mPostList);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnItemClickListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initRefreshLayout() {
        ptrRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Without a presenter, the pull does nothing.
                if (mPresenter == null) {
                    return;
                }
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {

                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.tv_back)
    public void onBackClick() {
        Navigation.findNavController(view).navigateUp();
    }

    @OnClick(R.id.iv_search)
    public void onSearchClick() {
        Navigation.findNavController(view).navigate(R.id.tukuSearchFragment);
    }

    @Override
    public void onLoadMoreRequested() {
        // Assumes mPresenter is set. The refresh path checks for null first; this path does not.
        mPresenter.loadData();
    }

    @Override
    public void returnData(boolean error, TukuHomeEntity tukuEntity, LoadType type) {

        if (mPresenter == null) {
            return;
        }
        // On any failed load, both the load-more footer and the refresh header are reset before
        // returning. This happens whether the failed load was a refresh or a load-more.
        if (error) {
            mAdapter.loadMoreFail();
            ptrRefreshLayout.refreshComplete();
            mAdapter.notifyDataSetChanged();
            return;
        }

        if (type == LoadType.REFRESH) {
            // Requires getBannerList() to be non-null. A banner header is added only when that
            // list has entries.
            setRecyclerData(tukuEntity.getPostList());
            if (!tukuEntity.getBannerList().isEmpty()) {
                addBannerHeader(tukuEntity.getBannerList());
            }
        } else if (type == LoadType.MORE) {
            if (error) {
                mAdapter.loadMoreFail();
            } else {
                List<TukuHomeEntity.Post> postList = tukuEntity.getPostList();
                // A null or empty page ends load-more, and the footer then shows the end state. A
                // page with posts is appended to mPostList.
                if (postList == null || postList.size() == 0) {
                    mAdapter.loadMoreEnd();
                } else {
                    mPostList.addAll(postList);
                    mAdapter.loadMoreComplete();
                }
            }
        }
        ptrRefreshLayout.refreshComplete();
        mAdapter.notifyDataSetChanged();

        if (type == LoadType.REFRESH) {
            // Runs after the refreshed items are set. If the first page does not fill the screen,
            // load-more is turned off.
            mAdapter.disableLoadMoreIfNotFullPage();
        }
    }

    private void addBannerHeader(List<TukuHomeEntity.Banner> bannerList) {

        View bannerHeader = LayoutInflater.from(getContext()).inflate(R.layout.header_tuku_home, mRecyclerView, false);
        BannerLayout banner = (BannerLayout) bannerHeader.findViewById(R.id.banner);
        TextView bannerText = (TextView) bannerHeader.findViewById(R.id.banner_text);
        banner.attachActivity(getActivity());
        int length = bannerList.size();
        // Null banners are left out of the picture list, and their titles are skipped.
        ArrayList<String> mList = new ArrayList<>();
        for (int i = 0; i < length; i++) {
            TukuHomeEntity.Banner data = bannerList.get(i);
            if (data != null) {
                mList.add(data.getPics());
            }
        }
        banner.setViewUrls(mList);
        // Index 0 is valid here because the caller passes only non-empty lists.
        setBannerText(bannerList, bannerText, 0);
        banner.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes bannerList directly.
                TukuHomeEntity.Banner data = bannerList.get(position);
                if (data != null) {
                    Navigation.findNavController(view).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(data.getTid()));
                }
            }
        });
        banner.setPagerChangeListener(new BannerLayout.OnBannerPagerChangeListener() {
            @Override
            public void onPageChanged(int currentPosition) {
                setBannerText(bannerList, bannerText, currentPosition);
            }
        });

        // A header is added only while the adapter has none. Later refreshes build a new header,
        // but the first one stays on screen.
        if (mAdapter.getHeaderLayoutCount() == 0){
            mAdapter.addHeaderView(bannerHeader);
        }
    }

    private void setBannerText(List<TukuHomeEntity.Banner> bannerList, TextView bannerText, int currentPosition) {

        // Throws if currentPosition is outside bannerList. A null entry leaves the previous title
        // shown.
        TukuHomeEntity.Banner data = bannerList.get(currentPosition);
        if (data != null) {
            bannerText.setText(data.getTitle());
        }
    }

    private void setRecyclerData(List<TukuHomeEntity.Post> postList) {

        // A null or empty refresh keeps the old posts but still resets the load-more footer.
        if (postList != null && postList.size() != 0) {
            mPostList.clear();
            mPostList.addAll(postList);
        }
        mAdapter.loadMoreComplete();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TukuHomeEntity.Post postDetails = mAdapter.getData().get(position);
        if (postDetails != null) {
            // The view here is the parameter (the tapped row), not the fragment's field. The row
            // can still resolve the nav controller because it sits inside the fragment's view
            // hierarchy.
            Navigation.findNavController(view).navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(postDetails.getTid()));
        }
    }

}
