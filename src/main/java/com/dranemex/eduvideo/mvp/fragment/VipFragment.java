/*
 * Shows the VIP page: a pull-to-refresh container around a collapsing app bar that holds an ad
 * banner, over a single-tab ViewPager that shows VipIndexFragment. A refresh calls the presenter's
 * loadData, and returnVipData then ends the refresh, rebuilds the banner and passes the entity to
 * VipIndexFragment. A refresh is started 150 ms after initView and again on EventBus messages 200,
 * 201, 202 and 204. The app bar offset is recorded on every change; pull-to-refresh is allowed
 * only while it is 0. Banner taps send a logged-out user to LoginActivity; for a logged-in user
 * they pass the matching ad's URL to DranemexUrlRegex.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Intent;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipADEntity;
import com.dranemex.eduvideo.entity.VipEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.contract.VipContract;
import com.dranemex.eduvideo.mvp.presenter.impl.VipPresenterImpl;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.BannerLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipFragment extends BaseFragment<VipContract.Presenter> implements VipContract.View {

    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout storeHousePtrFrame;
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.banner)
    BannerLayout bannerLayout;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * Kept so returnVipData can push new data into the tab's fragment.
     */
    private VipIndexFragment vipIndexFragment;
    private VipEntity mVipEntity;
    /**
     * 0 while the app bar is fully expanded and negative as it collapses.
     */
    private int mVerticalOffset = 0;
    /**
     * Tab to select once the tabs exist; setDefaultTabIndex stores it here when called before the
     * views are bound.
     */
    private int defaultTabIndex = 0;
    private List<VipADEntity> adEntities;
    private DranemexUrlRegex dranemexUrlRegex;

    public static VipFragment newInstance() {
        return new VipFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected VipContract.Presenter getPresenter() {
        return new VipPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        // The refresh handler is installed before autoRefresh, so the triggered refresh reaches
        // the presenter.
        initAppBar();
        initBanner();
        initTabLayout();
        initSmartRefreshLayout();
        autoRefresh();
    }

    private void initTabLayout() {
        // Titles and fragments are paired by index, so both arrays must stay the same length.
        String[] titles = {"讲座"};
        ArrayList<Fragment> list = new ArrayList<>();
        vipIndexFragment = VipIndexFragment.newInstance();
        list.add(vipIndexFragment);
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), titles, list));
        tabLayout.setViewPager(viewPager);

        tabLayout.setCurrentTab(defaultTabIndex);
        viewPager.setCurrentItem(defaultTabIndex);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabLayout.setCurrentTab(position);
                setBaidu(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    private void setBaidu(int position) {
        // Sends a tracking event keyed by tab position; positions other than 0 and 1 send nothing.
        switch (position) {
            case 0:
                BuriedPointStatistics.get(getContext(), "10088", "VIP页-讲座", 1)
                        .addParams("from", "首页VIP页").execute();
                break;
            case 1:
                BuriedPointStatistics.get(getContext(), "10097", "VIP页-资料", 1)
                        .addParams("from", "首页VIP页").execute();
                break;
        }
    }

    private void initBanner() {
        bannerLayout.attachActivity(getActivity());
        bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // A logged-out user is sent to login, and the ad link is not opened.
                    if (!ApplicationEx.getInstance().isLogin()) {
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        return;
                    }
                    // adEntities stays null until a response with ads arrives; position indexes it
                    // directly because setupBanner builds the image list in the same order.
                    if (adEntities != null && adEntities.size() > 0) {
                        dranemexUrlRegex.doUrlType(adEntities.get(position).getUrl(),false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e(e.getMessage());
                }
            }
        });
    }

    private void initAppBar() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mVerticalOffset = verticalOffset;
            }
        });
    }

    private void autoRefresh() {
        // The 150 ms delay lets layout settle; the null check skips the refresh if the view
        // bindings were cleared before the runnable ran.
        storeHousePtrFrame.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (storeHousePtrFrame == null) return;
                storeHousePtrFrame.autoRefresh();
            }
        }, 150);
    }

    public void initSmartRefreshLayout() {
        storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The result comes back asynchronously through returnVipData, which also ends the
                // refresh animation.
                mPresenter.loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling refreshes only when the app bar is fully expanded and the content is
                // scrolled to its top; mid-collapse, the gesture scrolls instead.
                return mVerticalOffset == 0 && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage message) {
        super.onMessageEvent(message);
        // Message ids 200, 201, 202 and 204 reload the page; any other id gets only the base class
        // handling.
        switch (message.getId()) {
            case 202:
            case 200:
            case 204:
            case 201:
                autoRefresh();
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    public int getVerticalOffset() {
        return mVerticalOffset;
    }

    public boolean isAppBarAtTop() {
        // True when the bar has collapsed by exactly the banner height, e.g. a 300 px banner gives
        // an offset of -300.
        return mVerticalOffset == -bannerLayout.getHeight();
    }

    @Override
    public void returnVipData(VipEntity result) {
        // The refresh is ended first, so the pull indicator stops before the banner and tab
        // content are updated.
        storeHousePtrFrame.refreshComplete();
        mVipEntity = result;
        setupBanner();
        vipIndexFragment.notifyFragmentDataChanged(mVipEntity);
    }

    private void setupBanner() {
        // A response with no ads leaves the previous banner and adEntities in place, so earlier
        // taps still map to the earlier ads.
        if (mVipEntity.getAdEntities() == null || mVipEntity.getAdEntities().size() <= 0) return;
        adEntities = mVipEntity.getAdEntities();
        List<String> list = new ArrayList<>();
        for (VipADEntity entity : adEntities) {
            list.add(entity.getImg());
        }
        bannerLayout.setViewUrls(list);
    }

    public void setDefaultTabIndex(int defaultTabIndex) {
        // Before the views are bound, the index is stored for initTabLayout; afterwards, the tab
        // switches at once.
        if (tabLayout == null || viewPager == null) {
            this.defaultTabIndex = defaultTabIndex;
            return;
        }
        changeCurrentTab(defaultTabIndex);
    }

    private void changeCurrentTab(int position) {
        tabLayout.setCurrentTab(position);
        viewPager.setCurrentItem(position);
    }
}
