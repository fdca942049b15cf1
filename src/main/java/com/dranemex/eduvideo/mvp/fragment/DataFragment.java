/*
 * Hosts two child list fragments in a ViewPager under a two-segment tab bar and keeps the selected
 * tab, the visible page and the root background color in step. The pager adapter and the tab bar
 * are both built from mTitles, and the adapter also takes mFragments, so index i means the same
 * child everywhere. Picking a tab moves the pager, swiping the pager selects the tab, and both
 * paths recolor the root.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

import java.util.ArrayList;

public class DataFragment extends BaseFragment {
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.tab_layout)
    SegmentTabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Tab titles; their order must match mFragments, because the adapter and the tab bar both
     * address pages by position.
     */
    private String[] mTitles = {"资料小组", "最新精华"};
    private ArrayList<Fragment> mFragments;

    public static DataFragment newInstance() {
        return new DataFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_data_home;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before initViewPager, which hands mFragments to the adapter; called later, the
        // adapter would receive null.
        initFragments();
        initTabLayout();
        initViewPager();
    }

    private void initViewPager() {
        // The child fragment manager makes the pages nested fragments of this one.
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), mTitles, mFragments));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the user swipes; the tab listener below does the
                // reverse.
                mTabLayout.setCurrentTab(position);
                changeRootBgColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void changeRootBgColor(int position) {
        // Position 1 gets a white root; every other position, including 0, gets bgF0.
        int bgColor = position == 1 ? R.color.white : R.color.bgF0;
        clRoot.setBackgroundColor(ContextCompat.getColor(getContext(), bgColor));
    }

    private void initTabLayout() {
        mTabLayout.setTabData(mTitles);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                // Changing the page here also fires onPageSelected, which sets the same tab and
                // color a second time.
                viewPager.setCurrentItem(position);

                changeRootBgColor(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        // Position 0 is the group list in TYPE_DATA mode; position 1 is the essence post list.
        mFragments.add(DataGroupListFragment.newInstance(DataGroupListFragment.TYPE_DATA));
        mFragments.add(EssencePostFragment.newInstance());
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this screen only hosts the child pages.
        return null;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
