/*
 * Drives a home feed screen through a presenter: the fragment asks it for cached, list, live,
 * class and watch-record data, and the presenter answers through the return callbacks, which merge
 * results into dataList for the adapter to show. Three flags keep requests from repeating while
 * one is pending: isLiveLoading, isRecordLoading and openRefreshLive. A sign-in button opens a
 * dialog that two Timers animate, a coin counter and a delayed stop of the background animation,
 * and onDestroy cancels both. Scrolling hides or shows the activity's floating window and the
 * static bottom "continue learning" bar. initView must run first, because later callbacks use
 * mainActivity and llHomeBottom, which it sets.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavAction;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.PtrHandler;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ADCourseEntity;
import com.dranemex.eduvideo.entity.ADentity;
import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.entity.HomepageEntity;
import com.dranemex.eduvideo.entity.IndexCommondEntity;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.RecommendPostEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.enums.LoadType;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.MainFragment;
import com.dranemex.eduvideo.mvp.adapter.HomePageAdapter;
import com.dranemex.eduvideo.mvp.fragment.parent.BrowserPostFragment;
import com.dranemex.eduvideo.mvp.presenter.HomepagePresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.HomepagePresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IHomepageFragment;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.common.utils.MyAnimationDrawable;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.CustomLoadMoreView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Home tab view. It receives presenter results as IHomepageFragment, end-of-list events from the
 * adapter, and row clicks from HomePageAdapter.
 */
public class HomepageFragment extends BaseFragment<HomepagePresenter> implements IHomepageFragment, BaseQuickAdapter.RequestLoadMoreListener, HomePageAdapter.OnItemClickListener {

    @BindView(R.id.xrv_hompagerecyclerview)
    RecyclerView xrvHompagerecyclerview;
    @BindView(R.id.store_house_ptr_frame)
    PtrClassicFrameLayout storeHousePtrFrame;
    Unbinder unbinder;

