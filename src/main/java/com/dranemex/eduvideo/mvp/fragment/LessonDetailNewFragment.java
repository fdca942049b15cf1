/*
 * Shows one lesson's detail screen inside MainActivity and drives that activity's shared bottom
 * bar and sliding panel from the loaded lesson. initBundle reads the arguments and asks the
 * presenter for the VIP plans and the lesson detail. onLessonDetailLoadSuccess then sets the
 * buy-button text, the collect icon, four child pages and the tabs, and picks the starting tab.
 * The bottom buttons are views in the activity's layout: onResume wires them again each time, and
 * resetBottomBtns picks which ones show from ownership, VIP status and current tab. Buying,
 * collecting and VIP results come back through presenter callbacks, or through
 * MainActivity.resultBundle when returning from another screen.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonCatalogueEntity;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.entity.VipTypeEntity;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivity3;
import com.dranemex.eduvideo.mvp.adapter.TabViewPagerAdapter;
import com.dranemex.eduvideo.mvp.contract.LessonDetailNewContract;
import com.dranemex.eduvideo.mvp.fragment.parent.LessonPayFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.LessonDetailNewPresenterImpl;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.LoadingView;
import com.dranemex.eduvideo.view.PopChooseSellingStrategy;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LessonDetailNewFragment extends BaseFragment<LessonDetailNewContract.Presenter> implements LessonDetailNewContract.View {

    /**
     * Tab positions follow the order in which setupFragments adds pages and initTab lists titles,
     * and they hold only when all four pages were added.
     */
    private static final int TAB_INDEX_DESC = 0;
    private static final int TAB_INDEX_Web = 1;
    private static final int TAB_INDEX_LIST = 2;
    private static final int TAB_INDEX_COMMENT = 3;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_collect_share_bar)
    LinearLayout headerLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.collect)
    ImageView collect;
    @BindView(R.id.sliding_tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.lv_loadingview)
    public LoadingView loadingView;
    @BindView(R.id.lesson_detail_new_main)
    ConstraintLayout lesson_detail_new_main;
    /**
     * Null until the first successful load, so click handlers and resetBottomBtns check it before
     * use.
     */
    public LessonDetail lessonDetail;
    public LessonCatalogueFragment logueFragment;
    public  LessonDetailDescFragment descFragment;
    public  LessonDetailWebFragment webFragment;
    @BindView(R.id.divider)
    View divider;

    /**
     * These are views of MainActivity's layout, not of this fragment; initMainBottom looks them up
     * again and replaces their listeners on every onResume.
     */
    ConstraintLayout bottomBtns, btnConsult;
    TextView btnBuyCourse, btnBuyVip, btnComment;
    /**
     * Filled by returnVipList; onBuyVipClicked reads only the first entry, and an empty list makes
     * it show an error toast.
     */
    private List<VipTypeEntity>mList = new ArrayList<>();
    private MainActivity mainActivity;
    private String lessonId, record;
    private String title;
    private String liveId;
    private String LessonDa_id;
    private String ReviewId;
    private String index;
    private String tag;
    protected String lessonType;
    private String tid;
    /**
     * Last part object delivered by event 210 or 520; updateVideoItemProgress uses its duration as
     * the lowest progress it reports.
     */
    private LessonPartEntity Dangqianjindu;
    private ArrayList<Fragment> fragments;
    private boolean isLessonToLesson,isVipCourse,is_live;
    private boolean hideLessonList;
    private String code_f;
    /**
     * Pushed in through setDescScrollY and compared in onDescScrolled against the cover height.
     */
    private int descScrollY;
    /**
     * Last position passed to onTabLayoutChanged; for owned lessons it decides the bottom buttons
     * and the panel height.
     */
    public int currentBoughtTab = 0;
    private String homeLiveId;
    private int is_pay;
    private int is_vip;
    /**
     * Kept so that initTab, which runs again on every detail load, can remove the previous
     * listener before adding a new one, so a page change is not handled several times.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Builds the argument bundle that initBundle reads back. Keys not set here, such as live_id or
     * record, read back as null, or 0 for the int.
     */
    public static Bundle newIntent(String lessonId, String lessonType, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        bundle.putString("lessonType", lessonType);
        bundle.putString("title",title);
        return bundle;
    }

    /**
     * Variant for a review entry. It carries ReviewId and LessonDa_id but no title, so title reads
     * back as null.
     */
    public static Bundle newIntent(String lessonId, String lessonType, String ReviewId, String LessonDa_id) {
        Bundle bundle = new Bundle();
        bundle.putString("lessonId", lessonId);
        bundle.putString("lessonType", lessonType);
        bundle.putString("ReviewId", ReviewId);
        bundle.putString("LessonDa_id", LessonDa_id);
        return bundle;
    }
    /**
     * The presenter gets this fragment as its view; the *Callback, returnVipList and
     * onLessonDetailLoadSuccess methods below are its replies.
     */
    @Override
    protected LessonDetailNewContract.Presenter getPresenter() {
        return new LessonDetailNewPresenterImpl(getContext(), this);
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        // Messages are routed by numeric id. Ids 201, 202 and 204 carry an Integer, and only the
        // value 1 reloads with the loading view. Id 210 reloads silently and stores the carried
        // part, id 520 only stores it, and id 425 only logs.
        int id = eventBusMessage.getId();
        switch (id) {
            case 201:
            case 202:
            case 204:
                if (((Integer) eventBusMessage.getMessage()) == 1) {
                    refreshDetail();
                }
                break;
            case 210:
                getLessonDetail();
                Dangqianjindu = (LessonPartEntity) eventBusMessage.getMessage();
                break;
            case 520:
                Dangqianjindu = (LessonPartEntity) eventBusMessage.getMessage();
                break;
            case 425:
                Log.i("eekbar", "onEventBus: 哈哈哈哈");
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lesson_detail_new;
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // The activity is cast to MainActivity, so this screen works only when hosted there. It
        // registers itself on the activity and hides the activity's tab bar while shown.
        setUserVisibleHint(true);
        mainActivity = (MainActivity) getActivity();
        mainActivity.lessonDetailNew = this;
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)
            mainActivity.tablayout.setVisibility(View.GONE);

        initLoadingView();
        // The download service is started each time the view is built.
        ApplicationEx.getInstance().startDownloadService();
    }

    /**
     * The buttons live in the activity's cl_bottom_btn. Their listeners are replaced here so that
     * the shared bar acts on this lesson again after other screens have used it.
     */
    private void initMainBottom() {
        bottomBtns = mainActivity.cl_bottom_btn;
        btnConsult = bottomBtns.findViewById(R.id.btn_consult);
        btnConsult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConsultClicked();
            }
        });
        btnBuyCourse = bottomBtns.findViewById(R.id.buy_course);
        btnBuyCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the detail has loaded are ignored.
                if (lessonDetail == null)
                    return;
                // A limited-free lesson (status 2) is marked as owned locally before the buy flow
                // starts.
                if (lessonDetail.getVip_tag_status() == 2) { //限免课程
                    lessonDetail.setBelongToUser(true);
                }
                 // When the lesson has selling strategies, a popup lets the user pick one and the
                 // picked strategy's id goes to onBuyCourseClicked. Without strategies the id is
                 // null, and the pay screen gets no strategyId.
                 if (lessonDetail.getStrategy()!=null) {
                    PopChooseSellingStrategy popChooseSellingStrategy = new PopChooseSellingStrategy(getActivity(), lessonDetail.getStrategy(), lessonDetail.getThumb_x(), -1, -1);
                    popChooseSellingStrategy.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    popChooseSellingStrategy.setOnItemClickListener(new PopChooseSellingStrategy.OnItemClickListener() {
                        @Override
                        public void setOnItemClick(View v, int postion) {
                            if (lessonDetail != null && lessonDetail.getStrategy() != null) {
                                LogUtil.v("选择了销售策略：" + lessonDetail.getStrategy().get(postion));
                                onBuyCourseClicked(lessonDetail.getStrategy().get(postion).getId());
                            }
                        }
                    });
                }else {
                     onBuyCourseClicked(null);
                 }
                LogUtil.v("Vip_tag_status: " + lessonDetail.getVip_tag_status() + "Is_vip" + ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip());
            }
        });
        btnBuyVip = (TextView) bottomBtns.findViewById(R.id.buy_vip);
        btnBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBuyVipClicked();
                Log.i("VIP和", "onClick: "+lessonDetail.getVip_tag_status()+"=="+ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip());
            }
        });
        btnComment = (TextView) bottomBtns.findViewById(R.id.btn_comment);
        btnComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentClicked();
            }
        });
    }

    /**
     * Hooks the error view's retry to refreshDetail, so a retry shows the spinner again before
     * reloading.
     */
    public void initLoadingView() {
        if (loadingView != null) {
            loadingView.setmLoadViewCallBack(new LoadingView.LoadViewCallBack() {
                @Override
                public void retry() {
                    refreshDetail();
                }
            });
        }
    }

    /**
     * On KitKat and later, sets a translucent status bar. resetHeaderMargins has an empty body, so
     * only the window flag changes.
     */
    private void translucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams
                    .FLAG_TRANSLUCENT_STATUS);
            resetHeaderMargins(DensityUtil.getStatusBarHeight(getContext()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // initMainBottom must run before the bottom bar is reset, because resetBottomBtns and
        // onLessonDetailLoadSuccess write to the buttons it assigns.
        initMainBottom();
        mainActivity.finishFloatWindow();
        if (lessonDetail != null && bottomBtns != null)
        resetBottomBtns();
        // resultBundle is a static bundle shared with other screens. A non-empty one holds a
        // result for this screen, and it is cleared after handling so the same result is not acted
        // on twice.
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            // 99 is the value this fragment puts under "result" before opening the pay or VIP
            // screens, so coming back from them reloads the detail. 102 reloads comments in the
            // last page, which setupFragments adds as the discussion page. 10000 forwards the
            // whole bundle to the evaluate-result screen.
            if(result == 99){
                onBoughtSuccess(true);
            }else if(result == 102){ //评论后返回
                if(fragments == null ||fragments.size()<1)
                    return;
                Fragment fragment = fragments.get(fragments.size() - 1);
                if(fragment instanceof LessonDetailDiscussFragment){
                    ((LessonDetailDiscussFragment) fragment).reloadComment();
                }
                
            }else if(result == 10000){
                ((NavHostFragment) mActivity.getSupportFragmentManager().getPrimaryNavigationFragment())
                        .getNavController().navigate(R.id.evaluateResultFragment, MainActivity.resultBundle);
            }
            MainActivity.resultBundle.clear();
        }
        // The activity's sliding panel is collapsed whenever this screen resumes.
        mainActivity.collapsedSlidingPane();
    }

    @Override
    public void initBundle() {
        super.initBundle();
        Bundle bundle = getArguments();
        lessonType = bundle.getString("lessonType");
        lessonId = bundle.getString("lessonId");
        ReviewId = bundle.getString("ReviewId");
        LessonDa_id = bundle.getString("LessonDa_id");
        title = bundle.getString("title");
        liveId = bundle.getString("live_id");
        homeLiveId = bundle.getString("home_live_id");
        // record is the int argument turned into a string, so a missing key gives "0"; index
        // defaults to "-1" and is later sent back as the activity result.
        record = bundle.getInt("record") + "";
        index = bundle.getString("index","-1");
        code_f = bundle.getString("f");
        tid = bundle.getString("tid");
        isLessonToLesson = bundle.getBoolean("lesson_to_lesson");
        is_live = bundle.getBoolean("is_live", false);
        // Both requests are asynchronous. The VIP list arrives in returnVipList and the detail
        // arrives in onLessonDetailLoadSuccess, in no fixed order.
        getVipList();
        refreshDetail();
    }

    /**
     * Differs from getLessonDetail only by showing the loading view first; purchase results and
     * event 210 use the silent getLessonDetail instead.
     */
    private void refreshDetail(){
        showLoadingView();
        getLessonDetail();
    }

    public void showLoadingView() {
        loadingView.showLoading();
    }

    /**
     * The catalogue page is paused explicitly, before this fragment's own onPause.
     */
    @Override
    public void onPause() {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                Fragment fragment = fragments.get(i);
                if (fragment instanceof LessonCatalogueFragment) {
                    fragment.onPause();
                }
            }
        }
        super.onPause();
    }

    /**
     * The shared bottom bar is hidden when leaving, except when one lesson opened another, since
     * the next detail screen reuses the bar.
     */
    @Override
    public void onDestroyView() {
        // 返回后隐藏底部按钮
        if (!isLessonToLesson && bottomBtns != null)
            bottomBtns.setVisibility(View.GONE);
        super.onDestroyView();
    }

    @Override
    public void onLessonDetailLoadSuccess(LessonDetail detail) {
        // A lesson counts as owned when it is bought, or when its amiba id is "360" and isVip is
        // true. isVipCourse keeps its previous value when the amiba id is null.
        this.lessonDetail = detail;
        if(lessonDetail.getAmiba_id() != null)
            isVipCourse = "360".equals(lessonDetail.getAmiba_id());
        if(lessonDetail.isBought()||(isVipCourse&&lessonDetail.isVip()))
            lessonDetail.setBelongToUser(true);

        String is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip();  //是否是会员
        String is_pay = lessonDetail.getIs_pay(); //是否已经购买
        // The button text comes from vip_tag_status, the user's is_vip and the lesson's is_pay.
        // For example, status 3 with is_vip "0" gives the upgrade text, and status 3 with is_vip
        // "1" and is_pay "1" gives the listen text. A status outside 0–4 leaves the text
        // unchanged.
        if(lessonDetail.getVip_tag_status() == 1 && "0".equals(is_vip)){ //VIP 免费课程，非VIP
            btnBuyCourse.setText("立即购买");
        } else if (lessonDetail.getVip_tag_status() == 1 && "1".equals(is_vip)){ //VIP 免费课程是VIP
            btnBuyCourse.setText("立即听课");
        } else if (lessonDetail.getVip_tag_status() == 2) { //限免课程

            btnBuyCourse.setText("立即听课");
        }else if (lessonDetail.getVip_tag_status() == 3) { //需要vip 的课程
            if ("1".equals(is_vip)) { //已经是vip
                if ("1".equals(is_pay)) {  //已经购买
                    btnBuyCourse.setText("立即听课");
                } else if ("0".equals(is_pay)) {
                    btnBuyCourse.setText("立即购买");
                }
            } else if ("0".equals(is_vip)) { //不是vip
                btnBuyCourse.setText("立即升级VIP");
            }
        }else if(lessonDetail.getVip_tag_status() == 0){
            btnBuyCourse.setText("立即购买");
        }
        else if (lessonDetail.getVip_tag_status() == 4) {
            btnBuyCourse.setText("立即购买");
        }

        // Order matters: the pages must exist before initTab builds the adapter from them, and
        // showDefaultFragment needs the tab layout already bound to the pager.
        setupHeaderInfo();
        setupBottomInfo();
        setupFragments();
        initTab();
        showDefaultFragment();
    }

    /**
     * Returns true when the catalogue, its list, or the list's entries are missing; otherwise
     * false.
     */
    private boolean hasEmptyLessonList() {
        LessonCatalogueEntity entity = lessonDetail.getCatalogue();
        if (entity == null)
            return true;
        LessonCatalogueEntity catalogueEntit = lessonDetail.getCatalogue();
        if (catalogueEntit.getCatalogueList() == null) {
            return true;
        }
        if (catalogueEntit.getCatalogueList().size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Switches to the catalogue tab for owned VIP courses or bought lessons; in other cases the
     * current tab stays as it is.
     */
    private void showDefaultFragment() {
        Log.i("走了吗", "showDefaultFragment: "+isVipCourse+"---"+lessonDetail.isVip());
        if (isVipCourse&&lessonDetail.isVip()) {//如果是会员课程，但已经是会员了。默认显示课表
            onTabLayoutChanged(TAB_INDEX_LIST);
        }
        if(lessonDetail.isBought()) {//已购买，默认打开课表
            onTabLayoutChanged(TAB_INDEX_LIST);
        }
    }

    /**
     * New page instances are built on every detail load. Their order, description, web detail,
     * catalogue and then discussion, gives the tab positions and lets onResume find the discussion
     * page last.
     */
    private void setupFragments() {
        fragments = new ArrayList<>();
        descFragment = LessonDetailDescFragment.newInstance(lessonDetail, code_f);
        webFragment = (LessonDetailWebFragment) LessonDetailWebFragment.newInstance(lessonDetail);
        logueFragment = LessonCatalogueFragment.newInstance(lessonDetail,code_f, homeLiveId, lessonId,lessonType);
        fragments.add(descFragment);
        if (!webFragment.isAdded()) {
            fragments.add(webFragment);
        }
        if (!logueFragment.isAdded()) {
            Log.i("isadd", "setupFragments: ");
            fragments.add(logueFragment);
        }
        fragments.add(LessonDetailDiscussFragment.newInstance("评价", lessonId, lessonType, lessonDetail));
    }

    private void initTab() {
        String[] tabTitles = new String[]{"简介", "详情", "课表", "评价"};
        // The adapter is rebuilt from the current pages each time, pairing titles and pages by
        // index.
        TabViewPagerAdapter viewPagerAdapter = new TabViewPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        tabLayout.setViewPager(viewPager);
        // Tapping a tab and swiping the pager both go through onTabLayoutChanged, so the bottom
        // bar and header update the same way either way.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                onTabLayoutChanged(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                onTabLayoutChanged(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        showDefaultFragment();
    }
    /**
     * Selects the tab, which also moves the bound pager, records it as currentBoughtTab, then
     * refreshes the bottom bar and the header for that position.
     */
    public void onTabLayoutChanged(int position) {
        tabLayout.setCurrentTab(position);
        currentBoughtTab = position;
        resetBottomBtns();
        resetTabLayoutHeader(position);
    }

    private void resetTabLayoutHeader(int position) {
        // On the description tab the pager is attached to the parent's top, so its content runs
        // under the header with the tabs hidden. Other tabs pin the pager below the divider and
        // show a filled header with the title.
        if(position == TAB_INDEX_DESC){
            showTabLayout(false);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)viewPager.getLayoutParams();
            layoutParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            viewPager.setLayoutParams(layoutParams);
            // The header state is then set from the saved description scroll offset, not left
            // hidden.
            onDescScrolled();
        }else{
            showTabLayout(true);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)viewPager.getLayoutParams();
            layoutParams.topToBottom = R.id.divider;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            viewPager.setLayoutParams(layoutParams);
            setHeaderTitle();
        }
    }

    public void setDescScrollY(int descScrollY) {
        this.descScrollY = descScrollY;
    }

    public void onDescScrolled() {
        // The cover is taken as 16:9 of the root width. For example, width 1080 gives 607, and
        // with a 150-pixel header the title and tabs appear once descScrollY reaches 457.
        int coverHeight = mView.getWidth() * 9 / 16;
        if(descScrollY >= coverHeight - headerLayout.getHeight()){
            setHeaderTitle();
            showTabLayout(true);
        }else if(tabLayout.getCurrentTab() == TAB_INDEX_DESC){
            clearHeaderTitle();
            showTabLayout(false);
        }
    }

    private void showTabLayout(boolean show){
        tabLayout.setVisibility(show? View.VISIBLE : View.GONE);
        divider.setVisibility(show? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the lesson name on a dark header background; clearHeaderTitle undoes both.
     */
    private void setHeaderTitle() {
        tvTitle.setText(lessonDetail.getLesson_name());
        headerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.colorBlack2a));
    }

    private void clearHeaderTitle() {
        tvTitle.setText("");
        headerLayout.setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
    }

    /**
     * Switches to the web detail tab, then slides the root view up out of sight and back in from
     * the bottom, 500 ms each.
     */
    public void startNextPageAnim() {
        tabLayout.setCurrentTab(TAB_INDEX_Web);
        TranslateAnimation up = new TranslateAnimation(0, 0, mView.getTop(), -mView.getHeight());
        up.setDuration(500);

        TranslateAnimation in = new TranslateAnimation(0, 0, mView.getBottom(), mView.getTop());
        in.setDuration(500);
        playInAfterOut(up, in);
    }

    /**
     * The incoming animation starts only when the outgoing one ends, so the two run one after the
     * other on the same view.
     */
    private void playInAfterOut(TranslateAnimation out, final TranslateAnimation in) {
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mView.startAnimation(in);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mView.startAnimation(out);
    }

    /**
     * Mirror of startNextPageAnim: selects the description tab, slides the view down out and back
     * in from above.
     */
    public void startPreviousPageAnim() {
        tabLayout.setCurrentTab(TAB_INDEX_DESC);
        TranslateAnimation down = new TranslateAnimation(0, 0, mView.getTop(), mView.getBottom());
        down.setDuration(500);

        TranslateAnimation in = new TranslateAnimation(0, 0, -mView.getHeight(), mView.getTop());
        in.setDuration(500);
        playInAfterOut(down, in);
    }

    /**
     * Relies on descFragment, which exists only after the first detail load.
     */
    public void scrollDescViewToTop() {
        descFragment.scrollView.scrollTo(0, 0);
    }

    private void setupBottomInfo() {
        resetBottomBtns();
    }

    /**
     * Returns early until a detail is loaded. An owned lesson shows the owned layout only when the
     * user is logged in; otherwise the purchase buttons show.
     */
    public void resetBottomBtns() {
        if (lessonDetail == null)
            return;
        // 购买后只显示评论
        if (lessonDetail.isBelongToUser() && ApplicationEx.getInstance().isLogin()) { //属于用户
            showBoughtBtns();
        } else {
            showUnBoughtBtns();
        }
        resetBottomFloatingView();
    }

    // 面板收起时，按购买状态和当前 tab 重置主页 Panel 高度
    public void resetBottomFloatingView() {
        // Acts only while the panel is collapsed. A lesson that is not owned uses 140 dp; an owned
        // one uses 90 dp on the first three tabs and 140 dp on the comment tab. Each branch
        // returns when the height is already right, so it is not set again.
        if (lessonDetail == null)
            return;
        if (mainActivity != null && mainActivity.mSup_main != null) {
            if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                if (!lessonDetail.isBelongToUser()) {
                    if (mainActivity.mSup_main.getPanelHeight() == DensityUtil.dip2px(getContext(), 140))
                        return;
                    mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 140));
                } else {
                    switch (currentBoughtTab) {
                        case TAB_INDEX_DESC:
                        case TAB_INDEX_Web:
                        case TAB_INDEX_LIST:
                            if (mainActivity.mSup_main.getPanelHeight() == DensityUtil.dip2px(getContext(), 90))
                                return;
                            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
                            break;
                        case TAB_INDEX_COMMENT:
                            if (mainActivity.mSup_main.getPanelHeight() == DensityUtil.dip2px(getContext(), 140))
                                return;
                            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 140));
                            break;
                    }

                }
            }
        }
    }

    private void showUnBoughtBtns() {
        String is_vip ;
        // The user's VIP flag is preferred, and the lesson's own is_vip is the fallback when the
        // user's is null.
        if(ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip() != null){
            is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip(); //是否是会员
        }else {
            is_vip = lessonDetail.getIs_vip();
        }

        if (lessonDetail != null ) {
            // Status 3 with is_vip "0" shows the VIP button. Statuses 0, 2 and 4, status 1 with
            // is_vip "0" or "1", and status 3 with is_vip "1" show the buy button. Any other
            // status, or status 1 without those values, hides the bar. Status 3 with another
            // non-null value leaves the bar as it was.
            if(lessonDetail.getVip_tag_status() == 1 && is_vip != null && "0".equals(is_vip)){ //VIP 免费课程，非VIP
                showBottomBtn(100);
            } else if (lessonDetail.getVip_tag_status() == 1 && is_vip != null &&"1".equals(is_vip)){ //VIP 免费课程是VIP
                showBottomBtn(100);
            } else if (lessonDetail.getVip_tag_status() == 2) { //限免课程

                showBottomBtn(100);
            }else if (lessonDetail.getVip_tag_status() == 3 && is_vip != null) { //需要vip 的课程
                if ("1".equals(is_vip)) { //已经是vip
                    showBottomBtn(100);
                } else if ("0".equals(is_vip)) { //不是vip
                    showBottomBtn(200);
                }
            }else if(lessonDetail.getVip_tag_status() == 0){
                showBottomBtn(100);
            }
            else if (lessonDetail.getVip_tag_status() == 4) {
                showBottomBtn(100);
            }else {
                bottomBtns.setVisibility(View.GONE);
            }
        }else {
            bottomBtns.setVisibility(View.GONE);
        }

    }

    /**
     * An owned lesson shows no bar on the first three tabs and only the comment button on the
     * comment tab.
     */
    private void showBoughtBtns() {
        switch (currentBoughtTab) {
            case TAB_INDEX_DESC:
            case TAB_INDEX_Web:
            case TAB_INDEX_LIST:
                hideBottomBtns();
                break;
            case TAB_INDEX_COMMENT:
                showBottomBtn(300);
                break;
        }
    }

    /**
     * The bar is made visible before the margin is reset, so the pager gets its 50 dp bottom
     * margin. All four buttons are hidden first, then the pair or single button for the given code
     * is shown.
     */
    private void showBottomBtn(int index) {
        bottomBtns.setVisibility(View.VISIBLE);
        resetViewPagerMarginBottom();
        btnConsult.setVisibility(View.GONE);
        btnBuyCourse.setVisibility(View.GONE);
        btnBuyVip.setVisibility(View.GONE);
        btnComment.setVisibility(View.GONE);
        switch (index) {
            case SHOW_BUY_COURSE :

                btnConsult.setVisibility(View.VISIBLE);
                btnBuyCourse.setVisibility(View.VISIBLE);
                break;

            case SHOW_BUY_VIP:
                btnConsult.setVisibility(View.VISIBLE);
                btnBuyVip.setVisibility(View.VISIBLE);

                break;
            case SHOW_COMMENT :
                btnComment.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Codes accepted by showBottomBtn: buy course with consult, buy VIP with consult, or comment
     * alone.
     */
    private static final int SHOW_BUY_COURSE = 100;
    private static final int SHOW_BUY_VIP = 200;
    private static final int SHOW_COMMENT = 300;
    
    private void hideBottomBtns() {
        bottomBtns.setVisibility(View.GONE);
        resetViewPagerMarginBottom();
    }
    
    /**
     * The bottom margin follows the bar's visibility: 0 dp when gone, 50 dp otherwise, so pages
     * are not covered by the bar.
     */
    private void resetViewPagerMarginBottom() {
        if (bottomBtns.getVisibility() == View.GONE) {
            setViewPagerMarginBottom(0);
        } else {
            setViewPagerMarginBottom(50);
        }
    }

    private void setViewPagerMarginBottom(int dp) {
        if (viewPager == null)
            return;//防止崩溃
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) viewPager.getLayoutParams();
        params.bottomMargin = DensityUtil.dip2px(getContext(), dp);
        viewPager.setLayoutParams(params);
    }

    /**
     * Keeps the lesson's is_collect field and the star icon in step with the loaded collected
     * state.
     */
    private void setupHeaderInfo() {
        if (lessonDetail.isLessonCollected())//收藏状态
            doIfCollected();
        else//没收藏
            doIfNotCollected();
    }

    private void doIfCollected() {
        lessonDetail.setIs_collect("1");
        collect.setImageResource(R.drawable.ic_lesson_collect_selected_two);
    }

    /**
     * Null checks and the catch let this run safely when the view or detail is gone; any exception
     * is only logged.
     */
    private void doIfNotCollected() {
        try{
            if(lessonDetail!=null){
                lessonDetail.setIs_collect("0");
            }
            if(collect!=null){
                collect.setImageResource(R.drawable.ic_lesson_collect_two);
            }
        }catch(Exception e){
            LogUtil.v("error:"+e.getMessage());
        }

    }

    @Override
    public void hideLoadingView() {
        loadingView.endLoading();
    }

    @Override
    public void showNetError() {
        if (loadingView != null)
            loadingView.showError();
    }

    @OnClick({R.id.back, R.id.share, R.id.collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                //从直播详情返回 回到悬浮窗位置
                if(is_live){
                    // A live lesson expands the activity's panel before going back.
                    mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                }
                // The visible hint is cleared before navigating up; onbackForward reads it to tell
                // whether the screen is still shown.
                setUserVisibleHint(false);
                Navigation.findNavController(view).navigateUp();
                break;
            case R.id.share:
                onShareClicked();
                break;
            case R.id.collect:
                onCollectClicked();
                break;
        }
    }

    /**
     * Purchase path for micro lessons. With enough TQ it calls buyMicroLessonByTQ(2); with RMB
     * payment it opens the pay screen; otherwise it calls buyMicroLessonByTQ(1).
     */
    public void RmbDownwith(String id ){
          if(lessonDetail.isWkTQEnough()){
              //执行学币扣除流程
              buyMicroLessonByTQ(2);
          }else if(lessonDetail.isPayByRMB()){
              // The pay bundle carries result 99 so onResume reloads on return, plus the strategy
              // id when one was picked. Navigation errors are caught and printed.
              mainActivity.finishFloatWindow();
              Bundle bundle = LessonPayFragment.newIntent(lessonId, lessonType, code_f);
              bundle.putInt("result", 99);//购买成功回调格式
              if(!TextUtils.isEmpty(id))
              bundle.putString("strategyId",id);
              try {
                  Navigation.findNavController(mView).navigate(R.id.lessonPayFragment, bundle);
              }catch (Exception e){
                  e.printStackTrace();
              }
          }else {
              //执行学币扣除流程
              buyMicroLessonByTQ(1);
          }
    }

    public void NotWkRmbDownwith(String id){
        // Same pay-screen navigation as RmbDownwith for other lesson types; when RMB payment is
        // not used, an order is created directly.
        if(lessonDetail.isPayByRMB()){
            mainActivity.finishFloatWindow();
            Bundle bundle = LessonPayFragment.newIntent(lessonId, lessonType, code_f);
            bundle.putInt("result", 99);//购买成功回调格式
            if(!TextUtils.isEmpty(id)) {
                bundle.putString("strategyId", id);
            }
            try {
                Navigation.findNavController(mView).navigate(R.id.lessonPayFragment, bundle);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            createOrder();
        }
    }

    private void onBuyCourseClicked(String id) {
        // Users who are not logged in are sent to the login screen and nothing else happens.
        if (!ApplicationEx.getInstance().isLogin()) { //没登录
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        int status = lessonDetail.getVip_tag_status();
        String is_vip = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getIs_vip(); //是否是会员
        //检测是否是微课的课程
        if(isWeiKe()){ //是微课的
            if(status == 2){ //限免课程
                buyMicroLessonByTQ(1);
            }else if(status == 1 || status == 3){ //VIP 免费课程，vip 课程
                if ("1".equals(is_vip)) { //已经是vip
                    buyMicroLessonByTQ(1);
                }else {    //不是vip
                    RmbDownwith(id);
                }
            }else if (status == 4 || status == 0) {
                RmbDownwith(id);
            }

        }else {
            if (status == 2) { //限免
                createOrder();
                Log.i("限时免费no", "onBuyCourseClicked: 走了"+lessonId+","+lessonType+","+code_f);
            } else if(status == 1 || status == 3) {//vip免费课程 和需要vip的课程
                if ("1".equals(is_vip)) { //已经是vip
                    createOrder();
                } else { //不是vip
                    NotWkRmbDownwith(id);
                }
            } else if(status == 4 || status ==0 ) {
                NotWkRmbDownwith(id);
            }
        }

    }

    private void onBuyVipClicked() {
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        // Only the first plan's fields are passed to the VIP payment screen, with result 99 so the
        // detail reloads on return. An empty list gives the network-error toast.
        if(mList != null && mList.size()>0){
            Bundle bundle = new Bundle();
            bundle.putString("msg",mList.get(0).getMsg());
            bundle.putInt("upgrade_type",mList.get(0).getUpgrade_type());
            bundle.putInt("money",mList.get(0).getMoney());
            bundle.putInt("year_voucher",mList.get(0).getYear_voucher());
            bundle.putInt("result", 99);
            Navigation.findNavController(view).navigate(R.id.vipPayWayFragment,bundle);
        }else {
            showToast("网络连接错误");
        }
    }

    private void onCommentClicked() {
        // The click is counted before the login check, so it is recorded even when login is
        // required.
        BuriedPointStatistics.get(getActivity(), "10021", "课程发布评论点击量", 1).execute();
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", lessonType);
        bundle.putString("lessonId", lessonDetail.getLesson_id());
        bundle.putParcelable("lessonDetail", lessonDetail);
        Navigation.findNavController(view).navigate(R.id.classJudgeFragment, bundle);
    }

    private void onConsultClicked() {
        // Opens the consult link in PrivacyPolicyActivity3 when one exists, and counts that click;
        // otherwise shows a toast.
        if (lessonDetail.getQidian() != null && !TextUtils.isEmpty(lessonDetail.getQidian().getaHref())) {
            String sysUrl = lessonDetail.getQidian().getaHref();
            BuriedPointStatistics.get(getActivity(), "10015", "课程咨询点击量", 1).addParams("from", "课程详情页").execute();
            Intent msg_intent = new Intent(getActivity(), PrivacyPolicyActivity3.class);
            msg_intent.putExtra("msg_system_url", sysUrl);
            startActivity(msg_intent);
        } else {
            showToast("咨询链接为空\n请联系客服");
        }
    }

    private void onShareClicked() {
        BuriedPointStatistics.get(getActivity(), "10020", "课程分享点击量", 1).execute();
        openBottom();
    }

    /**
     * Toggles the collected state through cancelCollect or collectLesson once the user is logged
     * in and the detail is loaded.
     */
    private void onCollectClicked() {
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (lessonDetail != null) {
            if (lessonDetail.isLessonCollected()) {
                cancelCollect();
            } else {
                collectLesson();
            }
        }
    }
    public void openBottom() {
        // Opens the share dialog with content from initShareContent; completion and errors show
        // toasts, and cancel does nothing.
        ShareDialog.create(getActivity(), initShareContent(), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                showToast(1,"分享成功");
            }

            @Override
            public void onError(String platform, Throwable t) {
                showToast(-1,"分享失败");
                Log.i("为啥", "onError: "+t.getMessage()+"--"+platform);
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }
    /**
     * The first encoding is PNG. While the byte count exceeds maxkb it re-encodes as JPEG at
     * quality 100, 90, and so on, stopping once the size fits or after quality 20, when options
     * reaches 10. The last encoding is returned even if still too large.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // 循环判断压缩后的数据是否大于 maxkb,大于继续压缩
        while ( output.toByteArray().length > maxkb && options != 10) {
            // 清空output
            output.reset();
            // 这里压缩options%，把压缩后的数据存放到output中
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            // 每次都减少10
            options -= 10;
        }
        return output.toByteArray();
    }

    private ShareEntity initShareContent() {
        // With no detail loaded, the entity goes out with only what its constructor set.
        ShareEntity description = new ShareEntity(0);
        if (lessonDetail != null) {
            description.setTitle(lessonDetail.getLesson_name());
            // Lesson type "5" uses the micro-lesson link pattern, and other types join lesson id
            // and type. The same link is put in the text after the name and in both URL fields.
            description.setText(android.text.TextUtils.equals("5", lessonType) ? lessonDetail.getLesson_name() + "  https://courses.example/weiketang/detail" + lessonDetail.getLesson_id()
                    :lessonDetail.getLesson_name() + "  https://courses.example/lesson/" + lessonDetail.getLesson_id() + "-" + lessonType + ".html");
            description.setImageUrl(lessonDetail.getThumb());
            Log.i("我看看", "initShareContent: --"+lessonDetail.getThumb());
            String shareWebSite;
            if (android.text.TextUtils.equals("5", lessonType)) {
                shareWebSite = "https://courses.example/weiketang/detail" + lessonDetail.getLesson_id();
            } else {
                shareWebSite = "https://courses.example/lesson/" + lessonDetail.getLesson_id() + "-" + lessonType + ".html";
            }
            System.out.println("shareWebSite" + shareWebSite);
            description.setShareUrl(shareWebSite);
            description.setWebsiturl(shareWebSite);
            Log.i("微信分享", "initShareContent: " + description.toString());
        }
        return description;
    }

    /**
     * True only for lesson type "5"; this picks the micro-lesson purchase branch.
     */
    private boolean isWeiKe(){
       return !TextUtils.isEmpty(lessonType) && TextUtils.equals(lessonType, "5");
    }

    /**
     * The flag is not used; it reloads the detail without the loading view.
     */
    private void onBoughtSuccess(boolean isFinishFloatWindow) {
        getLessonDetail();
    }

    @Override
    public void onbackForward(){
        // Back from any tab other than description first returns to the description tab. For a
        // live lesson whose screen is no longer visible, it posts event 395 instead of leaving.
        if (tabLayout != null && tabLayout.getCurrentTab() != TAB_INDEX_DESC) {
            onTabLayoutChanged(TAB_INDEX_DESC);
        } else if(is_live&&!getUserVisibleHint()){
            EventBus.getDefault().post(new EventBusMessage<>(395, null));
        }else{//正常走退出逻辑
            // Normal exit clears the visible hint and, for live lessons, expands the activity's
            // panel before the base back handling.
            setUserVisibleHint(false);
            //从直播详情返回 回到悬浮窗位置
            if(is_live){
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            }
            super.onbackForward();
        }
    }

    @Override
    public void returnVipList(List<VipTypeEntity> vipTypeEntities) {
        // The list's contents are replaced, so each reply holds only the latest plans.
        mList.clear();
        mList.addAll(vipTypeEntities);
    }

    @Override
    public void buyMicroLessonByTQCallback(int code,int type) {
        // Code 0 means the exchange worked and reloads the detail; any other code opens the pay
        // screen with result 99.
        if(code == 0){ //兑换课程成功
            onBoughtSuccess(true);
        }else if(type == 2&&code == 201){
            mainActivity.finishFloatWindow();
            Bundle bundle = LessonPayFragment.newIntent(lessonId, lessonType, code_f);
            bundle.putInt("result", 99);
            Navigation.findNavController(view).navigate(R.id.lessonPayFragment, bundle);
        } else {
            mainActivity.finishFloatWindow();
            Bundle bundle = LessonPayFragment.newIntent(lessonId, lessonType, code_f);
            bundle.putInt("result", 99);
            Navigation.findNavController(view).navigate(R.id.lessonPayFragment, bundle);
        }
    }

    @Override
    public void createOrderCallback(int code,JSONObject entity) {
        // On success a toast appears unless the price parses to 0, then the detail reloads. On
        // failure the server's msg field is shown.
        if (code == 0) {
            // 购买成功
            if (Float.parseFloat(lessonDetail.getPrice()) != 0)
                showToast(1,"购买成功");
            onBoughtSuccess(true);
        }else {
            showToast(entity.optString("msg"));
        }
    }

    @Override
    public void cancelCollectCallback(int code) {
        // cancelCollect already showed the uncollected icon, so 102 and 103 restore the collected
        // state, with 102 also showing a failure toast. 101 confirms the change. tag keeps its old
        // value for 103 or unknown codes.
        switch (code) {
            case 101:
                ToastUtil.showToast(getActivity(), R.drawable.ic_uncollected_ronud, "已取消收藏");
                tag = "delete";
                break;
            case 102:
                doIfCollected();
                showToast("取消收藏失败");
                tag = "failure";
                break;
            case 103:
                doIfCollected();
                break;
        }
        updateCollectionStatus();
    }

    private void updateCollectionStatus() {
        // Sets the hosting activity's result to the list index from the arguments and the last
        // collect outcome in tag.
        Intent data = new Intent();
        data.putExtra("index", index);
        data.putExtra("delete", tag);
        if (getActivity() != null)
            getActivity().setResult(getActivity().RESULT_OK, data);
    }

    @Override
    public void collectLessonCallback(int code) {
        // Mirror of cancelCollectCallback: collectLesson already showed the collected icon, so 102
        // and 103 turn it back.
        switch (code) {
            case 101:
                ToastUtil.showToast(getActivity(), R.drawable.ic_collected_ronud, "收藏成功");
                tag = "collection";
                break;
            case 102:
                doIfNotCollected();
                showToast(-1,"收藏失败");
                tag = "failure";
                break;
            case 103:
                doIfNotCollected();
                break;
        }
        updateCollectionStatus();
    }

    private void getLessonDetail() {
        // liveId and tid come from arguments and may be null; the reply arrives in
        // onLessonDetailLoadSuccess.
        mPresenter.getLessonDetail(liveId,lessonId, lessonType, code_f,tid);
    }

    private  void getVipList(){
        mPresenter.getVipList();
    }

    private void buyMicroLessonByTQ(int value) {
        // The load dialog is shown before the request; the result comes back in
        // buyMicroLessonByTQCallback.
        showLoadDialog();
        mPresenter.buyMicroLessonByTQ(value,lessonId);
    }

    private void createOrder() {
        // The result comes back in createOrderCallback.
        showLoadDialog();
        mPresenter.createOrder(lessonId,lessonType,code_f);
    }

    private void cancelCollect() {
        // The icon and is_collect change before the server replies; the callback turns them back
        // on failure.
        doIfNotCollected();
        mPresenter.cancelCollect(lessonDetail.getLesson_id());
    }

    private void collectLesson() {
        doIfCollected();
        mPresenter.collectLesson(lessonDetail.getLesson_id(), lessonType);
    }

    public void updateVideoItemProgress(String playUrl, int process) {
       // Does nothing until the pages exist and a part has arrived through the event bus. Each
       // catalogue page gets the larger of process and the part's mins_hund: for example, process
       // 30 with duration 45 sends 45.
       if(fragments==null)
           return;
        int size = fragments.size();
        if (Dangqianjindu != null) {
            int duration = Dangqianjindu.getMins_hund();
            for (int i = 0; i < size; i++) {//检测所有的fragment
                if (fragments.get(i) instanceof LessonCatalogueFragment) {
                    LessonCatalogueFragment fragment = (LessonCatalogueFragment) fragments.get(i);
                    if (process > duration) {
                        fragment.updateVideoItemProgress(playUrl, process);
                    } else {
                        fragment.updateVideoItemProgress(playUrl, duration);
                    }
                }
            }
        }
        
    }

    /**
     * Has an empty body, so callers change nothing through it.
     */
    private void resetHeaderMargins(int statusBarHeight) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void resumeInit(View view, Bundle bundle) {
    }
}
