/*
 * Shows a class's question-and-answer screen: a title bar with back, quit and search actions, a
 * two-page pager of my answers and all answers, and a button that opens the post editor for the
 * group id supplied through setGID. newInstance stores the class and lesson ids in the arguments,
 * and initData reads them back. initView hides the host activity's tablayout and builds the pager.
 * Posting needs a login. When the user is logged out, a router action tagged toPublish is recorded
 * so that onRouterCallback can resume the post later.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.Unbinder;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.router.RouterUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.ArrayList;

public class MyClassQAFragment extends BaseFragment {

    private MainActivity mainActivity;
    private String special = "0";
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
    Unbinder unbinder;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.wenda)
    RelativeLayout wenda;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_posted_question)
    ImageView ivPostedQuestion;


    private int defaultTabIndex;

    /**
     * Class and lesson ids read from the arguments in initData; LESSON_ID is also passed to the
     * post editor.
     */
    private String CLASS_ID;

    private String LESSON_ID;
    private String mGid;
    /**
     * Group id set from outside through setGID; toPublish refuses to open the editor while it is
     * null or empty.
     */
    private String GID;

    /**
     * Arguments survive fragment recreation, so the ids go there rather than into fields; the keys
     * class_id and lesson_id must match what initData reads.
     */
    public static MyClassQAFragment newInstance(String classId, String lessonId) {

        MyClassQAFragment myClassQAFragment = new MyClassQAFragment();
        Bundle args = new Bundle();
        args.putString("class_id", classId);
        args.putString("lesson_id", lessonId);
        myClassQAFragment.setArguments(args);
        return myClassQAFragment;
    }


    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = (MainActivity) getActivity();
        // The host must be MainActivity, or the cast above throws; its tab bar is hidden while
        // this screen shows.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        initTabLayout();
        SharePreferencesUtils.getString(getContext(),"subject_name");
        questionTitlebar.setText("问答");
    }


    @Override
    protected void initData() {
        CLASS_ID= getArguments().getString("class_id");
        LESSON_ID=getArguments().getString("lesson_id");

        // Back icon, back area, quit icon and quit area all pop the navigation stack the same way;
        // the icon and its enclosing layout each get a listener, so a tap on either one works.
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

        //退出问答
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

        //搜索问题
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The search icon and its layout both navigate to the same search destination in
                // the navigation graph.
                Navigation.findNavController(v).navigate(R.id.chairSearchFragment);
            }
        });
        ivSearchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Navigation.findNavController(v).navigate(R.id.chairSearchFragment);
            }
        });

        //添加问题
        ivPostedQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-in users go straight to the editor; otherwise the login screen opens and
                // a LOGIN action tagged toPublish is registered so onRouterCallback, matching that
                // tag, can call toPublish afterwards.
                if (ApplicationEx.getInstance().isLogin()) {
                    toPublish();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    RouterUtil.setClickURI(MyClassQAFragment.this, new RouterAction(ActionType.LOGIN, "toPublish"));
                }

            }
        });

    }



    /**
     * Opens the post editor for the current group and lesson; with no group id it only shows a
     * toast. The trailing true is passed to PublishPostActivity.newIntent2 as given.
     */
    public void toPublish(){
        if (!TextUtils.isEmpty(GID)) {
            startActivity(PublishPostActivity.newIntent2(getContext(), GID, LESSON_ID, true));
        } else {
            showToast("小组id为空");
        }
    }

    @Override
    protected void onRouterCallback(ActionType type, RouterAction action) {
        super.onRouterCallback(type, action);
        // A login started from the post button continues to the publish screen.
        if (type == ActionType.LOGIN && TextUtils.equals(action.desc, "toPublish")) {
            toPublish();
        }
    }

    /**
     * Must be called after the views are bound, since it changes ivPostedQuestion; the post button
     * is visible only while a non-empty group id is set.
     */
    public void setGID(String gid) {
        GID = gid;
        if (TextUtils.isEmpty(GID)) {
            ivPostedQuestion.setVisibility(View.GONE);
        } else {
            ivPostedQuestion.setVisibility(View.VISIBLE);
        }
    }


    private void initTabLayout() {
        // Titles and fragments are paired by index: page 0 is my answers and page 1 is all
        // answers.
        String[] mTitles = {"我的问答", "全部问答"};
        ArrayList<Fragment> fragments=new ArrayList<>();
        fragments.add(MyanswersFragment.newInstance(CLASS_ID,LESSON_ID));
        fragments.add(AllanswersFragment.newInstance(CLASS_ID,LESSON_ID));
        viewPager.setAdapter(new TabViewPagerAdapter(getChildFragmentManager(), mTitles, fragments));
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setCurrentTab(2);      //当前位置，也就是初始位置
        viewPager.setCurrentItem(2);
        // Selecting a tab records a statistics event for that position; reselecting the current
        // tab does nothing.
        slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                slidingTabLayout.setCurrentTab(position);
                setBaidu(position);
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Sends one statistics event per tab position with the id and label shown; positions other
     * than 0 and 1 send nothing.
     */
    private void setBaidu(int position) {
        switch (position) {
            case 0:
                //统计百度
                BuriedPointStatistics.get(getContext(), "10088", "VIP页-讲座", 1).addParams("from", "首页VIP页").execute();
                break;
            case 1:
                //统计百度
                BuriedPointStatistics.get(getContext(), "10097", "VIP页-资料", 1).addParams("from", "首页VIP页").execute();
                break;
        }
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_questionandanwens;
    }

    /**
     * No message ids are handled; every event falls into the empty default branch.
     */
    @Override
    public void onEventBus(EventBusMessage message) {
        switch (message.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


}
