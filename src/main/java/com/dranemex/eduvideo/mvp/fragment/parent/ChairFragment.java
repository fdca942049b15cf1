/*
 * Shows the forum page: a title bar, a five-column grid of group entries, and two tabbed post
 * pages inside a pull-to-refresh frame. initView hides the host activity's tablayout and wires the
 * app bar, tabs and refresh handler, then posts an automatic refresh that asks the presenter to
 * reload. The presenter reports back through onLoadCompleteExpert, which rewrites or extends the
 * list the grid adapter reads and then ends the refresh. Event bus messages with ids 261, 270 or
 * 271 start another reload, and title bar views navigate through the Navigation controller.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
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
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.contract.HotPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.HotPostPresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 主要进行论坛列表页面的展示
 */
public class ChairFragment  extends BaseFragment<HotPostContract.Presenter> implements HotPostContract.View,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_back_layout)
    RelativeLayout ivBackLayout;
    @BindView(R.id.question_titlebar)
    TextView questionTitlebar;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_layout)
    RelativeLayout ivSearchLayout;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.iv_quit_layout)
    RelativeLayout ivQuitLayout;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.ben)
    TextView ben;
    @BindView(R.id.recycler_expert)
    RecyclerView recyclerExpert;
    @BindView(R.id.fen)
    TextView fen;
    @BindView(R.id.zhuanjia)
    RelativeLayout zhuanjia;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.wenda)
    RelativeLayout wenda;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout storeHousePtrFrame;
    @BindView(R.id.tv_foundteam)
    TextView tvFoundteam;

    Unbinder unbinder;
    /**
     * Index of the tab shown at start; it is never assigned here, so it stays 0 and the first tab
     * opens first.
     */
    private int defaultTabIndex;
    private HotPostFragment vipIndexFragment;
    /**
     * Latest app bar offset from initAppBar; 0 means the bar is fully expanded, which
     * checkCanDoRefresh requires before a pull may start.
     */
    private int mVerticalOffset = 0;
    private MainActivity mainActivity;
    /**
     * Group id that toPublish passes to the publish screen.
     */
    private String mGid;
    private MyAttentionAdapter mexpertdapter;
    /**
     * Passed as the last argument to PublishPostActivity.newIntent.
     */
    private String special="0";
    /**
     * The grid adapter is built on this same list, and onLoadCompleteExpert changes it in place
     * before calling notifyDataSetChanged, so the instance must not be replaced.
     */
    private List<HotNewPostEntity.ResultBean.MygroupsBean> mDtaListExpert = new ArrayList<>();

    @Override
    protected HotPostContract.Presenter getPresenter() {
        // The presenter gets this fragment as its view, so its load results come back through the
        // HotPostContract.View callbacks here.
        return new HotPostPresenterImpl(getContext(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.chair_main_fragment;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    @Override
    public void onLoadComplete(boolean hasError, LoadType loadType, List<HotNewPostEntity.ResultBean.ListBean> dtaList) {

    }

    @Override
    public void returnTabData(List<SpecialtyChooseEntity> dtaList,List<SpecialtyChooseEntity.DataBean> subject) {

    }
    private void initRecyclerView() {
        // Five entries per row.
        recyclerExpert.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mexpertdapter = new MyAttentionAdapter(getContext(), mDtaListExpert);
        recyclerExpert.setAdapter(mexpertdapter);
        mexpertdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the blank entry that onLoadCompleteExpert appends after a
                // refresh, so it opens the full list screen instead of a group detail.
                if (position == adapter.getItemCount() -1){
                    Navigation.findNavController(view).navigate(R.id.concren_fragment);
                }else {
                    HotNewPostEntity.ResultBean.MygroupsBean  item=(HotNewPostEntity.ResultBean.MygroupsBean)adapter.getData().get(position);
                    // Every other position is cast to a group entry, and its gid goes into the
                    // arguments built by GroupDetailFragment.newIntent.
                    Navigation.findNavController(mView).navigate(R.id.groupDetailFragment,GroupDetailFragment.newIntent(item.getGid()));
                }
            }
        });
    }
    /**
     * 尾部展开  该方法可以在setAdapter之后调用
     */
    private void addMenuFooter() {
        //尾部展开
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Inflated against the RecyclerView for layout params but not attached (false), because
        // addFooterView attaches it.
        View view = mInflater.inflate(R.layout.fragment_chairfootview, recyclerExpert, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.concren_fragment);
            }
        });
        // Index -1 together with HORIZONTAL orientation is passed through to the adapter's footer
        // handling.
        mexpertdapter.addFooterView(view, -1, LinearLayout.HORIZONTAL);
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Casts the host to MainActivity, so this fragment only works inside that activity; its
        // tablayout is hidden while this page is shown.
        mainActivity = ((MainActivity) getActivity());
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initAppBar();
        initTabLayout();
        //初始化下拉刷新刷新
        initSmartRefreshLayout();
        //自动刷新一次
        autoRefresh();
        // Runs before the posted refresh fires, so mexpertdapter already exists when the
        // presenter's result reaches onLoadCompleteExpert.
        initRecyclerView();
        SharePreferencesUtils.getString(getContext(), "subject_name");
        questionTitlebar.setText("论坛");

    }


    @Override
    protected void initData() {
        // The back and quit icons and their wrapper layouts all pop the back stack; the search
        // pair opens the search screen, and tvFoundteam opens myattentionFragment.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivQuitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigateUp();
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.chairSearchFragment);
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.chairSearchFragment);
            }
        });
        tvFoundteam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.myattentionFragment);
            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 发布帖子
     */
    public  void toPublish(){
        // The second argument is an empty string; mGid and special supply the group and the last
        // argument.
        Intent intent = PublishPostActivity.newIntent(getContext(), mGid, "", special);
        startActivity(intent);
    }

    /**
     * 初始化AppBarLayout,获取当前滑动的偏移量
     */
    private void initAppBar() {
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Saved for checkCanDoRefresh, so a pull gesture is ignored while the bar is
                // partly collapsed.
                mVerticalOffset = verticalOffset;
            }
        });
    }

    /**
     * 开启一个自动刷新任务
     */
    private void autoRefresh() {
        // Waits 150 ms before starting the refresh. If unbind has already cleared
        // storeHousePtrFrame by then, run returns without refreshing.
        storeHousePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storeHousePtrFrame == null) {
                    return;
                }
                storeHousePtrFrame.autoRefresh();
            }
        }, 150);
    }


    /**
     * 初始化下拉刷新刷新
     */
    public void initSmartRefreshLayout() {
        storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both the automatic refresh and a user pull end up here and reload through the
                // presenter.
                mPresenter.refreshData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh needs both conditions, the app bar fully expanded (offset 0) and
                // content that can be pulled down at its top.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks the presenter for the next page.
        mPresenter.loadData();
    }
    @Override
    public void onLoadCompleteExpert(boolean hasError, LoadType loadType, List<HotNewPostEntity.ResultBean.MygroupsBean> dtaListExpert) {

        // On REFRESH, a non-empty result replaces the list and gets one blank entry appended. For
        // example, 3 groups give 4 items, and position 3 becomes the expand entry. A null or empty
        // result leaves the old list as it is. Either way, load-more is marked ended.
        if (loadType == LoadType.REFRESH) {
            if (dtaListExpert != null && dtaListExpert.size() != 0) {
                Log.i("有没有数据", dtaListExpert.toString());
                mDtaListExpert.clear();
                mDtaListExpert.addAll(dtaListExpert);
                //这里添加一个没有图片的对象,用作头像展开
                mDtaListExpert.add(new HotNewPostEntity.ResultBean.MygroupsBean());
            }
            mexpertdapter.loadMoreEnd();
        } else if (loadType == LoadType.MORE) {
            // On MORE, an error marks load-more failed, new items are appended, and an empty or
            // null result marks the end.
            if (hasError) {
                mexpertdapter.loadMoreFail();
            } else if (dtaListExpert != null && dtaListExpert.size() != 0) {
                mDtaListExpert.addAll(dtaListExpert);
                mexpertdapter.loadMoreComplete();
            } else {
                mexpertdapter.loadMoreEnd();
            }
        }

        // Runs for every load type: it stops the pull-to-refresh header and redraws the grid after
        // the list changes.
        storeHousePtrFrame.refreshComplete();
        mexpertdapter.notifyDataSetChanged();
    }


    /**
     * 初始化tab
     */
    private void initTabLayout() {
        String[] titles;
            // Two titles that match, in order, the two pages added below.
            titles = new String[]{"热帖", "新帖"};


        ArrayList<Fragment> DTAs = new ArrayList<>();
        vipIndexFragment = HotPostFragment.newInstance();
        DTAs.add(vipIndexFragment);
        DTAs.add(NewPostFragment.newInstance());

        // Uses the child fragment manager, so the hot and new post pages belong to this fragment.
        TabViewPagerAdapter TabViewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), titles, DTAs);
        viewPager.setAdapter(TabViewPagerAdapter);
        slidingTabLayout.setViewPager(viewPager);

        // The tab strip and the pager are both set to the same start index so they agree before
        // the user taps.
        slidingTabLayout.setCurrentTab(defaultTabIndex);
        viewPager.setCurrentItem(defaultTabIndex);
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                slidingTabLayout.setCurrentTab(position);
                // Records a statistics event for the selected tab.
                setBaidu(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }
    /**
     * Only positions 0 and 1 send an event, each with its own fixed id and label; any other
     * position sends nothing.
     */
    private void setBaidu(int i) {
        switch (i) {
            case 0:
                BuriedPointStatistics.get(getContext(), "10088", "VIP页-讲座", 1).addParams("from", "首页VIP页").execute();
                break;
            case 1:
                BuriedPointStatistics.get(getContext(), "10097", "VIP页-资料", 1).addParams("from", "首页VIP页").execute();
                break;
        }
    }
    @Override
    public void onEventBus(EventBusMessage messageEvent) {
        int what = messageEvent.getId();
        // The three listed ids all reload through the presenter; any other id is ignored.
        switch (what) {
            case 261:
            case 270:
            case 271:
                mPresenter.refreshData();
                break;
        }
    }
}