    @BindView(R.id.iv_up_tap)
    ImageView mIv_up_tap;
    /**
     * Stays false until a list response arrives without error, and refreshLiveData does nothing
     * while it is false, so live rows are only refreshed once a feed exists.
     */
    private boolean openRefreshLive = false;
    /**
     * Set when a live or list load starts and cleared by returnListData or returnLiveData, so only
     * one live refresh is in flight at a time.
     */
    private boolean isLiveLoading = false;
    /**
     * Becomes true only after returnRecord gets a record, and the scroll listener animates the
     * bottom bar only while it is true.
     */
    private boolean openBottomAnim = false; //默认关闭
    /**
     * Set when the user taps the bottom bar's close button; after that getRecord sends no requests
     * and scrolling keeps the bar hidden for this instance.
     */
    public boolean closeBottom = false;
    /**
     * Set by getRecord and cleared at the top of returnRecord, so a new record request waits for
     * the last one to answer.
     */
    private boolean isRecordLoading = false;
    /**
     * Static, so it is shared by every instance and set by the last initView to run; showBottom
     * and hideBottom check it for null before use.
     */
    public static LinearLayout llHomeBottom;
    @BindView(R.id.tv_desc)
    TextView tvTimeProgress;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.iv_pause)
    ImageView iv_pause;
    @BindView(R.id.iv_float_play_bg)
    ImageView ivClass;
    @BindView(R.id.tv_float_window_title)
    TextView tvClassName;
    @BindView(R.id.rl_close)
    RelativeLayout ibtClose;
    @BindView(R.id.iv_sign)
    ImageView ivBottomSign; //底部签到按钮
    private MyAnimationDrawable ivBottomSignAnimationDrawable; //底部签到按钮动画
    private MyAnimationDrawable myAnimationDrawable; //签到弹窗背景动画

    /**
     * The list given to the adapter's constructor; callbacks change it and then notify the
     * adapter.
     */
    private List<HomepageEntity> dataList = new ArrayList<>();
    private DranemexUrlRegex dranemexUrlRegex;
    private HomePageAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;
    private List<HomepageEntity> oldDataList = new ArrayList<>();
    /**
     * Raw string of the last list response; returnListData ignores a response equal to it.
     */
    private String oldDataStr = "";
    /**
     * Subject id, read once in initView and sent as the pro query parameter and in a statistics
     * event.
     */
    private String pro;

    private MainActivity mainActivity;
    private AlertDialog signDialog; //签到弹窗
    /**
     * Coin total from the last sign-in; the counter animation counts up to it.
     */
    private int signEarnCoin; //签到获得的币数
    private TextView tvSignContinueDay; //连续签到天数
    private TextView tvSignEarnCoin; //签到获得的币数文字
    private Timer signTextTimer; //签到币数增加动画定时器
    private TimerTask signTextTimerTask; //签到币数增加动画定时任务
    private Timer signAnimTimer;
    private TimerTask signAnimTimerTask;
    /**
     * Current value of the counter animation; it starts at 0 each time the animation starts.
     */
    private int signCoinPlus;

    private ImageView ivSignDialogBg;
    private UserInfo HuserInfo;

    @Override
    @TargetApi(23)
    protected void resumeInit(View view, Bundle savedInstanceState) {}

    public static HomepageFragment newInstance() {
        return new HomepageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homepage;
    }

    @Override
    protected HomepagePresenter getPresenter() {
        // The presenter gets this fragment as its view and answers through the IHomepageFragment
        // callbacks below.
        return new HomepagePresenterImpl(getContext(), this);
    }

    @Override
    @TargetApi(23)
    protected void initView(View mView, Bundle savedInstanceState) {
        // Casts the host to MainActivity, so this fragment only works inside that activity.
        mainActivity = (MainActivity) getActivity();
        // Stores the nav host's first child fragment on the activity as its main fragment.
        mainActivity.mainFragment = (MainFragment) mainActivity.navHostFragment.getChildFragmentManager().getFragments().get(0);
        llHomeBottom = (LinearLayout) mView.findViewById(R.id.layout_home_bottom);
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        // Read before initoffLineData, because that method puts pro into its request URL.
        pro = SharePreferencesUtils.getString(getActivity(), "subject_id");
        HuserInfo = ApplicationEx.getInstance().getUserInfo();
        initBottomSignBtn();
        initoffLineData();
        // The adapter is built before initDbData starts loading, so presenter responses always
        // find mAdapter set.
        initRecyclerView();
        initSmartRefreshLayout();
        initDbData();
        // Live refresh stays off until the first list response turns it on in returnListData.
        openRefreshLive = false;

        getRecord();
    }

    /**
     * Shows the animated sign-in button only for a logged-in user whose header has is_sign 0, and
     * hides it for logged-out users or is_sign 1. A null user, a null header or any other is_sign
     * value leaves the button as it was.
     */
    private void initBottomSignBtn() {
        if (!ApplicationEx.getInstance().isLogin()) {
            ivBottomSign.setVisibility(View.GONE);
            return;
        }

        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        if (userInfo == null) {
            return;
        }

        PersonHeader personHeader = userInfo.getPersonHeader();
        if (personHeader == null) {
            return;
        }

        int is_sign = personHeader.getIs_sign();
        if (is_sign == 0) {

            ivBottomSign.setVisibility(View.VISIBLE);

            // The animation drawable is created once and reused each time the button is shown
            // again.
            if (ivBottomSignAnimationDrawable == null) {
                ivBottomSignAnimationDrawable = new MyAnimationDrawable();
            }
            ivBottomSignAnimationDrawable.animateRawManuallyFromXML(R.drawable.btn_home_sign, ivBottomSign, null, null, true);
        } else if (is_sign == 1) {
            ivBottomSign.setVisibility(View.GONE);
        }
    }

    /**
     * Whenever the fragment becomes visible, fetches the header again and posts the cached sign
     * state under id 305, which onEventBus handles. The header fetch is asynchronous, so the
     * posted value is the one known before that fetch.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (getUserVisibleHint()) {
            UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
            if (userInfo != null) {
                getHeader(getContext(), userInfo, false);

                //签到状态
                if (userInfo.getPersonHeader() != null) {
                    EventBus.getDefault().post(new EventBusMessage(305, userInfo.getPersonHeader().getIs_sign()));
                }
            }
        }
    }

    /**
     * Posts the user's uid, as both zuid and uid, to the passport getUserHeaderForMobile endpoint.
     * On errNo "0" it builds a full PersonHeader from the result and stores it on the user. On any
     * other errNo it stores a header holding only an avatar derived from the uid. byqq is saved as
     * the autoQQ preference.
     */
    public void getHeader(final Context activity, final UserInfo user, final boolean byqq) {

        ParametersPost p = new ParametersPost(activity.getString(R.string.passport_api) + "getUserHeaderForMobile");
        p.addParameter("zuid", user.getUid());
        p.addParameter("uid", user.getUid());
        HttpCallBack call = new HttpCallBack<String>()

        {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject ob = new JSONObject(t);
                    String errno = ob.getString("errNo");
                    if ("0".equals(errno)) {
                        // getJSONObject throws if result is missing, so that case reaches the
                        // catch below rather than the null check.
                        JSONObject result = ob.getJSONObject("result");
                        if (result != null) {
                            PersonHeader ph = new PersonHeader();
                            // optString and optInt give an empty string or 0 for missing keys, so
                            // absent fields do not abort the parse.
                            ph.setAvatar(result.optString("avatar"));
                            ph.setCity(result.optString("city"));
                            ph.setFansnum(result.optString("fansnum"));
                            ph.setFriendnum(result.optString("friendnum"));
                            ph.setGender(result.optString("gender"));
                            ph.setIdolnum(result.optString("idolnum"));
                            ph.setIs_sina(result.optString("is_sina"));
                            ph.setIs_tx(result.optString("is_tx"));
                            ph.setProvince(result.optString("province"));
                            ph.setSina_utime(result.optString("sina_utime"));
                            ph.setSpecialty(result.optString("specialty"));
                            ph.setSpecialty_id(result.optString("specialty_id"));
                            ph.setStar(result.optString("star"));
                            ph.setTag(result.optString("tag"));
                            ph.setUid(result.optString("uid"));
                            ph.setUsername(result.optString("username"));
                            ph.setWeibonum(result.optString("weibonum"));
                            ph.setCoin(result.optInt("coin"));
                            ph.setIs_sign(result.optInt("is_sign"));
                            ph.setIs_vip(result.optString("is_vip"));
                            ph.setRealName(result.optString("realname"));
                            ph.setVip_level(result.optString("vip_level"));
                            ph.setVip_start_time(result.optString("vip_start_time"));
                            ph.setVip_end_time(result.optString("vip_end_time"));
                            ph.setVoucher(result.optString("voucher"));
                            ph.setCoupon_num(result.optInt("coupon_num"));
                            ph.setMail_num(result.optInt("mail_num"));
                            ph.setBalance(result.optInt("balance"));
                            ph.setGrouptitle(result.optString("grouptitle"));
                            ph.setCredit(result.optString("credit"));
                            ph.setLessonTime(result.optString("lessonTime"));
                            ph.setThreadnum(result.optString("threadnum"));
                            // is_avatar is read with getString, so a response without it throws,
                            // the catch logs the exception, and the user's header stays unchanged.
                            ph.setIs_avatar(result.getString("is_avatar"));
                            user.setPersonHeader(ph);
                            ApplicationEx.getInstance().setCashUid(user.getUid());
                            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            SharePreferencesUtils.putBoolean(mContext, "autoQQ", byqq);
                            final int isreal = result.optInt("is_real_mobile");

                        }
                    } else {
                        PersonHeader ph = new PersonHeader();
                        ph.setAvatar(SystemUtils.getAvatarByUid(user.getUid()));
                        user.setPersonHeader(ph);
                    }
                } catch (Exception e) {
                    LogUtil.v("Exception:" + e.getMessage());
                    e.printStackTrace();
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
        };

        String method = "getUserHeaderForMobile";
        // Sends the request under the method name, signed with the passport key resource.
        DranemexHttp.Post(activity, method, activity.getString(R.string.secrectKey_passport), p, call);
    }

    /**
     * 点击底部签到按钮
     */
    @OnClick(R.id.iv_sign)
    void onClickSign() {
        // The dialog is built and shown before the request, so signSuccess can show it again and
        // fill its text views.
        createSignDialog();
        mPresenter.signIn();
    }

    /**
     * Builds and shows a full-screen sign-in dialog, then keeps references to its background image
     * and two text views for the later animations.
     */
    private void createSignDialog() {
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_home_sign, null, false);
        signDialog = new AlertDialog.Builder(getContext())
                .setContentView(dialogView)
                .setOnClickLisenter(R.id.tv_click_more_coin, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转到任务中心
                        NavController controller = Navigation.findNavController(HomepageFragment.this.view);
                        controller.navigate(R.id.taskCenterFragment);
                        if (myAnimationDrawable != null) {
                            myAnimationDrawable.onStopAnimation();
                        }
                        signDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.iv_home_sign_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (myAnimationDrawable != null) {
                            myAnimationDrawable.onStopAnimation();
                        }
                        //关闭签到定时器
                        destroySignTextTimer();
                        destroySignAnimTimer();
                        signDialog.dismiss();
                    }
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .show();

        ivSignDialogBg = (ImageView) signDialog.getView(R.id.dialog_bg);
        tvSignContinueDay = ((TextView) signDialog.getView(R.id.tv_continue_day));
        tvSignEarnCoin = ((TextView) signDialog.getView(R.id.tv_earn_coin));
    }

    /**
     * Stops the button's frame animation before hiding the button.
     */
    private void hideBottomSignBtn() {
        if (ivBottomSignAnimationDrawable != null) {
            ivBottomSignAnimationDrawable.onStopAnimation();
        }
        ivBottomSign.setVisibility(View.GONE);
    }

    private void startSignDialogAnimation() {
        // A new drawable is created for each sign-in, replacing the one the stop timer and dialog
        // clicks refer to.
        myAnimationDrawable = new MyAnimationDrawable();
        myAnimationDrawable.animateRawManuallyFromXML(R.drawable.dialog_home_sign_bg, ivSignDialogBg, null, null, true);
    }

    /**
     * Runs after the presenter's sign-in succeeds. It hides the button and shows the dialog,
     * writes the day count, starts the coin counter and the delayed stop of the background
     * animation, plays the sound, starts the background animation, and marks the cached user as
     * signed.
     */
    @Override
    public void signSuccess(int score, int days) {
        signEarnCoin = score;
        //隐藏底部签到按钮
        hideBottomSignBtn();
        //弹出签到成功窗口
        signDialog.show();
        //初始化签到弹窗文字
        initSignDialogText(score, days);
        //开始签到币数增加动画
        startSignTextTimerTask();

        //定时停止签到弹窗背景动画
        startSignAnimTimerTask();

        //播放签到音效
        playSignVoice();

        //播放签到弹窗的背景动画
        startSignDialogAnimation();

        //设置签到成功
        saveUserInfoSigned();
    }

    /**
     * One-shot Timer that stops the dialog background animation 4680 ms later. The stop is posted
     * to the UI thread because TimerTask runs on the timer's own thread.
     */
    private void startSignAnimTimerTask() {
        signAnimTimer = new Timer();
        signAnimTimerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (myAnimationDrawable != null) {
                            myAnimationDrawable.onStopAnimation();
                        }
                    }
                });
            }
        };
        signAnimTimer.schedule(signAnimTimerTask, 4680);
    }

    /**
     * Sets is_sign to 1 on the cached user, so later reads of the header treat the user as signed
     * without another fetch.
     */
    private void saveUserInfoSigned() {
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        userInfo.getPersonHeader().setIs_sign(1);
        ApplicationEx.getInstance().setUserInfo(userInfo);
    }

    /**
     * Every 50 ms, on the UI thread, shows signCoinPlus and increments it until it exceeds
     * signEarnCoin, then cancels the timer. Example: a score of 3 shows 0, 1, 2 and 3 at about 0,
     * 50, 100 and 150 ms, and the fifth tick cancels.
     */
    private void startSignTextTimerTask() {
        signCoinPlus = 0;
        signTextTimer = new Timer();
        signTextTimerTask = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (signCoinPlus <= signEarnCoin) {
                            tvSignEarnCoin.setText(formatSignCoin(String.valueOf(signCoinPlus)));
                            signCoinPlus++;
                        } else {
                            destroySignTextTimer();
                        }
                    }
                });
            }
        };
        signTextTimer.schedule(signTextTimerTask, 0, 50);
    }

    private void playSignVoice() {
        // MediaPlayer.create returns a prepared player, and it is released once playback finishes.
        MediaPlayer mp = MediaPlayer.create(getContext(), R.raw.sign_success_sound);
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.release();
            }
        });
        mp.start();
    }

    /**
     * Only the day count is written here; the coin text comes from the counter animation.
     */
    private void initSignDialogText(int score, int days) {
        tvSignContinueDay.setText("连续签到第" + days + "天");
    }

    /**
     * Passes the full sentence and the number substring to SpanUtils.changeTextStyle, with size
     * 24, the gold color resource and bold.
     */
    private CharSequence formatSignCoin(String score) {
        return SpanUtils.changeTextStyle(
                "恭喜您获得 " + score + " 笑币",
                score,
                24,
                ContextCompat.getColor(getContext(), R.color.home_sign_gold),
                Typeface.BOLD
        );
    }

    @Override
    public void onAttach(Activity activity) {
        // Cleared before super.onAttach, so the base class does not treat back presses as
        // intercepted by this fragment.
        isInterception = false;//设置当前fragment不被拦截返回事件
        super.onAttach(activity);

    }

    private void initoffLineData() {
        // Builds the carousel request with the subject and three fixed flags, and hands the
        // presenter only the URL string form of it.
        ParametersGet p = new ParametersGet(getString(R.string.edu_openapi) + "lesson/getCarouselphoto");
        p.addParameter("pro", pro);
        p.addParameter("more_live", "1");
        p.addParameter("is_new", 1);
        p.addParameter("new_banner", 1);
        mPresenter.setupCacheData(p.toString());
    }

    public void initSmartRefreshLayout() {
        // A pull reloads the feed through the presenter and also fetches the header again.
        storeHousePtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (mPresenter == null) {
                    return;
                }
                mPresenter.refreshData();
                UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
                getHeader(getContext(), userInfo, false);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the content cannot scroll further up, so pulls are
                // only taken at the top of the list.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initRecyclerView() {
        // The adapter reads dataList, so callbacks that change dataList must notify it.
        mAdapter = new HomePageAdapter(getActivity(), this, dataList);
        // When the end of the list is reached the adapter calls onLoadMoreRequested on this
        // fragment.
        mAdapter.setOnLoadMoreListener(this, xrvHompagerecyclerview);
        mAdapter.setLoadMoreView(new CustomLoadMoreView()); //设置加载视图
        mLayoutManager = new LinearLayoutManager(getContext());
        xrvHompagerecyclerview.setLayoutManager(mLayoutManager);
        xrvHompagerecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this); //进行子项监听
        mIv_up_tap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("---mIv_up_tap");
                xrvHompagerecyclerview.scrollToPosition(0);
            }
        });
        xrvHompagerecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Scroll steps smaller than 5 px are ignored, so small jitters do not toggle the
                // floating window or the bar.
                if (Math.abs(dy) < 5) {
                    return;
                }

                //显示hide悬浮窗
                if (dy > 0) {
                    hideFloatWindow();
                } else {
                    showFloatWindow();
                }

                // The bar follows scroll direction only when a record exists and neither this
                // fragment nor MainActivity has closed it; if any of these fails, the bar is
                // hidden.
                if (openBottomAnim && !closeBottom && Math.abs(dy) >= 5 && !MainActivity.closeBottom) {

                    if (dy > 0) {
                        hideBottom();
                    } else {
                        showBottom();
                    }
                } else {
                    if (!openBottomAnim || closeBottom || MainActivity.closeBottom) {
                        hideBottom();
                    }
                }
            }
        });
    }

    /**
     * 显示悬浮窗
     */
    private void showFloatWindow() {
        // The visibility check keeps the in-animation from restarting on every scroll event while
        // the window is already shown.
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏悬浮窗
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Estimates the scroll offset by assuming each item is as tall as the first visible one.
     * Example: position 3, height 200 and top -50 give 3*200+50 = 650.
     */
    public int getScollYDistance() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) xrvHompagerecyclerview.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        return position * firstVisiableChildView.getHeight() - firstVisiableChildView.getTop();
    }

    public void showBottom() {
        if (llHomeBottom != null && llHomeBottom.getVisibility() != View.VISIBLE) {
            llHomeBottom.startAnimation(MainActivity.inAnim);
            llHomeBottom.setVisibility(View.VISIBLE);
        }
    }

    public void hideBottom() {
        if (llHomeBottom != null && llHomeBottom.getVisibility() != View.GONE) {
            llHomeBottom.startAnimation(MainActivity.outAnim);
            llHomeBottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs only if a list response has turned live refresh on and no live load is pending.
        refreshLiveData();

        // 处理 MainActivity 传递的值
        if (!MainActivity.resultBundle.isEmpty() && MainActivity.resultBundle.getInt("result") == 0) {

            int index = MainActivity.resultBundle.getInt("index", -1);
            String tag = MainActivity.resultBundle.getString("tag");

            if (index != -1 && TextUtils.equals(tag, "collect")) {
                mAdapter.remove(index);
            }
        }
        // The bundle is cleared on every resume, so a result is applied at most once.
        MainActivity.resultBundle.clear();

        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        //切换到主页Tab
        if (!hidden) {
            refreshLiveData();
            getRecord();
        }
    }

    /**
     * Asks for the watch record only when logged in, with a presenter present, the bar not closed
     * by the user and no request pending. returnRecord clears the pending flag.
     */
    private void getRecord() {

        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }

        if (mPresenter == null || closeBottom || isRecordLoading) {
            return;
        }

        mPresenter.getRecord();
        isRecordLoading = true;
    }

    /**
     * openRefreshLive turns true after a list response without error; isLiveLoading is cleared by
     * returnListData or returnLiveData.
     */
    private void refreshLiveData() {
        if (mPresenter == null) {
            return;
        }
        if (!openRefreshLive || isLiveLoading) {
            return;
        }
        mPresenter.refreshLiveData();
        isLiveLoading = true;
    }

    @Override
    public void onEventBus(EventBusMessage msg) {
        switch (msg.getId()) {
            // After login, scrolls to the top, reloads the feed and header, and updates the sign
            // button.
            case 204:  //登录
                System.out.println("---EVENTBUS_LOGIN");
                xrvHompagerecyclerview.scrollToPosition(0);
                initDbData();
                initBottomSignBtn();
                break;
            case 201:  //退出登录
                System.out.println("---EVENTBUS_LOGINOUT");
                // After logout, the bar is turned off and hidden before the feed is reloaded.
                openBottomAnim = false;
                hideBottom();
                xrvHompagerecyclerview.scrollToPosition(0);
                initDbData();
                initBottomSignBtn();
                break;
            case 200:  //切换学科
                // A subject switch reloads the feed; pro keeps the value read in initView.
                System.out.println("---EVENTBUS_SUBJECT");
                xrvHompagerecyclerview.scrollToPosition(0); //switch pro scroll to the Position 0
                initDbData();
                break;
            case 305:  //签到状态
                // The message payload is cast to int, so the sender must post an Integer; the
                // branches below match initBottomSignBtn.
                int isSign = (int) msg.getMessage();
                System.out.println("---EVENTBUS_IS_SIGN---" + isSign);
                if (isSign == 0) {
                    ivBottomSign.setVisibility(View.VISIBLE);

                    if (ivBottomSignAnimationDrawable == null) {
                        ivBottomSignAnimationDrawable = new MyAnimationDrawable();
                    }
                    ivBottomSignAnimationDrawable.animateRawManuallyFromXML(R.drawable.btn_home_sign, ivBottomSign, null, null, true);
                } else if (isSign == 1) {
                    ivBottomSign.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Each end-of-list event asks the presenter for the next page.
        mPresenter.loadData();
    }

    @Override
    protected void initData() {
    }

    /**
     * isLiveLoading is set before the load so that refreshLiveData stays idle until the list
     * response clears it. The header is fetched for the current user, if there is one.
     */
    public void initDbData() {
        isLiveLoading = true;
        mPresenter.initDbData();
        HuserInfo = ApplicationEx.getInstance().getUserInfo();
        if (HuserInfo != null) {
            getHeader(getContext(), HuserInfo, false);
        }
        initBottomSignBtn();
    }

    /**
     * Scrolls to the top, then starts the refresh 150 ms later; the null check covers the view
     * being gone by then.
     */
    @Override
    public void autorefresh() {
        //滑动到顶部
        xrvHompagerecyclerview.smoothScrollToPosition(0);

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
     * A null or empty cache result leaves the list as it was; the adapter is notified and
     * load-more is completed either way.
     */
    @Override
    public void returnCacheData(List<HomepageEntity> data) {
        if (data != null && data.size() != 0) {
            dataList.clear();
            dataList.addAll(data);
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void refreshComplete() {
        storeHousePtrFrame.refreshComplete();
    }

    @Override
    public void returnListData(boolean isError, LoadType loadType, List<HomepageEntity> data, String haveMore, String dataStr) {

        // Cleared first, so a live refresh can run again even if this response is ignored below.
        isLiveLoading = false;
        // A response equal to the previous one counts as no change: load-more is marked failed and
        // the refresh indicator stops. The list and openRefreshLive stay as they were. Because
        // oldDataStr starts empty, an empty first response also ends here.
        if (oldDataStr.equals(dataStr)) {
            mAdapter.loadMoreFail();
            storeHousePtrFrame.refreshComplete();
            return;
        }
        this.oldDataStr = dataStr;
        // A successful list turns live refresh on, and an error turns it off.
        openRefreshLive = isError ? false : true;
        if (loadType == LoadType.REFRESH) {
            // A refresh replaces the list only when it brings items; an empty refresh keeps the
            // old rows.
            if (data != null && data.size() != 0) {
                dataList.clear();
                dataList.addAll(data);
            }
            mAdapter.loadMoreComplete();
        } else if (loadType == LoadType.MORE) {
            if (isError) {
                mAdapter.loadMoreFail();
            } else {
                dataList.addAll(data);
                // An empty page marks the end of the list and records a statistics event with the
                // subject.
                if (data.size() == 0) {
                    BuriedPointStatistics.get(getActivity(), "10064", "首页底部观看记录展示量", 1).addParams("specialty", pro).execute();
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
            }
        }
        // Any other load type skips the branches above and only notifies the adapter and stops the
        // refresh.
        mAdapter.notifyDataSetChanged();
        storeHousePtrFrame.refreshComplete();
    }

    /**
     * Merges live data into the feed. The scan keeps the last type-100 row before the first
     * type-200 row and stops at that type-200 row. An existing type-200 row is emptied and
     * refilled, or removed when data is empty. Otherwise non-empty data becomes a new row just
     * after the type-100 row, or at index 0. Example: types [100, 300] with no 200 put the new row
     * at index 1.
     */
    @Override
    public void returnLiveData(List data) {

        isLiveLoading = false;

        // Nothing is merged before the feed has rows, so live data arriving before the feed is
        // dropped.
        if (data == null) {
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        //找到是否存在直播
        int target = -1;
        int iconPosition = -1;
        for (int i = 0; i < dataList.size(); i++) {
            HomepageEntity entity = dataList.get(i);
            if (entity.getItemType() == 100) {
                iconPosition = i;
            } else if (entity.getItemType() == 200) {
                target = i;
                break;
            }
        }

        if (target != -1) { //添加过了 需要刷新
            if (data.size() == 0) { //符合条件，但是当前没有直播数据，则需要被删除
                mAdapter.remove(target);
            } else {
                // The row's payload must be a mutable List, since it is cleared and refilled in
                // place before only that row is redrawn.
                List oldDataL = (List) dataList.get(target).getObject();
                oldDataL.clear();
                oldDataL.addAll(data);
                mAdapter.notifyItemChanged(target);
            }
        } else {
            if (data.size() == 0) {
                return;
            }
            HomepageEntity entity = new HomepageEntity(data);
            if (iconPosition != -1) {
                mAdapter.addData(iconPosition + 1, entity);
            } else {
                mAdapter.addData(0, entity);
            }
        }
    }

    /**
     * Inserts the class block before the first row of type 500 or 600, or at index 0 when there is
     * none. Example: types [100, 200, 500] insert it at index 2. Empty class data or an empty feed
     * adds nothing, and setNewData hands the adapter the updated list.
     */
    @Override
    public void returnClassData(HomeClassEntity entity) {

        if (entity == null || entity.getList() == null || entity.getList().size() == 0) {
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            return;
        }
        int target = 0;
        for (int i = 0; i < dataList.size(); i++) {
            HomepageEntity dataTemp = dataList.get(i);
            if (dataTemp.getItemType() == 500 || dataTemp.getItemType() == 600) {
                target = i;
                break;
            }
        }
        dataList.add(target, new HomepageEntity(entity));
        mAdapter.setNewData(dataList);
    }

    @Override
    public void returnRecord(final WatchRecordEntity entity) {

        // Cleared before the lifecycle check, so a later getRecord can send again even when this
        // response is dropped.
        isRecordLoading = false;

        if (isDestroyed || isDetached()) {
            return;
        }

        // No record turns the bar off and hides it.
        if (entity == null) {
            openBottomAnim = false;
            hideBottom();
            return;
        }

        ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();
        config.defaultResId = R.drawable.ic_group_default;
        config.errorResId = R.drawable.ic_group_default;
        ZLImageLoader.getInstance().displayImage(getContext(), entity.getThumb(), ivClass, config);

        tvClassName.setText(entity.getLesson_name());

        iv_pause.setVisibility(View.INVISIBLE);
        iv_play.setVisibility(View.VISIBLE);

        tvTimeProgress.setText("继续学习");

        // Closing sets closeBottom for this instance, which also stops later getRecord calls.
        ibtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeBottom = true;
                hideBottom();
            }
        });

        // Tapping the bar opens the recorded lesson in the sliding player panel with the record
        // flag set.
        llHomeBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle bundle = new Bundle();
                bundle.putString("lessonType", "1");
                bundle.putString("lesson_id", entity.getLesson_id());
                bundle.putString("title", entity.getLesson_name());
                bundle.putInt("record", 1);
                bundle.putString("part_id", entity.getPart_id());
                bundle.putString("f", "1003");
                bundle.putInt("result", 888);
                bundle.putInt("play_type", 1);

                NavHostFragment fragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                // The shared static bundle is cleared before filling, so keys from an earlier
                // playback do not carry over into this one.
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(bundle);
                mainActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_lesson_container, fragment)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);

                //观看记录点击量
                BuriedPointStatistics.get(getContext(), "10054", "主页的底部灰色观看记录点击", 1).addParams("from", "首页主页推荐模块").execute();

            }
        });

        // Enables the scroll animation, and shows the bar now unless MainActivity has closed it.
        openBottomAnim = true;
        if (!MainActivity.closeBottom) {
            showBottom();
        }
    }

    @Override
    public void onADClick(ADCourseEntity entity) {

        //轮播图点击量
        BuriedPointStatistics.get(getContext(), "10009", "主页轮播图点击量", 1).addParams("from", "首页主页推荐模块").execute();
        // The presenter resolves the banner's URL before anything is opened.
        mPresenter.getNewADUrl(entity.getUrl());
    }

    @Override
    public void doNewUrlType(String url) {
        // Exceptions from URL routing are logged and swallowed, so a URL that cannot be routed
        // does not crash the screen.
        try {
            dranemexUrlRegex.doUrlType(url, true);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(e.getMessage());
        }
    }

    @Override
    public void onClickShortCut_1() {
        BuriedPointStatistics.get(getContext(), "10074", "点击首页金刚区训练营", 1)
                .addParams("from", "首页主页")
                .execute();
        // Only under MainFragment: switches the tab bar and MainFragment to tab 1, then sets the
        // course fragment's default tab to 0.
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            mainActivity.tablayout.setCurrentTab(1);
            MainFragment mainFragment = (MainFragment) getParentFragment();
            mainFragment.changeFragment(1);

            Fragment fragment1 = mainFragment.getChildFragment(1);
            if (fragment1 instanceof CourseFragment) {
                CourseFragment courseFragment = (CourseFragment) fragment1;
                courseFragment.setDefaultTabIndex(0);
            }
        }
    }

    @Override
    public void onClickShortCut_2() {

        BuriedPointStatistics.get(getContext(), "10075", "点击首页金刚区精品课", 1)
                .addParams("from", "首页主页")
                .execute();
        // Same as the first shortcut, but it sets the course fragment's default tab to 1.
        if (getParentFragment() != null && getParentFragment() instanceof MainFragment) {
            mainActivity.tablayout.setCurrentTab(1);
            MainFragment mainFragment = (MainFragment) getParentFragment();
            mainFragment.changeFragment(1);
            Fragment fragment1 = mainFragment.getChildFragment(1);
            if (fragment1 instanceof CourseFragment) {
                CourseFragment courseFragment = (CourseFragment) fragment1;
                courseFragment.setDefaultTabIndex(1);
            }
        }
    }

    @Override
    public void onClickShortCut_3() {

        BuriedPointStatistics.get(getContext(), "10077", "点击首页金刚区论坛", 1)
                .addParams("from", "首页主页")
                .execute();

        // Logged-out users are sent to LoginActivity instead of the forum screen.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }

        NavController navController = Navigation.findNavController(mView);
        navController.navigate(R.id.chair_fragment);
    }

    @Override
    public void onClickShortCut_4() {

        BuriedPointStatistics.get(getContext(), "10078", "点击首页金刚区问答", 1)
                .addParams("from", "首页主页")
                .execute();

        // Navigates through the parent fragment's view, so getParentFragment must be set.
        NavController navController = Navigation.findNavController(getParentFragment().getView());
        navController.navigate(R.id.question_fragment);
    }

    @Override
    public void onClickShortCut_5() {

        BuriedPointStatistics.get(getContext(), "10079", "点击首页金刚区资料库", 1)
                .addParams("from", "首页主页")
                .execute();

        // Requires login, as the third shortcut does, before opening the destination.
        if (!ApplicationEx.getInstance().isLogin()) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        }
        NavController controller = Navigation.findNavController(getParentFragment().getView());
        controller.navigate(R.id.giftExchangeFragment);
    }

    @Override
    public void onTukuClick() {

        BuriedPointStatistics.get(getContext(), "10076", "点击首页金刚区图酷", 1)
                .addParams("from", "首页主页")
                .execute();

        NavController controller = Navigation.findNavController(getParentFragment().getView());
        controller.navigate(R.id.tukuHomeFragment);
    }

    @Override
    public void onLIVEClick(LivingEntity livingEntity) {

        // A lesson id that is empty or equal to "true" plays the live stream directly, as does a
        // running live (is_liveing 1). Any other live opens the lesson detail page, with from_type
        // defaulting to "1".
        if (!TextUtils.isEmpty(livingEntity.getLesson_id()) && !TextUtils.equals("true", livingEntity.getLesson_id())) {
            if (livingEntity.getIs_liveing() == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("play_type", 2);
                bundle.putString("live_id", livingEntity.getLive_id());

                NavHostFragment fragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
                MainActivity.MediaPlayBundle.clear();
                MainActivity.MediaPlayBundle.putAll(bundle);
                mainActivity.supportFragmentManager.beginTransaction()
                        .replace(R.id.fl_lesson_container, fragment)
                        .setPrimaryNavigationFragment(fragment)
                        .commit();
                mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
            } else {
                String type = TextUtils.isEmpty(livingEntity.getFrom_type()) ? "1" : livingEntity.getFrom_type();
                Bundle bundle = new Bundle();
                bundle.putString("lessonType", type);
                bundle.putString("lessonId", livingEntity.getLesson_id());
                bundle.putString("title", livingEntity.getActivityName());
                bundle.putString("home_live_id", livingEntity.getLive_id());
                bundle.putInt("result", 1);
                NavController controller = Navigation.findNavController(mView);
                controller.navigate(R.id.lesson_detail_new, bundle);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("play_type", 2);
            bundle.putString("live_id", livingEntity.getLive_id());

            NavHostFragment fragment = NavHostFragment.create(R.navigation.lesson_detail_navigation);
            MainActivity.MediaPlayBundle.clear();
            MainActivity.MediaPlayBundle.putAll(bundle);
            mainActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.fl_lesson_container, fragment)
                    .setPrimaryNavigationFragment(fragment)
                    .commit();
            mainActivity.mSup_main.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        }
    }

    @Override
    public void onSTUDYClick(ADentity entity) {
        NavController controller = Navigation.findNavController(getParentFragment().getView());
        controller.navigate(R.id.action_mainFragment_to_studyFragment);
    }

    @Override
    public void onTIZIClick(IndexCommondEntity comm, int position) {
        //帖子浏览量
        BuriedPointStatistics.get(getContext(), "10037", "帖子浏览量", 1).addParams("from", "首页主页推荐模块").execute();
        Bundle arguments = new Bundle();
        arguments.putInt("result", 1);

        // Navigates only if the current destination has this action; NavController.navigate throws
        // for an action it cannot find from there.
        NavController navDestination = mainActivity.navHostFragment.getNavController();
        NavAction action = navDestination.getCurrentDestination().getAction(R.id.action_mainFragment_to_browserPostFragment);

        if (action != null) {
            mainActivity.navHostFragment.getNavController().navigate(R.id.action_mainFragment_to_browserPostFragment, BrowserPostFragment.newIntent(comm.getCommend_id(), position));
        }

    }

    @Override
    public void onCLASSClick(IndexCommondEntity comm) {
        //课程详情浏览量
        BuriedPointStatistics.get(getContext(), "10010", "课程详情浏览量", 1).addParams("from", "首页主页推荐模块")
                .addParams("lessonType", TextUtils.equals(comm.getType(), "5") ? "微课" : "正常课程").execute();
        Bundle bundle = new Bundle();
        bundle.putString("lessonType", comm.getType());
        bundle.putString("lessonId", comm.getCommend_id());
        bundle.putString("title", comm.getTitle());
        bundle.putInt("record", 0);
        bundle.putString("f", "1001"); //推荐模块的点击
        NavController controller = Navigation.findNavController(getParentFragment().getView());
        controller.navigate(R.id.lesson_detail_new, bundle);
    }

    @Override
    public void onReommendPostClick(RecommendPostEntity item) {

        BuriedPointStatistics.get(getContext(), "10037", "帖子浏览量", 1).addParams("from", "首页主页推荐模块").execute();

        NavController controller = Navigation.findNavController(getParentFragment().getView());
        controller.navigate(R.id.action_mainFragment_to_browserPostFragment, BrowserPostFragment.newIntent(item.getCommend_id()));
        // The item is marked read after navigating.
        item.setIsread(1);

        //首页热门帖子点击量
        StatService.onEvent(getActivity(), "10000", "首页热门帖子点击量");
    }

    @Override
    public void onMyClassItemClick(HomeClassEntity.Class clazz, boolean myClass) {
        NavController controller = Navigation.findNavController(getParentFragment().getView());
        // Opens the class screen with the class id, lesson id and whether the class belongs to the
        // user.
        controller.navigate(R.id.classMainFragment, ClassMainFragment.newIntent(clazz.getClass_id(), clazz.getLesson_id(), myClass));
    }

    @Override
    public void alertDialogForUpgrade(final String url) {

        // The parent's own update dialog is hidden first, so two upgrade prompts do not stack.
        if (getParentFragment() instanceof MainFragment) {
            MainFragment mainFragment = (MainFragment) getParentFragment();
            mainFragment.hideUpdateDialog();
        }

        // Non-cancelable prompt with the url as its message; confirming opens the store page in a
        // browser and exits the app.
        new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_only_ok)
                .setText(R.id.dialog_title, "友情提示")
                .setText(R.id.ok, "立即升级")
                .setText(R.id.dialog_message, url)
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startBrowserUpgrade();
                        ApplicationEx.getInstance().exitApp();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Sends an ACTION_VIEW intent for a fixed store page URL.
     */
    private void startBrowserUpgrade() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.dranemex.eduvideo");
        intent.setData(content_url);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both sign timers, so their tasks stop after the fragment is destroyed.
        destroySignTextTimer();
        destroySignAnimTimer();
    }

    /**
     * Cancels the timer and its task; both are null-checked, and a second cancel on a Timer has no
     * further effect.
     */
    private void destroySignTextTimer() {
        if (signTextTimer != null) {
            signTextTimer.cancel();
        }
        if (signTextTimerTask != null) {
            signTextTimerTask.cancel();
        }
    }

    /**
     * Same as destroySignTextTimer, for the timer that stops the background animation.
     */
    private void destroySignAnimTimer() {
        if (signAnimTimer != null) {
            signAnimTimer.cancel();
        }
        if (signAnimTimerTask != null) {
            signAnimTimerTask.cancel();
        }
    }
}
