/*
 * Shows a titled screen of group lists split into tabs, one tab per specialty entry delivered by
 * the presenter. Setting up the view hides the host activity's bottom tab bar and asks the
 * presenter for tab data. The presenter answers through returnTabData, which builds matching title
 * and page lists and attaches them to the ViewPager and SlidingTabLayout. initData wires the
 * title-bar icons and their layouts to navigation: back goes up, quit jumps to the main fragment
 * and search opens the search fragment. The other listener and contract callbacks have empty
 * bodies.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.adapter.widget.YTabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.contract.HotPostContract;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.GroupListNewFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.HotPostPresenterImpl;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionFragment extends BaseFragment<HotPostContract.Presenter> implements HotPostContract.View, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, OnTabSelectListener {
    @BindView(R.id.iv_back_layout)
    RelativeLayout ivBackLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_search_layout)
    RelativeLayout ivSearchLayout;
    @BindView(R.id.iv_quit)
    ImageView ivQuit;
    @BindView(R.id.iv_quit_layout)
    RelativeLayout ivQuitLayout;
    @BindView(R.id.question_titlebar)
    TextView questionTitlebar;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tl_2)
    SlidingTabLayout tl2;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private MainActivity mainActivity;
    private ArrayList<Fragment> fragments;    //装入所有Fragment的集合
    /**
     * Tab titles. The title at index i labels the page at index i in fragments.
     */
    private ArrayList<String> liststrings;
    private int mVerticalOffset = 0;
    /**
     * Tab selected once the pages are attached. Nothing in this class assigns it, so it keeps its
     * default of 0 and the first tab opens.
     */
    private int defaultTabIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_my_attention;
    }

    @Override
    protected HotPostContract.Presenter getPresenter() {
        return new HotPostPresenterImpl(getContext(), this);
    }


    @Override
    protected void resumeInit(View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {
        // Assumes the host is MainActivity; the cast throws otherwise.
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        SharePreferencesUtils.getString(getContext(), "subject_name");
        questionTitlebar.setText("发现小组");

        // Requests the tab list. The pager stays empty until the presenter calls returnTabData.
        mPresenter.loadTabData();
    }

    /**
     * Contract callbacks for post and expert lists are left empty; this screen builds its content
     * only from returnTabData.
     */
    @Override
    public void onLoadCompleteExpert(boolean isFirstOrPullUp, LoadType statu, List<HotNewPostEntity.ResultBean.MygroupsBean> dataList) {

    }

    @Override
    public void onLoadComplete(boolean isFirstOrPullUp, LoadType statu, List<HotNewPostEntity.ResultBean.ListBean> dataList) {

    }

    @Override
    protected void initData() {
        // Each action is bound to both the icon and its surrounding layout, so tapping either area
        // behaves the same.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigateUp();
            }
        });
        ivBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigateUp();
            }
        });
        ivQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Quit navigates to the main destination rather than popping back, unlike the back
                // buttons.
                Navigation.findNavController(view).navigate(R.id.mainFragment);
            }
        });
        ivQuitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.mainFragment);
            }
        });
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.myattentionSearchFragment);
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.myattentionSearchFragment);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }


    @Override
    public void returnTabData(List<SpecialtyChooseEntity> result, List<SpecialtyChooseEntity.DataBean> tjbean) {
        // Flattens the data lists of every group in result, then appends tjbean. Example: groups
        // of 3 and 2 entries plus 1 tjbean entry give 6 tabs; tabs 0–2 come from the first group,
        // 3–4 from the second and 5 from tjbean.
        List<SpecialtyChooseEntity.DataBean> bbb0 = new ArrayList<>();
        if (result != null && result.size() > 0) {
            int size = result.size();
            for (int i = 0; i < size; i++) {
                // Each group's data list must be non-null, because ArrayList.addAll throws a
                // NullPointerException on null.
                List<SpecialtyChooseEntity.DataBean> data = result.get(i).getData();
                bbb0.addAll(data);
            }
        }
        if (tjbean != null && tjbean.size() > 0) {
            bbb0.addAll(tjbean);
        }
        liststrings = new ArrayList<>();
        fragments = new ArrayList<>();
        int size = bbb0.size();
        for (int i = 0; i < size; i++) {
            SpecialtyChooseEntity.DataBean dataBean = bbb0.get(i);
            String specialty_name = dataBean.getSpecialty_name();
            liststrings.add(specialty_name);
            // Each page is a group list keyed by the entry's fid, passed as a string, with 0 as
            // its first argument.
            fragments.add(GroupListNewFragment.newInstance(0, String.valueOf(dataBean.getFid())));
        }

        // Both lists are rebuilt on every callback, so a repeated call replaces all pages with a
        // new adapter.
        viewPager.setAdapter(new YTabViewPagerAdapter(getChildFragmentManager(), liststrings, fragments));
        tl2.setViewPager(viewPager);
        // The strip and the pager are moved to the same index so they start in sync.
        tl2.setCurrentTab(defaultTabIndex);
        viewPager.setCurrentItem(defaultTabIndex);
        tl2.setViewPager(viewPager);
        tl2.setOnTabSelectListener(this);
        // Badge margins are set for tabs 3 and 5. The badge for tab 3 is recoloured only when the
        // layout returns a view for it.
        tl2.setMsgMargin(3, 0f, 10f);
        MsgView view = tl2.getMsgView(3);
        if (view != null) {
            view.setBackgroundColor(Color.parseColor("#6D8FB0"));
        }
        tl2.setMsgMargin(5, 0f, 10f);

        // Set after the fragment itself was registered, this listener takes its place. Selecting a
        // tab sets the strip's current tab to that position.
        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tl2.setCurrentTab(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }
}
