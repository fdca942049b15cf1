package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.MLinkCallback;
import cn.magicwindow.mlink.MLinkIntentBuilder;
import cn.sharesdk.framework.PlatformActionListener;

import com.flyco.roundview.RoundRelativeLayout;
import com.flyco.roundview.RoundTextView;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaeger.library.StatusBarUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.PersonHeaderTow;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.entity.TabEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.manager.FragmentManagerHelper;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.fragment.CourseFragment;
import com.dranemex.eduvideo.mvp.fragment.DataFragment;
import com.dranemex.eduvideo.mvp.fragment.HomepageFragment;
import com.dranemex.eduvideo.mvp.fragment.MyCenterFragment;
import com.dranemex.eduvideo.mvp.fragment.VipFragment;
import com.dranemex.eduvideo.mvp.fragment.parent.SubjectChooseActivity;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.router.ActionType;
import com.dranemex.eduvideo.router.RouterAction;
import com.dranemex.eduvideo.router.RouterUtil;
import com.dranemex.eduvideo.service.MessageService;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.MagicWindowUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import customview.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import util.DownloadAppUtils;
import util.UpdateAppService;

public class MainFragment extends BaseFragment {

    private View FView;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    private Unbinder mUnbinder;

    public HomepageFragment homepageFragment;

    private FragmentManagerHelper mFragmentNanager;
    private MainActivity mainActivity;
    public DranemexUrlRegex regex = null;

    private int mNotifyNum = 0;
    private int code = 0;

    private PlatformActionListener mShareListener;
    // tab
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitles = {"主页", "课程", "VIP", "资料", "我的"};
    private int[] mSelectIcon = {R.drawable.ic_home_select_new, R.drawable.ic_course_select_new, R.drawable.vip, R.drawable.tab_data_select, R.drawable.ic_mine_select_new};
    private int[] mUnSelectIcon = {R.drawable.ic_home_unselect_new, R.drawable.ic_course_unselect_new, R.drawable.vip11, R.drawable.tab_data_normal, R.drawable.ic_mine_unselect_new};
    private boolean isVisible = false;
    private boolean isSelectedMyCenter = false;//礼物跳转到我的
    private int keyBackClickCount = 0;

    @BindView(R.id.tv_select_sunject)
    RoundTextView tvSelectSunject;
    @BindView(R.id.tv_message_num)
    TextView tvMessageNum;
    @BindView(R.id.view_line)
    public View line;

    @BindView(R.id.rl_search_input)
    RoundRelativeLayout rlSearchInput;
    @BindView(R.id.rl_my_title_bar)
    RelativeLayout cmcenterBar;
    @BindView(R.id.rl_seacrh_bar)
    public LinearLayout rlSeacrhBar;
    private InputMethodManager inputMethodManager;
    private AlertDialog mAlertDialog;
    private String couponback;

    public MainFragment() {
        // Required empty public constructor
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        isNeedPresenter = false;
        isSelectedMyCenter = getArguments().getBoolean("giftSuccessBack");
    }

