/*
 * Builds the personal-center screen, which changes with login state and membership, and routes its
 * taps to other screens. initView stores the host MainActivity and sets up the avatar loader
 * config. It then fills the screen through initLoginView and installs a scroll listener that hides
 * or shows the host's bottom float window. initLoginView reads gift images and ids from
 * SharePreferencesUtils and the login state and PersonHeader from ApplicationEx, picks one of four
 * looks and asks the presenter for the live list. onResume, onHiddenChanged and EventBus messages
 * refresh the screen, and the presenter replies through liveListShow, avatarShow and getGiftPic.
 * Most taps pass a login check and then go through startTo, which records a statistics event
 * before navigating.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftUserInfo;
import com.dranemex.eduvideo.entity.MyLiveEntity;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PrivacyPolicyActivity4;
import com.dranemex.eduvideo.mvp.contract.MyCenterFragmentContract;
import com.dranemex.eduvideo.mvp.fragment.parent.FeeDBackNewFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.MyCenterFragmentPresenterImp;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.LoaderListener;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.library_base.view.CircleImageView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

public class MyCenterFragment extends BaseFragment<MyCenterFragmentContract.Presenter> implements MyCenterFragmentContract.View{

    /**
     * Tags passed as the first vararg of startTo to choose which statistics event is sent. Only
     * some of them have a case there; the rest navigate without an event.
     */
    private static final int TAG_ATTENTION_GROUP = 13;
    private static final int TAG_BOUGHT = 1;
    private static final int TAG_COLLECT = 5;
    private static final int TAG_COUPON = 10;
    private static final int TAG_DATA = 6;
    private static final int TAG_DATA_COLLECT = 18;
    private static final int TAG_EVALUATE = 7;
    private static final int TAG_EVIPPAY = 15;
    private static final int TAG_EXPRESS = 14;
    private static final int TAG_FANKUI = 16;
    private static final int TAG_FATIE = 12;
    private static final int TAG_FOLLOW = 8;
    private static final int TAG_GIFT = 9;
    private static final int TAG_MY_CONCERN = 22;
    private static final int TAG_MY_DOWNLOAD = 21;
    private static final int TAG_MY_UPLOAD = 20;
    private static final int TAG_OFFLINE = 4;
    private static final int TAG_POST_RECORD = 19;
    private static final int TAG_RECORD = 3;
    private static final int TAG_REPLY = 17;
    private static final int TAG_SETTING = 11;
    private static final int TAG_UNPAY = 2;

    /**
     * Edit-profile entry, made visible only in the logged-in branch of initLoginView, which is why
     * its click case skips the login check.
     */
    @BindView(R.id.tv_bianji)
    TextView tvBianji;
    Unbinder unbinder1;
    @BindView(R.id.iv_vip_card)
    ImageView ivVipCard;
    @BindView(R.id.scroll_container)
    ScrollView scroll_container;

    /**
     * Length in milliseconds of one pass of the card bob in startVipCardAnimator. With repeatCount
     * 5 there are 6 passes, so one run lasts 6 × 600 = 3600 ms.
     */
    private long CARD_FALL_DURATION = 600;

    @BindView(R.id.rl_userinfo)
    RelativeLayout rlUserInfo;
    @BindView(R.id.rl_userinfo_container)
    RelativeLayout rlUserInfoContainer;

    @BindView(R.id.tv_sign_in)
    TextView tvSigin;//签到，头衔
    @BindView(R.id.tv_xiaoxi)
    TextView tvXiaoxi;//优惠卷通知消息
    @BindView(R.id.tv_kuaidi_xiaoxi)
    TextView tvKuaidiXiaoxi;//快递通知消息
    @BindView(R.id.tv_dranemex_money)
    TextView tvDranemexMoney;//余额
    @BindView(R.id.tv_learning_hour_text)
    TextView tvLearningHourText;
    @BindView(R.id.tv_learning_hour)
    TextView tvLearningTime;//学习时间
    @BindView(R.id.tv_zhulongbi)
    TextView tvZhulongbi;
    @BindView(R.id.tv_post_num)
    TextView tvPostNum;//帖子数量
    @BindView(R.id.tv_post_num_text)
    TextView tvPostNumText;

    @BindView(R.id.tv_rongyufen)
    TextView tvRongyufen;//荣誉分
    @BindView(R.id.tv_rongyu)
    TextView tvRongyu;



    @BindView(R.id.tv_e_vip)
    TextView tvEVip;
    @BindView(R.id.tv_username)
    TextView tvName;
    @BindView(R.id.ll_lipin)
    LinearLayout llLipin;
    @BindView(R.id.iv_lipin_1)
    ImageView ivLipin1;
    @BindView(R.id.iv_lipin_2)
    ImageView ivLipin2;
    @BindView(R.id.iv_lipin_3)
    ImageView ivLipin3;
    @BindView(R.id.iv_lipin_4)
    ImageView ivLipin4;
    /**
     * Its border colour reflects membership: vip_avatar_border for is_vip "1", silver for
     * vip_level "4", and white for everyone else, including logged-out users.
     */
    @BindView(R.id.avatar)
    CircleImageView civAvatar;
    @BindView(R.id.iv_vip_sign)
    ImageView ivVipSign;
    @BindView(R.id.iv_crowon)
    ImageView ivCrowon;
    @BindView(R.id.tv_vision_code)
    TextView tvVisionCode;
    @BindView(R.id.tv_shangchuan)
    TextView tvShangchuan;
    @BindView(R.id.tv_xiazai)
    TextView tvXiazai;
    @BindView(R.id.tv_liulan_jilu)
    TextView tvLiulanJilu;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.ll_coupons)
    TextView llCoupons;
    @BindView(R.id.ll_my_data)
    TextView llMyData;
    @BindView(R.id.ll_my_collection)
    TextView llMyCollection;
    @BindView(R.id.ll_my_test)
    TextView llMyTest;
    @BindView(R.id.ll_my_postmsg)
    TextView llMyPostmsg;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_setting)
    TextView llSetting;
    @BindView(R.id.tv_guanzhu_xiaozu)
    TextView tvGuanzhuXiaozu;
    @BindView(R.id.ll_login_register)
    LinearLayout llLoginRegister;

    @BindView(R.id.tv_my_huifu)
    TextView tvMyHuifu;

    Unbinder unbinder;
    /**
     * Host activity cast in initView; the scroll listener, the float-window helpers, onResume and
     * startTo all dereference it, so initView must run before any of them.
     */
    private MainActivity mainActivity;
    /**
     * Uses the same default and error drawable, so a missing or failing avatar URL leaves the
     * stock avatar in place.
     */
    private ZLImageLoader.LoaderConfig avatarConfig;
    /**
     * Replaced only by non-empty lists in liveListShow, cleared on the logout message, and read by
     * audioAndcameraY.
     */
    private List<MyLiveEntity> mMyLiveList;

    /**
     * Gift ids read from preferences in initLoginView, one for each of the four gift images. A
     * click parses the matching id with Integer.valueOf, so a non-numeric value throws
     * NumberFormatException there.
     */
    private String iv_oneid,iv_towid,iv_threeid,iv_fourid;
    /**
     * Header last read from ApplicationEx in initLoginView. It is null before that or when the
     * stored user has none, and the tv_shequn and tv_e_vip clicks return early in that case.
     */
    private PersonHeader mPersonHeader;
    /**
     * Set only through getGiftPic and forwarded as "user_info" to the gift detail screen; it stays
     * null until the presenter calls getGiftPic.
     */
    private GiftUserInfo mUserInfo;

    /**
     * Attaches an empty argument bundle, so getArguments returns a bundle rather than null.
     */
    public static MyCenterFragment newInstance() {
        MyCenterFragment myFragment = new MyCenterFragment();
        Bundle bundle = new Bundle();
        myFragment.setArguments(bundle);
        return myFragment;
    }

    /**
     * Builds the presenter with this fragment passed for both of the trailing arguments.
     */
    @Override
    protected MyCenterFragmentContract.Presenter getPresenter() {
        return new MyCenterFragmentPresenterImp(getContext(), this, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_center;
    }

    /**
     * Order matters: mainActivity is set first because initListener, the float-window helpers and
     * startTo rely on it, and initLoginView needs the bound views.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView(View view, @Nullable Bundle savedInstanceState) {

        // Throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        mainActivity = (MainActivity) getActivity();
        changeTitleBar(true);

        avatarConfig = new ZLImageLoader.LoaderConfig();
        avatarConfig.defaultResId = R.drawable.avatar;
        avatarConfig.errorResId = R.drawable.avatar;

        initLoginView();

        initListener();
    }

    @TargetApi(Build.VERSION_CODES.M)
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initListener() {
        // View.setOnScrollChangeListener exists only from API 23, so this runtime check guards the
        // call even though the method carries the API annotations.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scroll_container.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY,
                                           int oldScrollX, int oldScrollY) {
                    // A positive value means the content moved up, that is the user scrolled
                    // toward the bottom, which hides the window; a negative value shows it.
                    int direction = scrollY - oldScrollY;

                    // Reacts only while the host's sliding panel is collapsed; in any other panel
                    // state the float window is left alone.
                    if (mainActivity != null && mainActivity.mSup_main != null) {
                        SlidingUpPanelLayout.PanelState panelState = mainActivity.mSup_main.getPanelState();
                        if (panelState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                            // Movements under 5 px are ignored to filter jitter. For example,
                            // scrollY 120 from 117 gives 3 and nothing happens, while 130 from 120
                            // gives 10 and hides the window.
                            if (Math.abs(direction) >= 5) {
                                if (direction > 0) {
                                    hideFloatWindow();
                                } else {
                                    showFloatWindow();
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * The visibility check keeps repeated scroll events from restarting the out animation on a
     * window that is already gone.
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hideFloatWindow: it plays inAnim only when the window is not already visible.
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Clears the inherited isInterception flag before the base attach logic runs.
     */
    @Override
    public void onAttach(Activity activity) {
        isInterception = false;
        super.onAttach(activity);
    }

    /**
     * Set by the gift-exchange click and consumed by the next onStop, so only one stop gets the
     * red status bar.
     */
    private boolean isJumpGiftExchange;

    /**
     * Colours the status bar for the screen being opened: red right after a gift-exchange tap,
     * dark in every other case. The flag is reset so the red applies only once.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (isJumpGiftExchange) {
            isJumpGiftExchange = false;
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorPrimaryRed), 0);
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
        }
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Delegates to the host activity; the cast fails for any other host type.
     */
    private void changeTitleBar(boolean show) {
        ((MainActivity) getActivity()).changeTitleBar(show);
    }


    /**
     * Khaki when logged in with is_vip "1" or vip_level "4", and dark otherwise, including when
     * the header is still null. The isVisible guard stops a hidden instance from recolouring
     * another screen's status bar.
     */
    private void statusBarStatusChange() {
        if (!isVisible()) {
            return;
        }
        boolean login = ApplicationEx.getInstance().isLogin();
        if (login) {
            if (mPersonHeader != null && ("1".equals(mPersonHeader.getIs_vip()) || "4".equals(mPersonHeader.getVip_level()))) {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBgKhaki), 0);
            } else {
                StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
            }
        } else {
            StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
        }
    }

    @Override
    protected void onEventBus(EventBusMessage messageEvent) {
        super.onEventBus(messageEvent);
        // Message 204 rebuilds the screen after login, 202 applies the VIP look at once, 201
        // clears the live list and rebuilds the logged-out look, and 207 only reads its two
        // counts.
        switch (messageEvent.getId()) {
            case 204://登录成功后更新UI
                initLoginView();
                break;

            case 207://刷新消息
                int msgNum = (int) messageEvent.getMessage("msgNum");
                int remindNum = (int) messageEvent.getMessage("remindNum");
                break;
            case 202:
                System.out.println("EVENTBUS_VIP_PAY_SUCCESS");

                // Applies the VIP look immediately instead of waiting for the header request
                // below, using the same resources as the is_vip "1" branch of initLoginView.
                ivVipCard.setImageResource(R.drawable.ic_vip_card);
                ivCrowon.setVisibility(View.VISIBLE);
                ivVipSign.setVisibility(View.VISIBLE);
                //VIP用户头像边框
                civAvatar.setBorderColor(getResources().getColor(R.color.vip_avatar_border));
                rlUserInfoContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBgKhaki));
                tvLearningHourText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                tvRongyu.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                tvZhulongbi.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                tvPostNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                //刷新用户头部信息
                UserInfo userLevel = ApplicationEx.getInstance().getUserInfo();
                mPresenter.getHeader(userLevel);
                break;
            case 201:
                // liveListShow ignores null, so the field is cleared directly on the next line;
                // without that, a stale list would survive logout.
                liveListShow(null);
                mMyLiveList = null;
                //退出登录
                initLoginView();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // With show/hide fragment transactions, this is the point where the screen becomes visible
        // again. It restarts the card bob, recolours the status bar and refreshes the header. The
        // title bar follows the hidden state in both directions.
        if (!hidden && isVisible()) {
            startVipCardAnimator();
            statusBarStatusChange();
            getHeader();
        }

        changeTitleBar(!hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume recolours the status bar, refreshes the header when logged in and asks the
        // presenter for the gift pictures.
        statusBarStatusChange();
        getHeader();
        mPresenter.getPicData();
        // The tv_login click hides the host tab bar before opening LoginActivity, and this line
        // restores it on return.
        mainActivity.tablayout.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when logged out or before a presenter exists; otherwise it sends the stored
     * UserInfo to the presenter.
     */
    private void getHeader() {
        boolean login = ApplicationEx.getInstance().isLogin();
        if (!login) {
            return;
        }
        if (mPresenter == null) {
            return;
        }
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        mPresenter.getHeader(userInfo);
    }

    /**
     * 初始化登录界面显示
     */
    @Override
    public void initLoginView() {

        // Each gift image URL and gift id sits under its own fixed preference key. Image n shows
        // in ivLipinN, and tapping it reads the matching iv_...id field.
        String one_pic = SharePreferencesUtils.getString(getContext(), "iv_one");
        String tow_pic = SharePreferencesUtils.getString(getContext(), "iv_tow");
        String three_pic = SharePreferencesUtils.getString(getContext(), "iv_three");
        String four_pic = SharePreferencesUtils.getString(getContext(), "iv_four");

        iv_oneid = SharePreferencesUtils.getString(getContext(), "iv_oneid");
        iv_towid = SharePreferencesUtils.getString(getContext(), "iv_towid");
        iv_threeid = SharePreferencesUtils.getString(getContext(), "iv_threeid");
        iv_fourid = SharePreferencesUtils.getString(getContext(), "iv_fourid");

        List<String> gift = new ArrayList<>();
        gift.add(one_pic);
        gift.add(tow_pic);
        gift.add(three_pic);
        gift.add(four_pic);
        if (gift.size() > 0) {
            // Loads the four stored gift images in order into ivLipin1 to ivLipin4, matching the
            // order of the id fields used by the click cases.
            ZLImageLoader.getInstance().displayImage(getContext(), gift.get(0), ivLipin1);
            ZLImageLoader.getInstance().displayImage(getContext(), gift.get(1), ivLipin2);
            ZLImageLoader.getInstance().displayImage(getContext(), gift.get(2), ivLipin3);
            ZLImageLoader.getInstance().displayImage(getContext(), gift.get(3), ivLipin4);
        } else {
            llLipin.setVisibility(View.GONE);
        }

        String version = SystemUtils.getVersion(getContext());
        // The label is the fixed prefix plus ":V" and the app version, for example "…:V3.2" for
        // version 3.2.
        tvVisionCode.setText("示例课堂" + ":V" + version);
        boolean b = ApplicationEx.getInstance().isLogin();
        //如果已经登陆了显示相关的用户信息界面
        if (b) {
            Log.i("检测退出", "initLoginView: 1");
            // Logged-in branch: the user widgets are shown and the login/register block is hidden.
            // Name, weekly learning time and post count come from ApplicationEx before the header
            // is read.
            llLipin.setVisibility(View.VISIBLE);
            ivVipCard.setVisibility(View.VISIBLE);
            rlUserInfo.setVisibility(View.VISIBLE);
            tvBianji.setVisibility(View.VISIBLE);
            civAvatar.setVisibility(View.VISIBLE);
            llLoginRegister.setVisibility(View.GONE);
            tvName.setText(ApplicationEx.getInstance().getUserName());
            tvLearningTime.setText(ApplicationEx.getInstance().getWeekLearnTime());
            tvPostNum.setText(ApplicationEx.getInstance().getPostNum());

            // Any exception in this block, for example from a null getUserInfo(), is printed and
            // the rest of the styling is skipped. The screen keeps whatever state it had before.
            try {
                mPersonHeader = ApplicationEx.getInstance().getUserInfo().getPersonHeader();
                // Without a header the method shows the stock avatar and returns. That skips the
                // badges, the membership look, the live-list request, the card animation and the
                // final status-bar update.
                if (mPersonHeader == null) {
                    civAvatar.setImageResource(R.drawable.avatar);
                    return;
                }
                tvSigin.setText(mPersonHeader.getGrouptitle());
                tvDranemexMoney.setText(String.valueOf(mPersonHeader.getBalance()));

                tvRongyufen.setText(mPersonHeader.getCredit());

                // String.valueOf of the count is never empty, so the > 0 test decides visibility.
                // Counts above 99 are capped in the text: 150 shows "99+", while 7 shows "7".
                if (!TextUtils.isEmpty(String.valueOf(mPersonHeader.getCoupon_num())) && mPersonHeader.getCoupon_num() > 0) {
                    tvXiaoxi.setVisibility(View.VISIBLE);
                    if (mPersonHeader.getCoupon_num() > 99) {
                        tvXiaoxi.setText("99+");
                    } else {
                        tvXiaoxi.setText(String.valueOf(mPersonHeader.getCoupon_num()));
                    }
                    Log.i("杂事情", "initLoginView: " + mPersonHeader.getCredit());
                } else {
                    tvXiaoxi.setVisibility(View.GONE);
                }
                //快递消息
                if (!TextUtils.isEmpty(String.valueOf(mPersonHeader.getMail_num())) && mPersonHeader.getMail_num() > 0) {
                    tvKuaidiXiaoxi.setVisibility(View.VISIBLE);
                    if (mPersonHeader.getMail_num() > 99) {
                        tvKuaidiXiaoxi.setText("99+");
                    } else {
                        tvKuaidiXiaoxi.setText(String.valueOf(mPersonHeader.getMail_num()));
                    }
                } else {
                    tvKuaidiXiaoxi.setVisibility(View.GONE);
                }
                // The avatar URL is read again through ApplicationEx rather than from
                // mPersonHeader. success returns true only if the user has logged out by the time
                // the image arrives; error always returns false. What those return values control
                // is decided inside ZLImageLoader.
                ZLImageLoader.getInstance().displayImage(getContext(),
                        ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar(),
                        civAvatar, avatarConfig, new LoaderListener() {
                            @Override
                            public boolean success(Drawable resource) {
                                boolean logged = ApplicationEx.getInstance().isLogin();
                                if (!logged) {
                                    return true;
                                }
                                return false;
                            }

                            @Override
                            public boolean error(Exception e) {
                                return false;
                            }
                        });

                // Picks one of three looks. is_vip "1" gives the VIP card, crown, sign and khaki
                // theme; otherwise vip_level "4" gives the light upgrade card, the e-VIP crown and
                // sign, and a silver border. Anything else gives the plain upgrade card, a dark
                // background and no crown or sign. is_vip "1" wins even when the level is "4".
                if ("1".equals(mPersonHeader.getIs_vip())) {
                    if (!"3".equals(mPersonHeader.getVip_level())) {
                        "2".equals(mPersonHeader.getVip_level());
                    }

                    // The voucher count defaults to 0 when the header has none before it is
                    // formatted into the remaining-privileges text.
                    Object quanyi_num = mPersonHeader.getVoucher() == null ? 0 : mPersonHeader.getVoucher();
                    String next_quanyi = String.format("剩余%1s个特权", quanyi_num);

                    ivVipCard.setImageResource(R.drawable.ic_vip_card);
                    ivCrowon.setVisibility(View.VISIBLE);
                    ivCrowon.setImageResource(R.drawable.ic_crowon);
                    ivVipSign.setVisibility(View.VISIBLE);
                    ivVipSign.setImageResource(R.drawable.ic_vip);
                    //VIP用户头像边框
                    civAvatar.setBorderColor(getResources().getColor(R.color.vip_avatar_border));
                    rlUserInfoContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBgKhaki));
                    tvLearningHourText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvZhulongbi.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvRongyu.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvPostNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));

                } else if ("4".equals(mPersonHeader.getVip_level())) {
                    rlUserInfoContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBgKhaki));
                    tvLearningHourText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvZhulongbi.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvRongyu.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    tvPostNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.fontColorKhaki));
                    ivVipCard.setImageResource(R.drawable.ic_vip_upgrade_card_light);
                    ivVipCard.setVisibility(View.VISIBLE);
                    ivCrowon.setImageResource(R.drawable.ic_evip_crown);
                    ivCrowon.setVisibility(View.VISIBLE);
                    ivVipSign.setImageResource(R.drawable.ic_evip_sign);
                    ivVipSign.setVisibility(View.VISIBLE);
                    civAvatar.setBorderColor(getResources().getColor(R.color.silver));
                } else {
                    // The non-member look must reset every colour and icon that an earlier VIP
                    // styling may have set, because the same views are reused across logins.
                    ivVipCard.setImageResource(R.drawable.ic_vip_upgrade_card);
                    rlUserInfoContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBlack2a));
                    ivVipCard.setVisibility(View.VISIBLE);
                    ivCrowon.setVisibility(View.GONE);
                    ivVipSign.setVisibility(View.GONE);
                    civAvatar.setBorderColor(getResources().getColor(R.color.white));
                    tvLearningHourText.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
                    tvRongyu.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
                    tvZhulongbi.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
                    tvPostNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
                }

                // Requests the live list only after a header was found; the presenter answers
                // through liveListShow.
                mPresenter.getMyLiveList();

                startVipCardAnimator();

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Logged-out branch: it restores the dark theme, grey labels, stock avatar and white
            // border, and hides the badges and the membership images. The gift row stays visible
            // and the login/register block is shown.
            Log.i("检测退出", "initLoginView: 2");
            rlUserInfoContainer.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorBlack2a));
            tvLearningHourText.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
            tvRongyu.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
            tvZhulongbi.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
            tvPostNumText.setTextColor(ContextCompat.getColor(getContext(), R.color.color7b));
            civAvatar.setImageResource(R.drawable.avatar);
            rlUserInfo.setVisibility(View.GONE);
            tvBianji.setVisibility(View.GONE);
            tvXiaoxi.setVisibility(View.GONE);
            tvKuaidiXiaoxi.setVisibility(View.GONE);
            ivVipCard.setVisibility(View.GONE);
            ivCrowon.setVisibility(View.GONE);
            ivVipSign.setVisibility(View.GONE);
            llLipin.setVisibility(View.VISIBLE);
            civAvatar.setBorderColor(getResources().getColor(R.color.white));
            llLoginRegister.setVisibility(View.VISIBLE);
        }
        // Recolours the status bar for whichever branch ran. statusBarStatusChange repeats the
        // same visibility check itself.
        if (isVisible()) {
            statusBarStatusChange();
        }
    }

    /**
     * 开始vip信息显示动画
     */
    private void startVipCardAnimator() {
        // Each call creates a new animator moving the card between 0 and 20 px down. With REVERSE
        // and repeatCount 5 it makes three downs and three ups and ends back at 0 after 3600 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(ivVipCard, "translationY", 0f, 20f);
        animator.setDuration(CARD_FALL_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ObjectAnimator.REVERSE);
        animator.setRepeatCount(5);
        animator.start();
    }

    //刷新保存直播列表数据
    @Override
    public void liveListShow(List<MyLiveEntity> mMyLiveList) {
        // Null or empty input keeps the previous list, so only a non-empty result replaces it.
        if (mMyLiveList != null && !mMyLiveList.isEmpty()) {
            this.mMyLiveList = mMyLiveList;
        }
    }

    @Override
    public void avatarShow(String url) {
        // Loads a URL pushed by the presenter with the same config, so a failure falls back to the
        // stock avatar.
        ZLImageLoader.getInstance().displayImage(getContext(), url, civAvatar, avatarConfig);
    }

    @Override
    public void getGiftPic(GiftUserInfo userInfo) {
        // Keeps the presenter's gift user info for the gift-image clicks, which forward it to the
        // detail screen.
        this.mUserInfo = userInfo;
    }


    /**
     * 各个区域的点击事件
     *
     * @param view
     */
    @OnClick({R.id.tv_kefu, R.id.tv_bianji, R.id.avatar, R.id.tv_buy, R.id.tv_phone, R.id.tv_cache, R.id.tv_watch_recoder,
            R.id.tv_unbuy, R.id.ll_my_collection, R.id.ll_my_data, R.id.ll_my_test, R.id.ll_my_follow, R.id.tv_setting, R.id.tv_kuaidi, R.id.ll_coupons,
            R.id.tv_login,  R.id.tv_shequn, R.id.tv_fankui, R.id.iv_vip_card, R.id.iv_lipin_1, R.id.iv_lipin_2,
            R.id.iv_lipin_3, R.id.iv_lipin_4, R.id.tv_e_vip, R.id.tv_liulan_jilu, R.id.tv_shangchuan, R.id.tv_xiazai, R.id.ll_my_postmsg, R.id.tv_guanzhu_xiaozu,

            R.id.ll_dranemex_gift,
            R.id.tv_my_huifu, 2131298059})
    public void onClick(View view) {
        // Most cases follow one pattern: if logged out, open LoginActivity and return; otherwise
        // call startTo with a navigation action and a tag. The setting, offline cache,
        // support-link and phone cases skip the login check.
        switch (view.getId()) {
            case R.id.tv_login:
                ((MainActivity) getActivity()).tablayout.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                break;
            case R.id.avatar:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Request code 100 ties this request to picY and picN, which AndPermission calls
                // back on this fragment with the outcome for camera and storage.
                AndPermission.with(this).requestCode(100).permission(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE).callback(this).start();
                break;
            case R.id.tv_bianji://编辑
                // Navigates directly, without startTo's statistics event or its destination check.
                Navigation.findNavController(mView).navigate(R.id.editProfileFragment);
                break;
            case R.id.tv_buy:// 已购买
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    return;
                }
                startTo(R.id.action_mainFragment_to_classBoughtFragment, TAG_BOUGHT);
                break;

            case R.id.tv_guanzhu_xiaozu://关注的小组
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    return;
                }
                // Stores "1" under the "mycenter" preference key before navigating to the
                // followed-groups screen.
                SharePreferencesUtils.putString(getContext(), "mycenter", "1");
                startTo(R.id.action_mainFragment_to_concernAboutmeFragment, TAG_ATTENTION_GROUP);
                break;
            case R.id.tv_shequn:// 群链接
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    return;
                }
                // Without a header there is no community URL to open, so the tap is ignored
                // silently.
                if (mPersonHeader == null) {
                    return;
                }
                String shequn_url = mPersonHeader.getShequn_url();
                Bundle bundle1 = new Bundle();
                bundle1.putString("shequn_url", shequn_url);
                // The URL reaches the community web screen through the arguments built by
                // SheQunWebFragment.newInstance.
                Navigation.findNavController(mView).navigate(R.id.shequnwebFragment, SheQunWebFragment.newInstance(shequn_url));
                break;
            case R.id.tv_kefu://客服连接
                // The support link comes from preferences; when it is missing or empty, a toast is
                // shown instead of opening a page.
                String link = SharePreferencesUtils.getString(getContext(), "kefu_link");
                Bundle bundle = new Bundle();
                bundle.putString("kefu_link", link);
                if (!TextUtils.isEmpty(link)) {
                    startActivity(new Intent(PrivacyPolicyActivity4.newIntent(getContext(), link)));
                } else {
                    showToast("暂无客服");
                }


                break;
            case R.id.tv_phone://打电话
                // ACTION_DIAL only pre-fills the dialer with the number, so no call permission is
                // needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
                break;
            case R.id.tv_fankui: // 反馈意见
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Requires login and sends no statistics event.
                startActivity(new Intent(getContext(), FeeDBackNewFragment.class));
                break;
            case R.id.tv_setting: // 设置
                // Open to logged-out users as well.
                startTo(R.id.action_mainFragment_to_settingFragment, TAG_SETTING);
                break;
            case R.id.tv_unbuy: // 未付款
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_courseUnpaidFragment, TAG_UNPAY);
                break;
            case R.id.tv_watch_recoder: // 观看记录
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_watchRecordFragment, TAG_RECORD);
                break;

            case R.id.tv_my_huifu: // 我的回复
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myReplyFragment, TAG_REPLY);
                break;

            case R.id.tv_cache: // 离线缓存
                // Open to logged-out users; the tag maps to its own statistics event in startTo.
                startTo(R.id.action_mainFragment_to_offlineCourseFragment, TAG_OFFLINE);
                break;
            case R.id.ll_my_collection: // 我的收藏
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myCollectionFragment, TAG_COLLECT);
                break;
            case R.id.ll_my_data: // 我的资料
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myDataCollectFragment, TAG_DATA);
                break;

            case R.id.ll_my_test: // 我的评测
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myExamFragment, TAG_EVALUATE);
                break;

            case R.id.ll_my_follow: // 关注的龙友
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myFollowFragment, TAG_FOLLOW);
                break;

            case R.id.ll_dranemex_gift: // 兑换礼品
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Must be set before navigating so the onStop that follows picks the red status
                // bar.
                isJumpGiftExchange = true;
                startTo(R.id.action_mainFragment_to_giftExchangeFragment, TAG_GIFT);
                break;

            case R.id.ll_coupons: // 优惠券
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myCouponFragment, TAG_COUPON);
                break;
            case R.id.tv_kuaidi: // 快递
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_expressageFragment, TAG_EXPRESS);
                break;

            case R.id.ll_my_postmsg: // 我的发帖
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                startTo(R.id.action_mainFragment_to_myThemeFragment, TAG_FATIE);
                break;

            case R.id.tv_e_vip:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                if (mPersonHeader == null) {
                    return;
                }
                //存储E会员有效期至。
                SharePreferencesUtils.putString(getContext(), "e_endtime", mPersonHeader.getE_end_time());

                startTo(R.id.action_mainFragment_to_evippayfragment, TAG_EVIPPAY);
                break;

            case R.id.iv_vip_card:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                } else {
                    // VIP开通页面
                    Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_vipPayWayFragment);
                }
                break;

            case R.id.iv_lipin_1:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // An empty stored id means there is no gift to show, so the tap does nothing. The
                // id is passed as an int under "gift_id", and mUserInfo is passed even when it is
                // still null.
                if (TextUtils.isEmpty(iv_oneid)) {
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putInt("gift_id", Integer.valueOf(iv_oneid));
                bundle2.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(this.view).navigate(R.id.giftDetailFragment, bundle2);
                break;
            case R.id.iv_lipin_2:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Same flow as the first gift image, using the second stored id.
                if (TextUtils.isEmpty(iv_towid)) {
                    return;
                }
                Bundle bundle3 = new Bundle();
                bundle3.putInt("gift_id", Integer.valueOf(iv_towid));
                bundle3.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(this.view).navigate(R.id.giftDetailFragment, bundle3);
                break;
            case R.id.iv_lipin_3:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Same flow as the first gift image, using the third stored id.
                if (TextUtils.isEmpty(iv_threeid)) {
                    return;
                }
                Bundle bundle4 = new Bundle();
                bundle4.putInt("gift_id", Integer.valueOf(iv_threeid));
                bundle4.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(this.view).navigate(R.id.giftDetailFragment, bundle4);
                break;
            case R.id.iv_lipin_4:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // Same flow as the first gift image, using the fourth stored id.
                if (TextUtils.isEmpty(iv_fourid)) {
                    return;
                }
                Bundle bundle5 = new Bundle();
                bundle5.putInt("gift_id", Integer.valueOf(iv_fourid));
                bundle5.putSerializable("user_info", mUserInfo);
                Navigation.findNavController(this.view).navigate(R.id.giftDetailFragment, bundle5);
                break;

            case R.id.tv_liulan_jilu:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));

                    return;
                }
                // TAG_POST_RECORD has no case in startTo, so this navigation sends no statistics
                // event.
                startTo(R.id.action_mainFragment_to_postrecordFragment, TAG_POST_RECORD);
                break;

            case R.id.tv_shangchuan:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // TAG_MY_UPLOAD has no case in startTo, so no statistics event is sent.
                startTo(R.id.action_mainFragment_to_myUploadingFragment, TAG_MY_UPLOAD);
                break;
            case R.id.tv_xiazai:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // TAG_MY_DOWNLOAD also has no case in startTo, so this only navigates.
                startTo(R.id.action_mainFragment_to_myDataFileFragment, TAG_MY_DOWNLOAD);
                break;
        }
    }

    /**
     * Only the first vararg is read. It chooses the event id and remark, and a call with no tag or
     * an unmatched tag sends no event. The statistics event is sent even when the navigation below
     * does not happen.
     */
    private void startTo(@IdRes int destIdActionIdRes, int... action) {
        if (action.length > 0) {
            switch (action[0]) {
                case TAG_SETTING:
                    buriedPointStatistics("10096", "设置");
                    break;
                case TAG_BOUGHT:
                    buriedPointStatistics("10089", "已购课程");
                    break;
                case TAG_UNPAY:
                    buriedPointStatistics("10040", "未付款课程");
                    break;
                case TAG_RECORD:
                    buriedPointStatistics("10050", "观看记录");
                    break;
                case TAG_OFFLINE:
                    buriedPointStatistics("10090", "离线缓存");
                    break;
                case TAG_COLLECT:
                    buriedPointStatistics("10091", "我的收藏");
                    break;
                case TAG_DATA:
                    buriedPointStatistics("10092", "我的资料");
                    break;
                case TAG_EVALUATE:
                    buriedPointStatistics("10093", "我的评测");
                    break;
                case TAG_FOLLOW:
                    buriedPointStatistics("10055", "关注的龙友");
                    break;
                case TAG_GIFT:
                    buriedPointStatistics("10094", "礼品兑换");
                    break;
                case TAG_COUPON:
                    buriedPointStatistics("10095", "我的优惠券");
                    break;

                case TAG_FATIE:
                    buriedPointStatistics("10098", "我的发帖");
                    break;
                case TAG_ATTENTION_GROUP:
                    buriedPointStatistics("10100", "关注小组");
                    break;
                case TAG_EVIPPAY:
                    buriedPointStatistics("10101", "E会员");
                    break;
            }
        }

        // Navigation goes through the host's nav host, not this fragment's view. The given action
        // runs only while the current destination defines
        // action_mainFragment_to_browserPostFragment; from any other destination the tap does
        // nothing.
        NavController navController = mainActivity.navHostFragment.getNavController();
        if (navController.getCurrentDestination().getAction(R.id.action_mainFragment_to_browserPostFragment) != null) {
            navController.navigate(destIdActionIdRes);
        }
    }

    // 统计事件
    private void buriedPointStatistics(String id, String remark) {
        // Sends one event with the given id and remark and a count of 1, tagged with "from" set to
        // this page's name.
        BuriedPointStatistics.get(getContext(), id, remark, 1)
                .addParams("from", "我的页面")
                .execute();
    }

    /**
     * Called by AndPermission when request 100 is granted; the presenter then runs the avatar
     * change flow.
     */
    @PermissionYes(100)
    public void picY(List<String> list) {
        mPresenter.changeAvatar();
    }

    @PermissionNo(100)
    public void picN(List<String> list) {
        // Called when request 100 is denied; it shows AndPermission's default dialog, whose button
        // leads to the app settings.
        AndPermission.defaultSettingDialog(getActivity())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置").show();
    }

    /**
     * Callbacks for request code 101; this one packs the list kept by liveListShow under
     * "myLiveList".
     */
    @PermissionYes(101)
    public void audioAndcameraY(List<String> list) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("myLiveList", (ArrayList<? extends Parcelable>) mMyLiveList);
    }

    @PermissionNo(101)
    public void audioAndcameraN(List<String> list) {
        // Denial handler for request 101, using the same settings dialog with text about camera
        // and recording.
        AndPermission.defaultSettingDialog(getActivity())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的相机和录音权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置").show();
    }

    /**
     * Left empty: the first setup happens in initView and later refreshes in onResume.
     */
    @Override
    protected void initData() {

    }

    /**
     * Left empty; returning to the screen is handled by onResume and onHiddenChanged.
     */
    @Override
    protected void resumeInit(View view, Bundle saveInstance) {

    }

}
