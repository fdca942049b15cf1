/*
 * Hosts the class screen's three tabs (home, catalogue, Q&A) as child fragments and drives them
 * from a bottom tab bar that belongs to MainActivity, not to this layout. initData must run before
 * initView, since the child fragments are built from the ids read there. initView then hides the
 * activity's main tab bar, creates the three children, fills the tab entries and binds them to the
 * shared bar. Selecting a tab swaps the child, records the position and recolours the status bar:
 * red for tab 0 and dark for the others. An event bus message can rebind the bar with Q&A
 * highlighted, and onDestroyView hides the shared bar again.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TabEntity;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.parent.ClassHomeFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.MyClassQAFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程首页、课表、问答 页面
 */
public class ClassMainFragment extends BaseFragment {

    @BindView(R.id.main_container)
    FrameLayout mainContainer;
    /**
     * The activity's bottom bar container; assigned when the bar is bound and hidden in
     * onDestroyView, so it stays null until then.
     */
    ConstraintLayout bottomBtns;
    CommonTabLayout mBottomTab;
    Unbinder unbinder;

    private MainActivity mainActivity;

    private FragmentManagerHelper mFragmentManager;
    /**
     * Titles and both icon arrays are parallel: index i of each builds tab i, so all three must
     * keep the same length and the order of mFragments.
     */
    private String[] mTitles = {"首页", "课表", "问答"};
    private int[] mIconUnSelectIds = {
            R.drawable.ic_main_item1_gray, R.drawable.ic_main_item3,
            R.drawable.ic_main_item4_gray};
    private int[] mIconSelectIds = {
            R.drawable.ic_main_item1_red, R.drawable.ic_main_item3,
            R.drawable.ic_main_item4_red};
    /**
     * Index matches tab position: 0 home, 1 catalogue, 2 Q&A.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private String CLASS_ID;
    private String LESSON_ID;
    private boolean IS_REGISTER;
    /**
     * Last selected tab, read by resetStatusColor; starts at 0.
     */
    private int currentTab;
    /**
     * Read by the catalogue child when it builds its lesson list; false unless setContinueStudy
     * was called.
     */
    private boolean isContinueStudy;

    /**
     * Returns only the arguments bundle for navigation; the keys must match initData.
     */
    public static Bundle newIntent(String classId, String lessonId,
                                                   boolean isRegister) {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("lesson_id", lessonId);
        bundle.putBoolean("is_register", isRegister);
        return bundle;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        // Starts with the red status bar that matches tab 0, the child shown first.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.red2e), 0);
        mainActivity = (MainActivity) getActivity();
        if(mainActivity.tablayout.getVisibility()  == View.VISIBLE){
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // Order matters: initTabLayout must fill mTabEntities before initMainBottom hands them to
        // the bar, and initFragment must create the children the bar's listener switches between.
        initFragment();
        initTabLayout();
        initMainBottom();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 延迟后将收起状态的底部面板高度设为154dp
        mainActivity.mSup_main.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The delayed task checks isResumed, so it does nothing if the fragment was paused
                // in the 300 ms, and it only resizes a panel that is collapsed.
                if(isResumed() && mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED){
                    mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 154));
                }
            }
        }, 300);
    }

    private void initMainBottom() {
        // The bar is reached through the activity because it lives in the activity's layout.
        bottomBtns = mainActivity.cl_myclass_bottom;
        bottomBtns.setVisibility(View.VISIBLE);
        mBottomTab = (CommonTabLayout) bottomBtns.findViewById(R.id.myclass_bottom_tab);
        mBottomTab.setTabData(mTabEntities);
        // Highlights tab 0 to match the home child added in initFragment.
        mBottomTab.setCurrentTab(0);
        resetTabLayoutStyle();
        mBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onBottomTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * currentTab must be updated before resetStatusColor, which reads it to pick the colour.
     */
    private void onBottomTabSelect(int position) {
        changeFragment(position);
        currentTab = position;
        resetStatusColor();
    }

    @Override
    public void onDestroyView() {
        // bottomBtns is null if the bar was never bound; hiding it stops the activity's shared bar
        // from staying visible after this view is gone.
        if (bottomBtns != null) bottomBtns.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_class_main;
    }

    @Override
    protected void initData() {
        CLASS_ID = getArguments().getString("class_id");
        LESSON_ID = getArguments().getString("lesson_id");
        IS_REGISTER = getArguments().getBoolean("is_register");
    }

    private void initFragment() {
        mFragmentManager = new FragmentManagerHelper(getChildFragmentManager(), R.id.main_container);
        mFragments.add(ClassHomeFragment.newInstance(CLASS_ID, LESSON_ID));
        mFragments.add(ClassCatalogueFragment.newInstance(CLASS_ID, LESSON_ID));
        mFragments.add(MyClassQAFragment.newInstance(CLASS_ID, LESSON_ID));
        mFragmentManager.add(mFragments.get(0));
    }

    private void initTabLayout() {
        int lenght = mTitles.length;
        for (int i = 0; i < lenght; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnSelectIds[i]));
        }
    }

    private void resetStatusColor(){
        // Tab 0 gives red2e; tab 1 or 2 gives colorBlack2a.
        int colorId = currentTab == 0 ? R.color.red2e : R.color.colorBlack2a;
        StatusBarUtil.setColor(getActivity(), getResources().getColor(colorId), 0);
    }

    /**
     * Does nothing until mBottomTab has been bound; otherwise it moves the highlight and then runs
     * the same path as a user selection.
     */
    public void setCurrentTab(int position) {
        if (mBottomTab != null) {
            mBottomTab.setCurrentTab(position);
            onBottomTabSelect(position);
        }
    }

    public boolean isContinueStudy() {
        return isContinueStudy;
    }

    public void setContinueStudy(boolean continueStudy) {
        isContinueStudy = continueStudy;
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }

    /**
     * The index must be 0 to 2; any other value throws from mFragments.get.
     */
    public void changeFragment(int i) {
        Fragment fromFragment = mFragments.get(i);
        mFragmentManager.replace(fromFragment);
    }


    private void resetTabLayoutStyle() {
        // Hides the icon of tab 1 (catalogue), whose selected and unselected icons are the same
        // drawable.
        mBottomTab.getIconView(1).setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        // Message id 385 carries a Boolean: true rebinds the bar with the Q&A tab highlighted,
        // false with home highlighted. A payload of another type, or null, throws on the cast or
        // unboxing.
        switch (message.getId()){
            case 385:
                boolean isReceiver= (boolean) message.getMessage();
                Log.i("已接收问答", "onEventBus: " + isReceiver);
                if(isReceiver){
                    initMainBottomQA();
                }else {
                    initMainBottom();
                }
                break;
        }
    }


    /**
     * Same as initMainBottom except that tab 2 is highlighted; it does not itself call
     * changeFragment.
     */
    private void initMainBottomQA() {
        bottomBtns = mainActivity.cl_myclass_bottom;
        bottomBtns.setVisibility(View.VISIBLE);
        mBottomTab = (CommonTabLayout) bottomBtns.findViewById(R.id.myclass_bottom_tab);
        mBottomTab.setTabData(mTabEntities);
        mBottomTab.setCurrentTab(2);
        resetTabLayoutStyle();
        mBottomTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onBottomTabSelect(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped the status bar returns to the dark colour; onStart restores the colour for
        // currentTab.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        resetStatusColor();
    }
}
