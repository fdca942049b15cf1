/*
 * Shows the user's collections as two tabs, courses and posts, each backed by a child fragment
 * shown in the fl_container area. initView builds both fragments, adds the course fragment first,
 * makes the tab bar replace the container content by tab position, and links each child's scroll
 * callback to the app bar's elevation. Tab titles, tab entities and the fragments list share one
 * index order, so position 0 is courses and 1 is posts. The back text pops the navigation stack.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.os.Build;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TabEntity;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.CourseCollectionFragment;
import com.dranemex.eduvideo.mvp.fragment.PostsCollectionFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionFragment extends BaseFragment {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ctl_tablayout)
    CommonTabLayout tablayout;
    @BindView(R.id.abl_appbar)
    AppBarLayout appBarLayout;

    /**
     * The order sets the tab positions and must match the order initFragments adds the fragments
     * in.
     */
    private String[] mTabTitles = {"课程", "帖子"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private FragmentManagerHelper mFMHelper;
    private MainActivity mainActivity;

    /**
     * Casts by index, so fragments must already hold the course fragment at 0 and the posts
     * fragment at 1; initView calls this after initFragments.
     */
    private void initAppBarStatus() {
        ((CourseCollectionFragment) fragments.get(0)).setRecyclerCanScrollLisenner(new CourseCollectionFragment.RecyclerCanScrollLisener() {
            @Override
            public void canScroll(boolean scroll) {
                // setElevation exists only from API 21, so on older devices the bar stays flat;
                // otherwise it is raised to 20 when the child reports true and reset to 0 when it
                // reports false.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (scroll) {
                        appBarLayout.setElevation(20);
                    } else {
                        appBarLayout.setElevation(0);
                    }
                }
            }
        });
        ((PostsCollectionFragment) fragments.get(1)).setRecyclerViewScrollerLisener(new PostsCollectionFragment.RecyclerViewScrollerLisener() {
            @Override
            public void canScroll(boolean scroll) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (scroll) {
                        appBarLayout.setElevation(20);
                    } else {
                        appBarLayout.setElevation(0);
                    }
                }
            }
        });
    }

    private void initTab() {

        for (int i = 0; i < mTabTitles.length; i++) {
            tabEntities.add(new TabEntity(mTabTitles[i], 0, 0));
        }
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The tab position indexes straight into fragments, so the tab count and the list
                // size must stay equal.
                mFMHelper.replace(fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Order matters: fragments must exist before the helper adds the first one and before
        // initTab and initAppBarStatus index into the list.
        initFragments();
        mFMHelper = new FragmentManagerHelper(getChildFragmentManager(), R.id.fl_container);
        // Only the course fragment is added up front; the posts fragment reaches the container
        // through replace on its first tab selection.
        mFMHelper.add(fragments.get(0));
        initTab();
        initAppBarStatus();
        tvTitle.setText(getString(R.string.myCollectionFragment));
    }

    private List<Fragment> initFragments() {
        fragments.add(CourseCollectionFragment.getInstance());
        fragments.add(PostsCollectionFragment.getInstance());
        return fragments;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_collection;
    }

    @Override
    protected BasePresenter getPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * The view binding connects this to the back text; the switch handles only tv_back and ignores
     * any other id.
     */
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                Navigation.findNavController(view).navigateUp();
                break;
            default:
                break;
        }
    }


}
