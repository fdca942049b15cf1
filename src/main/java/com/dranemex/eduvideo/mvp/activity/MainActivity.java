/*
 * Hosts the app's main navigation graph together with a sliding-up panel that holds the lesson and
 * media player area and a floating mini-bar, and keeps the two in step. Push intents are routed to
 * lesson, live, post or extra screens, either through the main nav host or, while the panel is
 * expanded, through the primary navigation fragment placed in the panel. It also shows a first-run
 * guide with a shareable poster and uploads stored watch-progress records when a user and network
 * are present. It overrides finish() to leave landscape, collapse the panel or require a double
 * press instead of closing. initView must run initFragment before initPushJump, because push
 * routing reads navHostFragment and supportFragmentManager, which initFragment assigns.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;

import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.CommonTabLayout;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MainAdEntity;
import com.dranemex.eduvideo.entity.NeedUpVideoData;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.mvp.fragment.LessonDetailNewFragment;
import com.dranemex.eduvideo.mvp.fragment.basefragment.BasePlayerFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvpbase.ActivityLifeCycleHandler;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.service.DelCacheVideoService;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SPUtilMap;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.UploadAvatarUtil;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.ActivityAdView;
import com.dranemex.eduvideo.view.V4PlayerSeekBar;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public static boolean closeBottom = false;
    public static Bundle lessonDetailbundle = new Bundle();
    /**
     * Cleared and refilled by the live push branch just before a new media nav host is created, so
     * it holds only the most recent live push's values; being static, it is shared by every
     * instance of this activity.
     */
    public static Bundle MediaPlayBundle = new Bundle();
    public static Bundle resultBundle = new Bundle();
    /**
     * Both animations are created in initAnimation and played by showFloatWindow and
     * hideFloatWindow; their end listeners re-lay out mLl_sliding_panel while the panel is
     * collapsed.
     */
    public static Animation inAnim;
    public static Animation outAnim;
    public boolean isFinish;
    public NavHostFragment navHostFragmentlesson;
    public MediaPlayFragment mediaPlayFragment;
    public NavHostFragment navHostFragment;
    public FragmentManager supportFragmentManager;        //fragment管理器
    @BindView(R.id.btn_exchange)
    public Button btn_exchange;
    @BindView(R.id.cl_myclass_bottom)
    public ConstraintLayout cl_myclass_bottom;
    @BindView(R.id.tl_2)
    public CommonTabLayout tablayout;
    @BindView(R.id.ll_bottom_Post)
    public LinearLayout ll_bottom;
    @BindView(R.id.ll_bottom)
    public LinearLayout ll_bottom_chat;
    @BindView(R.id.cl_bottom_btn)
    public ConstraintLayout cl_bottom_btn;
    @BindView(R.id.fl_lesson_container)
    public FrameLayout fl_lesson_container;
    @BindView(R.id.floatwindow_bottom)
    public LinearLayout mFloatwindow_bottom;
    @BindView(R.id.tv_float_window_title)
    public TextView mFloatWindowTitle;
    @BindView(R.id.ll_root_bottom)
    public LinearLayout ll_root_bottom;      //底部聊天竖排的
    @BindView(R.id.rl_chat_container)
    public RelativeLayout rl_chat_container;     //聊天布局
    @BindView(R.id.rl_chat_layout)
    public RelativeLayout rl_chat_layout;
    /**
     * Paused by finishFloatWindow; it is null-checked there because nothing in this class assigns
     * it.
     */
    public BasePlayerFragment basePlayerFragment;
    @BindView(R.id.iv_float_play_bg)
    public ImageView iv_float_play_bg;
    @BindView(R.id.rl_player_container)
    public RelativeLayout rl_player_container;
    public LessonDetailNewFragment lessonDetailNew;
    public NavController lessonNavController;
    public NavHostFragment lessonNavHostFragment;
    /**
     * Within this class it is assigned only by changeTitleBar, so onNewIntent and the ad click see
     * it only after that method has found a MainFragment.
     */
    public MainFragment mainFragment;
    @BindView(R.id.ll_sliding_panel)
    public LinearLayout mLl_sliding_panel;
    @BindView(R.id.rl_video_status)
    public RelativeLayout mRlVideoStatus;
    @BindView(R.id.skbProgress)
    public V4PlayerSeekBar mSkbProgress;
    @BindView(R.id.rl_close)
    public RelativeLayout mRlClose;
    @BindView(R.id.iv_play)
    public ImageView mIvPlay;
    @BindView(R.id.iv_pause)
    public ImageView mIvPause;
    @BindView(R.id.sup_main)
    public SlidingUpPanelLayout mSup_main;
    @BindView(R.id.tv_desc)
    public TextView mTv_desc;
    @BindView(R.id.ll_toolbar)
    public LinearLayout mll_toolbar;
    @BindView(R.id.riv_shortcuts_bbs)
    ImageView ivShortcutsBBS;
    @BindView(R.id.rl_guide_root)
    ConstraintLayout rlGuideRoot;
    @BindView(R.id.iv_guide_know)
    ImageView ivGuideKnow;
    @BindView(R.id.rtv_guide_share)
    RoundTextView rtvGuideShare;
    @BindView(R.id.rl_guide_qrcode_scan_root)
    RelativeLayout rlGuideQrcodeScanRoot;
    @BindView(R.id.iv_guide_poster_close)
    ImageView ivGuidePosterClose;
    @BindView(R.id.iv_qrcode_poster)
    ImageView ivQRCodePoster;
    public boolean isRotation = true;

    /**
     * True only after hideSlidingPane hid a collapsed panel; collapsedSlidingPane restores the
     * panel only in that case, so the panel hidden at startup by initFragment stays hidden.
     */
    private boolean hideSlidingPane;
    /**
     * Counts finish() calls inside the 1.5 second window that the first call opens; a TimerTask
     * resets it to 0.
     */
    private int keyBackClickCount = 0;

    public UploadAvatarUtil uploadAvatarUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_container;
    }

    @Override
    protected void initData() {
        getUserlessontime();
    }

    /**
     * Uploads each locally stored watch-progress record for the current user, one POST per entry,
     * and deletes an entry only after its upload succeeds. Nothing is sent when there is no uid or
     * no network. Records are read from the map stored under "userId" plus the uid, and each value
     * is JSON for a NeedUpVideoData.
     */
    public void getUserlessontime() {
        String uid = ApplicationEx.getInstance().getUid();
        Boolean isnet = NetworkUtils.isNetworkAvailable(MainActivity.this);

        if (uid != null && isnet == true) {

            String userId = "userId" + uid;
            SPUtilMap.getHashMapData(this, userId);
            final Map<String, String> hashMapData = SPUtilMap.getHashMapData(this, userId);
            Iterator<String> iterator = hashMapData.keySet().iterator();
            LogUtil.v("keyset->" + hashMapData.keySet().size());

            // Every request is started inside this loop without waiting for earlier ones, so their
            // callbacks may arrive in any order.
            while (iterator.hasNext()) {
                final String key = iterator.next();
                // A value that parses to null is skipped and stays in storage untouched.
                final NeedUpVideoData playDetail = GsonUtil.GsonToBean(hashMapData.get(key), NeedUpVideoData.class);
                if (playDetail != null) {
                    ParametersPost post = new ParametersPost(getString(R.string.edu_api) + "getUserlessontime");
                    post.addParameter("lesson_id", playDetail.getLesson_id());
                    post.addParameter("lesson_name", playDetail.getLesson_name());

                    post.addParameter("part_id", playDetail.getPart_id());
                    post.addParameter("part_name", playDetail.getPart_name());

                    post.addParameter("front_min", playDetail.getFront_min());
                    post.addParameter("from_type", playDetail.getFrom_type());
                    // Screen width in pixels, taken from the display size that DensityUtil
                    // reports.
                    post.addParameter("width", DensityUtil.getDisplaySize(this).x);

                    post.addParameter("uid", ApplicationEx.getInstance().getUid());
                    post.addParameter("usname", ApplicationEx.getInstance().getUserName());

                    final String finalUserId = userId;
                    DranemexHttp.Post(this, "getUserlessontime", getString(R.string.secrectKey), post, new HttpCallBack<String>() {

                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            // All callbacks share hashMapData. Each success removes only its own
                            // key and then writes the whole map back under the same user key.
                            // After two of three uploads succeed, for example, the stored map
                            // holds just the one record not yet acknowledged.
                            if (hashMapData.get(key) != null) {
                                hashMapData.remove(key);
                                SPUtilMap.putHashMapData(MainActivity.this, finalUserId, hashMapData);
                            }
                            LogUtil.v("上报成功历史记录成功-->" + playDetail.getFront_min());


                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);

                            // On failure the entry stays stored and is sent again on the next call.

                        }

                        @Override
                        public void onCancelled(Callback.CancelledException cex) {
                            super.onCancelled(cex);

                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();

                        }
                    });
                }
            }

        }

    }

    /**
     * Routes push extras again when the running activity receives a new intent; the web view open
     * is skipped while mainFragment is still null.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initPushJump(intent);
        if (mainFragment != null)
            mainFragment.initWebViewOpen(intent);
    }

    /**
     * initAnimation must run before any float-window show or hide, since those methods start the
     * static animations it creates. initFragment must run before initPushJump, which navigates
     * with navHostFragment.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void initView() {
        cl_bottom_btn.setVisibility(View.GONE);
        initGuide();
        initAnimation();
        initFragment();
        initPushJump(getIntent());
        initOnLayoutLister();
    }

    private void initOnLayoutLister() {
    }

    /**
     * Runs when inAnim ends. While the panel is collapsed, it clears the finished animation and
     * lays mLl_sliding_panel out again at its current bounds, so the on-screen position matches
     * the view.
     */
    public void showLayout() {
        if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            int left = mLl_sliding_panel.getLeft();
            int top = mLl_sliding_panel.getTop();
            int right = left + mLl_sliding_panel.getWidth();
            int bottom = top + mLl_sliding_panel.getHeight();

            mLl_sliding_panel.clearAnimation();
            mLl_sliding_panel.layout(left, top, right, bottom);
        }
    }

    private void initAnimation() {
        inAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.pop_up);
        outAnim = AnimationUtils.loadAnimation(getContext(),
                R.anim.pop_down);

        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                showLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // Once the mini-bar has slid away, the panel is laid out one bar-height lower to fill
            // the gap. With a panel top of 1000 px and a 150 px bar, for example, it is placed
            // from 1150 px, keeping its own height.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    int left = mLl_sliding_panel.getLeft();
                    int top = mLl_sliding_panel.getTop() + mFloatwindow_bottom.getHeight();
                    int right = left + mLl_sliding_panel.getWidth();
                    int bottom = top + mLl_sliding_panel.getHeight();

                    mLl_sliding_panel.clearAnimation();
                    mLl_sliding_panel.layout(left, top, right, bottom);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 获取状态栏高度
     */
    private int getStateBar() {
        // Returns 0 when the platform's status_bar_height dimension cannot be found.
        int result = 0;
        //获取状态栏高度的资源id
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Pushes the bottom bar of the current destination 60 dp below its parent's bottom edge by
     * using a negative margin; at a density of 3 that is -180 px. Only the view matching one of
     * the four destinations is touched, and any other destination leaves everything as is.
     */
    private void bottomHide() {
        NavDestination currentDestination =  navHostFragment.getNavController().getCurrentDestination();
        RelativeLayout.LayoutParams params;
        if (currentDestination.getId() == R.id.mainFragment) {
            // New LayoutParams replace the view's existing ones, so rules set earlier are dropped;
            // only the conversation branch adds back an ABOVE rule.
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(MainActivity.this, 60);
            tablayout.setVisibility(View.VISIBLE);
            tablayout.setLayoutParams(params);
        } else if (currentDestination.getId() == R.id.browserPostFragment) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(MainActivity.this, 60);
            ll_bottom.setLayoutParams(params);
        } else if (currentDestination.getId() == R.id.conversationFragment) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(MainActivity.this, 60);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_toolbar);
            ll_root_bottom.setLayoutParams(params);
        } else if (currentDestination.getId() == R.id.giftDetailFragment) {
            params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(MainActivity.this, 60);
            btn_exchange.setLayoutParams(params);
        }
    }

    /**
     * top is treated as a scroll delta, and the mini-bar reacts only while the panel is collapsed.
     * A delta below 5 in size is ignored as jitter: 3 does nothing, 12 hides the bar and -12 shows
     * it.
     */
    public void onScrollChangedHideBottom(int top) {
        if (mSup_main != null && mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            // 这里我们做简单判断
            if (Math.abs(top) < 5) {
                return;
            }
            if (top > 0) {
                hideFloatWindow();
            } else {
                showFloatWindow();
            }
        }
    }

    /**
     * The visibility check keeps repeated scroll events from restarting the animation on a bar
     * that is already gone.
     */
    public void hideFloatWindow() {
        if ( mFloatwindow_bottom != null && mFloatwindow_bottom.getVisibility() != View.GONE) {
            mFloatwindow_bottom.startAnimation(outAnim);
            mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    public void showFloatWindow() {
        if (mFloatwindow_bottom != null && mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mFloatwindow_bottom.startAnimation(inAnim);
            mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Pauses the player, when one is set, before hiding the collapsed panel.
     */
    public void finishFloatWindow() {
        if (basePlayerFragment != null)
            basePlayerFragment.onPause();
        hideSlidingPane();
    }

    /**
     * Hides the panel only from COLLAPSED and records that it did so, which lets
     * collapsedSlidingPane bring it back later.
     */
    public void hideSlidingPane() {
        if (mSup_main == null) return;
        if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
            hideSlidingPane = true;
        }
    }

    /**
     * Restores the panel only when this class hid it and it is still HIDDEN; it then clears the
     * flag, so a second call does nothing.
     */
    public void collapsedSlidingPane() {
        if (mSup_main == null) return;
        if (hideSlidingPane && mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.HIDDEN) {
            mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            hideSlidingPane = false;
        }
    }

    /**
     * 推送过来的跳转
     */
    private void initPushJump(Intent intent) {
        // Routes on the content_type extra. A missing bundle, a missing type or an unrecognised
        // type does nothing. Each extra is cast to String, so a non-String value under any of
        // these keys throws ClassCastException.
        Bundle bundle = intent.getExtras();
        if (bundle == null)
            return;
        String contentType = (String) bundle.get("content_type");
        if (contentType == null)
            return;
        switch (contentType) {
            case "lesson":
                String lessonType = (String) bundle.get("lessonType");
                String lessonId = (String) bundle.get("lessonId");
                String title = (String) bundle.get("title");
                String record = (String) bundle.get("record");
                String from = (String) bundle.get("f");
                String parId = (String) bundle.get("part_id");
                // Copies the six lesson extras into a new bundle for the destination; absent keys
                // are stored as null.
                Bundle bundle1 = new Bundle();
                bundle1.putString("lessonType", lessonType);
                bundle1.putString("lessonId", lessonId);
                bundle1.putString("title", title);
                bundle1.putString("record", record);
                bundle1.putString("part_id", parId);
                bundle1.putString("f", from);
                // While the panel is expanded, navigation goes through the primary navigation
                // fragment, which the live branch sets to the host inside the panel. In every
                // other case it goes through the main host. The cast requires that primary
                // fragment to be a NavHostFragment.
                if (mSup_main == null) {
                    navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle1);
                } else if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    NavHostFragment primaryNavigationFragment = (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
                    primaryNavigationFragment.getNavController().navigate(R.id.lesson_detail_new, bundle1);
                } else {
                    navHostFragment.getNavController().navigate(R.id.lesson_detail_new, bundle1);
                }
                break;
            // Expands the panel, pushes the bottom bars out of view, and replaces the panel
            // container with a fresh host built from lesson_detail_navigation. Making that host
            // primary is what later expanded-panel pushes rely on to find it.
            case "live":
                String liveId = (String) bundle.get("live_id");
                mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
                bottomHide();
                NavHostFragment mediaNavhostFragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                // Clearing first stops keys left by an earlier live push from mixing with this
                // one.
                MediaPlayBundle.clear();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("play_type", 2);
                bundle2.putString("live_id", liveId);
                MediaPlayBundle.putAll(bundle2);
                supportFragmentManager.beginTransaction().replace(R.id.fl_lesson_container, mediaNavhostFragment).setPrimaryNavigationFragment(mediaNavhostFragment).commit();
                break;
            case "post":
                String threadId = (String) bundle.get("thread_id");
                if (mSup_main == null) {
                    navHostFragment.getNavController().navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(threadId));
                } else if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    NavHostFragment primaryNavigationFragment = (NavHostFragment) getSupportFragmentManager().getPrimaryNavigationFragment();
                    primaryNavigationFragment.getNavController().navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(threadId));
                } else {
                    navHostFragment.getNavController().navigate(R.id.browserPostFragment, BrowserPostFragment.newIntent(threadId));
                }
                break;
            // Opens the extra screen only for a logged-in user; otherwise it starts LoginActivity
            // and stops there.
            case "extra":
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(),LoginActivity.class));
                    return ;
                }
                Intent extraIntent = new Intent(getContext(), PrivacyPolicyActivity3.class);
                startActivity(extraIntent);
                break;
        }
    }

    /**
     * Any orientation other than landscape, including undefined, counts as portrait.
     */
    private boolean isPortrait() {
        int orientation = getContext().getResources().getConfiguration().orientation;
        return orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Handles finish() in stages. It first turns landscape back to portrait, then collapses an
     * expanded, anchored or dragging panel, and only then counts presses. None of the branches
     * calls super.finish(); the last step sends the user to the home screen instead.
     */
    @Override
    public void finish() {
        if (getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED || mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED || mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.DRAGGING) {
            mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            // Post-increment gives the value before this press. The first press reads 0, shows a
            // toast and arms a 1.5 second reset. A second press inside that window reads 1 and
            // goes home. A third press inside the window reads 2 and does nothing.
            int clickCount = keyBackClickCount++;
            if (clickCount == 0) {
                Toast.makeText(this, getString(R.string.logout_string), Toast.LENGTH_SHORT).show();
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        keyBackClickCount = 0;
                    }
                }, 1500);
            } else if (clickCount == 1) {
                // Starts the home-screen launcher, which moves the app to the background rather
                // than closing this activity.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addCategory(Intent.CATEGORY_HOME);
                startActivity(intent);
            }
        }
    }

    /**
     * No presenter is used by this activity.
     */
    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Starts the panel HIDDEN with hideSlidingPane still false, so collapsedSlidingPane cannot
     * reveal it until hideSlidingPane has run.
     */
    private void initFragment() {
        supportFragmentManager = getSupportFragmentManager();
        navHostFragment = (NavHostFragment) supportFragmentManager.findFragmentById(R.id.my_nav_host_fragment);
        mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Dismisses the guide and stores "first" as false, so initGuide skips the guide from
            // then on.
            case R.id.iv_guide_know:
                rlGuideRoot.setVisibility(View.GONE);
                SharePreferencesUtils.putBoolean(getContext(), "first", false);
                rlGuideQrcodeScanRoot.setVisibility(View.GONE);
                break;
            case R.id.iv_guide_poster_close:
                rlGuideQrcodeScanRoot.setVisibility(View.GONE);
                break;
            case R.id.rtv_guide_share:
                share();
                break;
        }
    }

    /**
     * Stops quietly when the poster could not be saved, since getShareBitmap has already shown a
     * toast. Success and error both close the poster overlay; cancel leaves it open.
     */
    private void share() {
        ShareEntity shareEntity = getShareBitmap();
        if (shareEntity == null)
            return;
        ShareDialog.create(getContext(), shareEntity, new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String json) {
                showToast(1, "分享成功");
                rlGuideQrcodeScanRoot.setVisibility(View.GONE);
            }

            @Override
            public void onError(String error, Throwable throwable) {
                showToast(-1, "分享失败");
                rlGuideQrcodeScanRoot.setVisibility(View.GONE);
            }

            @Override
            public void onCancel() {
            }
        }).layout(new int[]{1, 0, 4, 3}).show();
    }

    /**
     * Decodes the poster drawable and saves it as a PNG, using the saved path as both image and
     * file path. The file name is the calling thread's CPU time in milliseconds, for example
     * 4821.png. A failed save shows a toast and returns null.
     */
    private ShareEntity getShareBitmap() {
        ShareEntity entity = new ShareEntity(1);
        try {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_qrcode_poster);
            String filePath = FileUtils.saveBitmapToSD(bitmap, SystemClock.currentThreadTimeMillis() + ".png");
            entity.setImagePath(filePath);
            entity.setFilePath(filePath);
        } catch (IOException e) {
            e.printStackTrace();
            showToast(-1, "保存图片失败");
            return null;
        }
        return entity;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * "first" defaults to true, so the guide shows until the user dismisses it once. The shortcut
     * icon's top margin is 46 dp plus half the screen width plus 18 dp. At a density of 3 with a
     * 1080 px wide screen, that is 138 + 540 + 54 = 732 px.
     */
    public void initGuide() {
        boolean isFirst = SharePreferencesUtils.getBoolean(getContext(), "first", true);
        if (isFirst) {
            rlGuideRoot.setVisibility(View.VISIBLE);
            int height = DensityUtil.dip2px(getContext(), 46) + SystemUtils.getSize(this).x / 2 + DensityUtil.dip2px(getContext(), 18);
            ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) ivShortcutsBBS.getLayoutParams();
            mLayoutParams.topMargin = height;
            ivShortcutsBBS.setLayoutParams(mLayoutParams);

            // Any touch on the guide dismisses it. Returning true consumes the event, so views
            // underneath receive nothing while the guide is shown.
            rlGuideRoot.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    rlGuideRoot.setVisibility(View.GONE);
                    SharePreferencesUtils.putBoolean(getContext(), "first", false);
                    rlGuideQrcodeScanRoot.setVisibility(View.GONE);
                    return true;
                }
            });
        } else {
            rlGuideRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Requests the ad for a fixed position id and shows it only when errNo is 0. Other errNo
     * values and JSON parse errors are just logged, and a network error does nothing.
     */
    public void getMainAd() {
        ParametersGet mainAdParameters = new ParametersGet(getString(R.string.ad_openapi) + "ad/getAd");
        mainAdParameters.addParameter("positions_id", "APP_QD_01");
        mainAdParameters.addParameter("is_show", 0);
        DranemexHttp.Get(getContext(), mainAdParameters, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int errNo = jsonObject.getInt("errNo");
                    if (errNo == 0) {
                        String ad = jsonObject.getString("result");
                        MainAdEntity entity = GsonUtil.GsonToBean(ad, MainAdEntity.class);
                        showMainAd(entity);
                    } else {
                        Logger.i("首页广告有问题");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.i("解析出错");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * A tap on the ad passes its jump URL to mainFragment's regex handler. Any exception is caught
     * and logged, including the one thrown while mainFragment has not yet been assigned.
     */
    public void showMainAd(MainAdEntity entity) {
        ActivityAdView activityAdView = new ActivityAdView(this, entity);
        activityAdView.setOnClickListener(new ActivityAdView.onClickListener() {
            @Override
            public void onContentClick(MainAdEntity entity) {
                try {
                    mainFragment.regex.doUrlType(entity.getJump_url());
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.e("跳转出错");
                }
            }
        });
        activityAdView.showActivityView();
    }

    /**
     * Acts only when the first child of the main host is a MainFragment, and caches that fragment
     * in mainFragment; the host must hold at least one child, or get(0) throws. Passing true hides
     * the search bar and divider; passing false resets the status bar and shows them again.
     */
    public void changeTitleBar(boolean isShow) {
        if (!(navHostFragment.getChildFragmentManager().getFragments().get(0) instanceof MainFragment)) return;
        mainFragment = (MainFragment) navHostFragment.getChildFragmentManager().getFragments().get(0);
        if (isShow) {
            mainFragment.rlSeacrhBar.setVisibility(View.GONE);
            mainFragment.line.setVisibility(View.GONE);
        } else {
            setStatusBar();
            if (!mainFragment.rlSeacrhBar.isShown())
                mainFragment.rlSeacrhBar.setVisibility(View.VISIBLE);
            mainFragment.line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When data is present and resultCode is 1024, the payment result extra is posted on the
     * default EventBus as message 220. Every result is then forwarded to uploadAvatarUtil when one
     * is set.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //支付结果回调
        if (data != null && 1024 == resultCode) {
            String payResult = data.getStringExtra("jdpay_Result");
            EventBusMessage<String> eventBusMessage = new EventBusMessage<>();
            eventBusMessage.setId(220);
            eventBusMessage.setMessage(payResult);
            EventBus.getDefault().post(eventBusMessage);
        }
        if (uploadAvatarUtil != null)
            uploadAvatarUtil.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * When ActivityLifeCycleHandler reports the app as in the background, this starts
     * DelCacheVideoService, as a foreground service on Android O and later.
     */
    @Override
    protected void onStart() {
        if (ActivityLifeCycleHandler.isBackground()) {
            //程序在后台
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(new Intent(this, DelCacheVideoService.class));
            } else {
                startService(new Intent(this, DelCacheVideoService.class));
            }
        }
        super.onStart();
        ApplicationEx.getInstance().isLogin();
    }

    /**
     * True when the stored LastShowLoginTime falls on the same day, as judged by
     * TimeUtil.isSameDay.
     */
    private boolean hasShowedLoginToday() {
        long lastShowLoginTime = SharePreferencesUtils.getLong(getContext(), "LastShowLoginTime");
        return TimeUtil.isSameDay(lastShowLoginTime);
    }

    /**
     * Keeps the default state saving and only adds a log line; the two-argument version below does
     * the same for the persistable variant.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e(MainActivity.class.getSimpleName(), "onSaveInstanceState 单个参数 outState");
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        Log.e(MainActivity.class.getSimpleName(), "onSaveInstanceState 多个参数 outState outPersistentState");
    }
}