    @Override
    public void onResume() {
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 140));
        }
        mainActivity.showFloatWindow();
        getNewCountForMobile();
        super.onResume();
    }

    private static final String TAG = "MainFragment";

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getId()) {
            case 200:
                SpecialtyChooseEntity.DataBean entity = (SpecialtyChooseEntity.DataBean) eventBusMessage.getMessage();
                tvSelectSunject.setText(entity.getSpecialty_name());
                break;
            case 201:
                tvMessageNum.setVisibility(View.GONE);
                initPushState();
                break;
            case 204:
                getNewCountForMobile();
                initPushState();
                break;
            case 207:
                int msgNum = (int) eventBusMessage.getMessage("msgNum");
                int remindNum = (int) eventBusMessage.getMessage("remindNum");
                int alltotal = msgNum + remindNum;
                if (alltotal > 0) {
                    alltotal = alltotal <= 99 ? alltotal : 99;
                    String tip = String.valueOf(alltotal);
                    tvMessageNum.setText(tip);
                    tvMessageNum.setVisibility(View.VISIBLE);
                } else {
                    tvMessageNum.setVisibility(View.GONE);
                }
                break;
            case 211:
                loginOutWithoutFinish();
                break;
            case 212:
                showToast(eventBusMessage.getMessage() + "");
                break;
        }
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        regex = new DranemexUrlRegex(getContext(), this);
        mainActivity = (MainActivity) getActivity();
        tvMessageNum.setVisibility(View.GONE);
        couponback = SharePreferencesUtils.getString(getContext(), "couponback");
        setStatusBar();
        initSearchBar();
        initFragment();
        initTabLayout();
        initDownloadNewVision();
        initPushState();
        initServiceMessage();
        jumpAd();
        initWebViewOpen(getActivity().getIntent());

    }

    /**
     * 处理启动Intent中携带的跳转链接
     */
    private void jumpAd() {
        if (getActivity() == null || getActivity().getIntent() == null) {
            return;
        }
        String jumpUrl = getActivity().getIntent().getStringExtra("jump_url");
        if (!TextUtils.isEmpty(jumpUrl)) {
            try {
                regex.doUrlType(jumpUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void wakeUpAppByMW(Intent intent) {
        register(getActivity());
        if (getActivity() != null && intent != null && intent.getData() != null) {
            Log.i(TAG, "data: " + intent.getDataString());
            MLinkAPIFactory.createAPI(getActivity()).router(getActivity(), intent.getData());
        }

    }


    private void bottomHide() {
        NavDestination navDestination = mainActivity.navHostFragment.getNavController().getCurrentDestination();

        if (navDestination.getId() == R.id.mainFragment) {
            //tablayout 底部导航栏
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(mainActivity, 60);
            mainActivity.tablayout.setVisibility(View.VISIBLE);
            mainActivity.tablayout.setLayoutParams(params);

        } else if (navDestination.getId() == R.id.browserPostFragment) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(mainActivity, 60);
            mainActivity.ll_bottom.setLayoutParams(params);


        } else if (navDestination.getId() == R.id.conversationFragment) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(mainActivity, 60);
            params.addRule(RelativeLayout.ABOVE, R.id.ll_toolbar);
            mainActivity.ll_root_bottom.setLayoutParams(params);


        } else if (navDestination.getId() == R.id.giftDetailFragment) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = -DensityUtil.dip2px(mainActivity, 60);
            mainActivity.btn_exchange.setLayoutParams(params);


        }
    }

    private void register(Activity activity) {
        MainActivity mainActivity = (MainActivity) activity;
        MLinkAPIFactory.createAPI(activity).registerDefault(new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MLinkIntentBuilder.buildIntent(context, MainActivity.class);
                Log.i(TAG, "MLinkAPIFactory registerDefault uri: " + uri.toString());
                String linkType = getUriType(uri.toString());
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                switch (linkType) {
                    case "lesson":
                        magicWindowUtil.handleLesson(parameter, mainActivity);
                        break;
                    case "review":
                        magicWindowUtil.handleReview(parameter, mainActivity);
                        break;
                    case "mlive":
                        magicWindowUtil.handleLive(parameter, mainActivity);
                        break;
                    case "thread":
                        magicWindowUtil.handleThread(parameter, mainActivity);
                        break;
                    case "group":
                        magicWindowUtil.handleGroup(parameter, mainActivity, MainFragment.this);
                        break;
                    case "play":
                        magicWindowUtil.handlePlay(parameter, mainActivity);
                        break;
                    case "home":
                        magicWindowUtil.handleHome(parameter, mainActivity, MainFragment.this);
                        break;
                }

            }
        });

        MLinkAPIFactory.createAPI(activity).register("lesson", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleLesson(parameter, mainActivity);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("review", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleReview(parameter, mainActivity);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("mlive", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleLive(parameter, mainActivity);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("thread", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleThread(parameter, mainActivity);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("group", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleGroup(parameter, mainActivity, MainFragment.this);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("play", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handlePlay(parameter, mainActivity);
            }
        });
        MLinkAPIFactory.createAPI(activity).register("home", new MLinkCallback() {
            @Override
            public void execute(Map<String, String> parameter, Uri uri, Context context) {
                MagicWindowUtil magicWindowUtil = new MagicWindowUtil();
                magicWindowUtil.handleHome(parameter, mainActivity, MainFragment.this);
            }
        });

    }

    private String getUriType(String uriStr) {
        if (!uriStr.contains("?")) {
            return "";
        }
        String uri = uriStr.split("\\?")[0];
        if (!uriStr.contains("/")) {
            return "";
        }
        String[] uris = uri.split("/");
        return uris[uris.length - 1];
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.tablayout.getVisibility() != View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化依赖Fragment切换的控件
     */
    private void initFragment() {
        mFragmentNanager = new FragmentManagerHelper(getChildFragmentManager(), R.id.fl_content);
        mFragments = new ArrayList<>();
        homepageFragment = HomepageFragment.newInstance();
        mFragments.add(homepageFragment);
        mFragments.add(CourseFragment.newInstance());
        mFragments.add(VipFragment.newInstance());
        mFragments.add(DataFragment.newInstance());
        mFragments.add(MyCenterFragment.newInstance());
    }

    private ArrayList<Fragment> mFragments;


    private void initTabLayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mSelectIcon[i], mUnSelectIcon[i]));
        }
        mainActivity.tablayout.setTabData(mTabEntities);
        if (isSelectedMyCenter) {
            mFragmentNanager.add(mFragments.get(4));
            mainActivity.tablayout.setCurrentTab(4);
        } else {
            if (!TextUtils.isEmpty(couponback)) {
                mFragmentNanager.add(mFragments.get(4));
                mainActivity.tablayout.setCurrentTab(4);
                SharePreferencesUtils.putString(getContext(), "couponback", "");
            } else {
                mFragmentNanager.add(mFragments.get(0));
                mainActivity.tablayout.setCurrentTab(0);
            }
        }
        mainActivity.tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
                        BuriedPointStatistics.get(getContext(), "10080", "点击首页Tab-主页", 1).execute();
                        break;
                    case 1:
                        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
                        BuriedPointStatistics.get(getContext(), "10081", "点击首页Tab-课程", 1).execute();
                        break;
                    case 2:
                        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
                        BuriedPointStatistics.get(getContext(), "10082", "点击首页Tab-VIP", 1).execute();
                        break;
                    case 3:
                        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);
                        BuriedPointStatistics.get(getContext(), "10083", "点击首页Tab-设置", 1).execute();
                        break;
                    case 4:
                        BuriedPointStatistics.get(getContext(), "10084", "点击首页Tab-我的", 1).execute();
                        break;
                }
                changeFragment(position);

            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    public void initServiceMessage() {
        Intent intent = new Intent(getContext(), MessageService.class);
        getContext().startService(intent);
    }

    private void checkAndUpdate(final String downAppUrl, final String newVersion) {
        if (isWifiConnected(getContext())) {
            getContext().startService(new Intent(getContext(), UpdateAppService.class));

            DownloadAppUtils.download(getContext(), downAppUrl, newVersion);

        } else {
            ConfirmDialog mConfirmDialog = new ConfirmDialog(getContext(), new ConfirmDialog.Callback() {
                @Override
                public void callback(int value) {
                    switch (value) {
                        case 1:
                            getContext().startService(new Intent(getContext(), UpdateAppService.class));
                            DownloadAppUtils.download(getContext(), downAppUrl, newVersion);
                            break;
                    }
                }
            });
            mConfirmDialog.setContent("目前手机不是WiFi状态\n确认是否继续下载更新？").show();
        }
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean flag = false;
        if (manager != null) {
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                flag = true;
            }
        }

        return flag;
    }

    public void initDownloadNewVision() {
        if (!ApplicationEx.getInstance().getAppConfig().isNeedUpdate()) {
            return;
        }

        if(hasShowedToday()){
            return;
        }


        String msg = ApplicationEx.getInstance().getAppConfig().getUpdateMessage();
        msg = TextUtils.isEmpty(msg) ? "有新版本发布了，现在去下载？" : msg;

        View dialogview = LayoutInflater.from(getContext()).inflate(R.layout.dialog_alignleft_okcancel, null);
        TextView cancel = (TextView) dialogview.findViewById(R.id.cancel);
        cancel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        cancel.getPaint().setAntiAlias(true);

        TextView tv_msg = (TextView) dialogview.findViewById(R.id.dialog_message);
        tv_msg.setMovementMethod(ScrollingMovementMethod.getInstance());
        mAlertDialog = new AlertDialog.Builder(getContext())
                .setContentView(dialogview)
                .setText(R.id.dialog_message, msg)
                .setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mAlertDialog.dismiss();
                    }
                })
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String downAppUrl = ApplicationEx.getInstance().getAppConfig().getDownAppUrl();
                        ApplicationEx.getInstance().getAppConfig().setNeedUpdate(false);
                        SharePreferencesUtils.putInt(getContext(), "localFixVersion", -1);
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                            checkAndUpdate(downAppUrl, ApplicationEx.getInstance().getAppConfig().getNewVersion());
                        } else {
                            int checkWritePermission = ContextCompat.checkSelfPermission(getContext(),
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (checkWritePermission == PackageManager.PERMISSION_GRANTED) {
                                checkAndUpdate(downAppUrl, ApplicationEx.getInstance().getAppConfig().getNewVersion());
                            } else {
                                ActivityCompat.requestPermissions(getActivity(),
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        1);
                            }
                        }
                        mAlertDialog.dismiss();
                    }
                })
                .show();
        mAlertDialog.setCanceledOnTouchOutside(false);
        SharePreferencesUtils.putLong(getContext(),"UpdateDialogShowTime",System.currentTimeMillis());
    }

    /**
     * 检查更新dialog今天是否已显示过
     */
    private boolean hasShowedToday(){
        long dialogShowTime = SharePreferencesUtils.getLong(getContext(), "UpdateDialogShowTime");
        return TimeUtil.isSameDay(dialogShowTime);
    }

    public void hideUpdateDialog(){
        if (mAlertDialog!=null&&mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
    }

    public void initPushState() {
        if (getContext() == null) {
            return;
        }
        if (ApplicationEx.getInstance().isLogin()) {
            boolean pushEnable = SharePreferencesUtils.getBoolean(getActivity().getBaseContext(),  "isPush", true);
            if (pushEnable) {
                if (JPushInterface.isPushStopped(getContext())) {
                    JPushInterface.resumePush(getContext());
                }
            } else {
                if (!JPushInterface.isPushStopped(getContext())) {
                    JPushInterface.stopPush(getContext());
                }
            }
            final String uid = ApplicationEx.getInstance().getUid();
            final int TAG = new Random().nextInt(9999);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        JPushInterface.setAlias(getContext(), TAG, uid);
                    } catch (Exception e) {
                        LogUtil.v("极光Error：" + e.getMessage());
                    }
                }
            }, 2000);
        } else {
            if (!JPushInterface.isPushStopped(getContext())) {
                JPushInterface.stopPush(getContext());
            }
        }
    }

    public void initWebViewOpen(Intent intent) {
        wakeUpAppByMW(intent);
    }

    @Override
    protected void onRouterCallback(ActionType actionType, @NonNull RouterAction action) {
        super.onRouterCallback(actionType, action);
        if (actionType == ActionType.LOGIN && !TextUtils.isEmpty(action.desc)) {
            switch (action.desc) {
                case "toScanCode": {
                    toScanCode();
                }
                break;

                case "toMessage": {
                    toMessage();
                }
                break;

            }
        }
    }

    @OnClick({R.id.tv_select_sunject, R.id.iv_message, R.id.rl_search_input, R.id.ic_qrcode_scan})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_sunject:
                BuriedPointStatistics.get(getContext(), "10001",
                        "切换专业点击量", 1)
                        .addParams("from", "首页主页推荐模块")
                        .execute();
                Intent intent = new Intent(getContext(), SubjectChooseActivity.class);
                startActivity(intent);
                break;
            case R.id.ic_qrcode_scan:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    RouterUtil.setClickURI(this, new RouterAction(ActionType.LOGIN, "toScanCode"));
                    return;
                }
                toScanCode();
                break;
            case R.id.iv_message:
                if (!ApplicationEx.getInstance().isLogin()) {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    RouterUtil.setClickURI(this, new RouterAction(ActionType.LOGIN, "toMessage"));
                    return;
                }
                toMessage();

                break;
            case R.id.rl_search_input:
                BuriedPointStatistics.get(getContext(), "10003",
                        "搜索点击量", 1)
                        .addParams("from", "首页")
                        .execute();
                Navigation.findNavController(v).navigate(R.id.action_mainFragment_to_searchFragment);
                EventBus.getDefault().post(new EventBusMessage<Integer>(365,null));
                break;
        }
    }

    private void toMessage() {
        Intent intent = new Intent(getContext(), PrivacyPolicyActivity3.class);
        startActivity(intent);

        BuriedPointStatistics.get(getContext(), "10053",
                "首页顶部站内信点击事件", 1).addParams("from", "首页").execute();
    }

    private void toScanCode() {
        AndPermission.with(this)
                .requestCode(100)
                .permission(Manifest.permission.CAMERA)
                .callback(this)
                .start();
    }

    @PermissionYes(100)
    public void haveCameraPermission(List<String> grantedPermissions) {
        Navigation.findNavController(view).navigate(R.id.action_mainFragment_to_qRCodeFragment);
        BuriedPointStatistics.get(getContext(), "10051",
                "扫描二维码点击", 1)
                .addParams("from", "首页")
                .execute();
    }

    @PermissionNo(100)
    public void noCameraPermission(List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(getContext())
                .setTitle("权限申请失败")
                .setMessage("您拒绝了相机的一些权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置")
                .show();
    }

    public void initSearchBar() {
        String sunject = SharePreferencesUtils.getString(getContext(), "subject_name");
        tvSelectSunject.setText(sunject);
    }


    @Override
    public void onStop() {
        super.onStop();
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 90));
        }

    }

    public void getNewCountForMobile() { // 获取未读消息数
        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }
        ParametersPost parametersPost = new ParametersPost(getString(R.string.message_api) + "getnewCountForMobile");
        DranemexHttp.Post(getContext(), "getnewCountForMobile", getString(R.string.secrectKey_message), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optInt("errNo") == 0) {
                        JSONObject result = json.optJSONObject("result");
                        //send broadcast to notify
                        int msgNum = result.getInt("message_count");
                        int remindNum = result.getInt("notify_count");
                        mNotifyNum = remindNum;
                        int alltotal = msgNum + remindNum;
                        if (alltotal > 0) {
                            sendContentBroadcast(msgNum, remindNum);
                        }
                    } else {
                        sendContentBroadcast(0, 0);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }
        });
    }

    public void getHeader(final Context context, final UserInfo userInfo, final boolean autoQQ) {

        ParametersPost parametersPost = new ParametersPost(context.getString(R.string.passport_api) + "getUserHeaderForMobile");
        parametersPost.addParameter("zuid", userInfo.getUid());
        parametersPost.addParameter("uid", userInfo.getUid());
        HttpCallBack callBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                try {
                    JSONObject respon = new JSONObject(s);
                    String errno = respon.getString("errNo");
                    if ("0".equals(errno)) {
                        JSONObject result = respon.getJSONObject("result");
                        if (result != null) {

                            PersonHeader headerBean = GsonUtil.GsonToBean(respon.getString("result"), PersonHeader.class);
                            List<PersonHeaderTow.GiftsBean> gifts = headerBean.getGifts();
                            PersonHeader headerTow = new PersonHeader();
                            headerTow.setAvatar(result.optString("avatar"));
                            headerTow.setCity(result.optString("city"));
                            headerTow.setFansnum(result.optString("fansnum"));
                            headerTow.setFriendnum(result.optString("friendnum"));
                            headerTow.setGender(result.optString("gender"));

                            headerTow.setIdolnum(result.optString("idolnum"));
                            headerTow.setIs_sina(result.optString("is_sina"));
                            headerTow.setIs_tx(result.optString("is_tx"));
                            headerTow.setProvince(result.optString("province"));
                            headerTow.setSina_utime(result.optString("sina_utime"));

                            headerTow.setSpecialty(result.optString("specialty"));
                            headerTow.setSpecialty_id(result.optString("specialty_id"));
                            headerTow.setStar(result.optString("star"));
                            headerTow.setTag(result.optString("tag"));
                            headerTow.setUid(result.optString("uid"));

                            headerTow.setUsername(result.optString("username"));
                            headerTow.setWeibonum(result.optString("weibonum"));
                            headerTow.setCoin(result.optInt("coin"));
                            headerTow.setIs_sign(result.optInt("is_sign"));

                            headerTow.setIs_vip(result.optString("is_vip"));
                            headerTow.setRealName(result.optString("realname"));
                            headerTow.setVip_level(result.optString("vip_level"));
                            headerTow.setVip_start_time(result.optString("vip_start_time"));
                            headerTow.setVip_end_time(result.optString("vip_end_time"));

                            headerTow.setVoucher(result.optString("voucher"));
                            headerTow.setLessonTime(result.optString("lessonTime"));
                            headerTow.setThreadnum(result.optString("threadnum"));
                            headerTow.setIs_avatar(result.getString("is_avatar"));
                            headerTow.setCoupon_num(result.optInt("coupon_num"));

                            headerTow.setMail_num(result.optInt("mail_num"));
                            headerTow.setBalance(result.optInt("balance"));
                            headerTow.setGrouptitle(result.optString("grouptitle"));
                            headerTow.setCredit(result.optString("credit"));
                            headerTow.setGifts(gifts);


                            headerTow.setShequn_url(result.optString("shequn_url"));
                            headerTow.setE_end_time(result.optString("e_end_time"));
                            headerTow.setServices_link(result.optString("services_link"));


                            SharePreferencesUtils.putString(mContext, "kefu_link", result.optString("services_link"));

                            if (gifts != null && gifts.size() >= 4) {
                                SharePreferencesUtils.putString(mContext, "iv_one", gifts.get(0).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_tow", gifts.get(1).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_three", gifts.get(2).getImg());
                                SharePreferencesUtils.putString(mContext, "iv_four", gifts.get(3).getImg());

                                SharePreferencesUtils.putString(mContext, "iv_oneid", gifts.get(0).getId());
                                SharePreferencesUtils.putString(mContext, "iv_towid", gifts.get(1).getId());
                                SharePreferencesUtils.putString(mContext, "iv_threeid", gifts.get(2).getId());
                                SharePreferencesUtils.putString(mContext, "iv_fourid", gifts.get(3).getId());
                            }

                            userInfo.setPersonHeader(headerTow);

                            int userSign = userInfo.getPersonHeader().getIs_sign();
                            EventBus.getDefault().post(new EventBusMessage<Integer>(305, userSign));
                            ApplicationEx.getInstance().setCashUid(userInfo.getUid());
                            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            SharePreferencesUtils.putBoolean(mContext, "autoQQ", autoQQ);
                            result.optInt("is_real_mobile");

                        }
                    } else {
                        PersonHeader headerTow = new PersonHeader();
                        headerTow.setAvatar(SystemUtils.getAvatarByUid(userInfo.getUid()));
                        userInfo.setPersonHeader(headerTow);
                    }
                } catch (Exception e) {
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
        DranemexHttp.Post(context, "getUserHeaderForMobile", context.getString(R.string.secrectKey_passport), parametersPost, callBack);
    }


    protected void sendContentBroadcast(int msgNum, int remindNum) {
        EventBusMessage<Object> busMessage = new EventBusMessage<>(207, null);
        busMessage.setMessage("msgNum", msgNum);
        busMessage.setMessage("remindNum", remindNum);
        EventBus.getDefault().post(busMessage);
    }

    public void changeFragment(int position) {
        Fragment fragment = mFragments.get(position);
        mFragmentNanager.replace(fragment);
        if (position == 4 || position == 0) {
            UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
            getHeader(getContext(), userInfo, false);
            getNewCountForMobile();
        }


    }

    public Fragment getChildFragment(int position) {
        return mFragments.get(position);
    }

}
