/*
 * Hosts three course tabs in a ViewPager under a sliding tab strip, and each page is a
 * CourseIndexFragment created with its own course type (3, 1, 2 in tab order). The fragment has no
 * presenter. A tab requested before the views exist is stored and applied in initView. A tab
 * requested afterwards switches at once and records a statistics event for that tab.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;

/**
 * Description 课程 - fragment
 */

public class CourseFragment extends BaseFragment {
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Holds a tab requested before initView; otherwise it is 0, the first tab.
     */
    private int defaultTabIndex;

    public static CourseFragment newInstance() {
        return new CourseFragment();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_viewpager;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        String[] menus = {"训练营", "精品课", "公开课"};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(CourseIndexFragment.newInstance(3));
        fragments.add(CourseIndexFragment.newInstance(1));
        fragments.add(CourseIndexFragment.newInstance(2));
        // Titles and fragments are paired by index, so menus and fragments must keep the same
        // length and order.
        TabViewPagerAdapter adapter = new TabViewPagerAdapter(getChildFragmentManager(), menus, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setViewPager(viewPager);
        tabLayout.setIndicatorWidth(46);
        // Applying the stored index here records no statistics event, unlike changeCurrentTab.
        tabLayout.setCurrentTab(defaultTabIndex);
        viewPager.setCurrentItem(defaultTabIndex);
    }

    @Override
    protected void initData() {

    }

    public void setDefaultTabIndex(int defaultTabIndex) {
        // The bound views are null until initView, so an early call only stores the index, and a
        // later call switches tabs and logs.
        if (tabLayout != null && viewPager != null) {
            changeCurrentTab(defaultTabIndex);
        } else {
            this.defaultTabIndex = defaultTabIndex;
        }
    }

    private void changeCurrentTab(int index) {
        tabLayout.setCurrentTab(index);
        viewPager.setCurrentItem(index);
        // Indices other than 0, 1 and 2 switch tabs without logging.
        switch (index) {
            case 0:
                BuriedPointStatistics.get(getContext(), "10085", "课程页-训练营", 1).addParams("from", "首页课程页").execute();
                break;
            case 1:
                BuriedPointStatistics.get(getContext(), "10086", "课程页-精品课", 1).addParams("from", "首页课程页").execute();
                break;
            case 2:
                BuriedPointStatistics.get(getContext(), "10087", "课程页-公开课", 1).addParams("from", "首页课程页").execute();
                break;
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }
}
