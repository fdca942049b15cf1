/*
 * Decides where the app goes at launch and can show a timed splash ad first. onCreate starts a
 * base-URL lookup and then runs initRelease. initRelease shows the privacy dialog to a first-time
 * user, requests an ad when a user id is stored, and otherwise goes straight to initPage. An ad
 * with both a duration and an image starts a one-second countdown, and either its end or the skip
 * button leads to initPage. initPage and the dialog's accept button both end in nextGo, which
 * opens the login or main page and finishes this activity.
 */
package com.dranemex.eduvideo.main.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jaeger.library.StatusBarUtil;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.utils.SpanUtils;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.library_base.bean.AppDeviceInfo;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.utils.CleanMessageUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.mine.view.setting.YszcActivity;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.UpDateBaseUrlBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.main.SplahAdBean;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

//闪屏页面
public class SplashActivity extends Activity {
    /**
     * Single thread that drives the ad countdown. It is shut down when the countdown ends and
     * again in onDestroy.
     */
    private ScheduledExecutorService mTimerPool = Executors.newSingleThreadScheduledExecutor();
    private AlertDialog mDialog;
    private RelativeLayout mIvAd;
    private TextView mTvSkip;
    /**
     * Seconds left on the ad countdown. The 5 is replaced by the server's open_time whenever an ad
     * is shown.
     */
    private int mAdTime = 5;
    /**
     * Set to true once initRelease has begun, so the launch flow starts at most once per activity
     * instance.
     */
    private boolean mReleaseStarted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CleanMessageUtil.clearAllCache(this);
        //透明状态栏
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setTranslucent(this, 0);
        setContentView(R.layout.main_activity_splash);
        mIvAd = findViewById(R.id.splash_view);
        mTvSkip = findViewById(R.id.tv_skip);
        // category_ids is sent only when selectFid is zero or more, so a result such as -1 leaves
        // it out; type is always sent.
        Map<String, String> parms = new HashMap<>();
        if (AppOpenUtil.selectFid() >= 0) {
            parms.put("category_ids", AppOpenUtil.selectFid() + "");
        }
        parms.put("type", "1");//安卓
        // setApiBaseUrl only starts its request on the io scheduler, so initRelease runs next
        // without waiting for a new base URL.
        setApiBaseUrl();//先设置BaseUrl
        initRelease(parms);
    }

    public void setApiBaseUrl() {
        ApiConfig.setApiEdu();
        // Sends the app version name to isUpdateBaseUrl, and the answer arrives through
        // ApiCallBack.
        RetrofitUtil.getInstance().getApiOther()
                .isUpdateBaseUrl(AppUtils.getAppVersionName())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<UpDateBaseUrlBean>() {
                    @Override
                    public void onSuccess(UpDateBaseUrlBean updateBaseUrlBean) {
                        // Only a non-empty url changes anything; a null result or an empty url
                        // keeps the current base URL.
                        if (updateBaseUrlBean.getResult() != null && !TextUtils.isEmpty(updateBaseUrlBean.getResult().getUrl())) {
                            ApiConfig.ApiUrl.BASE_URL = updateBaseUrlBean.getResult().getUrl();
                            // The url is stored in MMKV and read back under the same key. If it is
                            // non-empty it becomes RetrofitUrlManager's global domain, which later
                            // Retrofit requests use.
                            MMKV.defaultMMKV().putString(BaseConfig.KeyConfig.KEY_BASE_URL_FOR_SERVER, updateBaseUrlBean.getResult().getUrl());
                            String mBaseUrlForSer = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_BASE_URL_FOR_SERVER, null);
                            if (!TextUtils.isEmpty(mBaseUrlForSer)) {
                                RetrofitUrlManager.getInstance().setGlobalDomain(mBaseUrlForSer);
                            }
                        }

                    }

                    @Override
                    public void onFail(int code, String reason, String domain) {
                        Logger.e("设置BaseUrl失败：" + code + "---" + reason);
                        AppInfoUtil.getInstance().doUpError(code, "isUpdateBaseUrl", reason);
                        // On failure the same parameters are rebuilt; initRelease runs only if it
                        // has not already started.
                        Map<String, String> parms = new HashMap<>();
                        if (AppOpenUtil.selectFid() >= 0) {
                            parms.put("category_ids", AppOpenUtil.selectFid() + "");
                        }
                        parms.put("type", "1");//安卓
                        initRelease(parms);
                    }
                });
    }

    private void initRelease(Map<String, String> params) {
        if (mReleaseStarted) {
            return;
        }
        mReleaseStarted = true;
        try {
            // A first launch goes to the privacy dialog without requesting an ad. The ad is
            // requested only when a user id is stored.
            if (AppOpenUtil.isFirstCome()) {//新用户展示协议弹窗
                showPrivacyDialog();
            } else {
                if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
                    RetrofitUtil.getInstance().getApiService()
                            .getAdData(params)
                            .compose(RxTransformer.transformer())
                            .subscribe(new ApiCallBack<SplahAdBean>() {
                                @Override
                                public void onSuccess(SplahAdBean splahAdBean) {
                                    // A null bean or null result skips the ad and continues with
                                    // initPage, and so does any request failure.
                                    if (splahAdBean != null && splahAdBean.getResult() != null) {
                                        setAdData(splahAdBean);
                                    } else {
                                        initPage();
                                    }
                                }

                                @Override
                                public void onFail(int code, String reason, String url) {
                                    Logger.v("启动图错误：" + code + "---" + reason);
                                    initPage();
                                }
                            });
                } else {
                    initPage();
                }
            }
        } catch (Exception e) {
            // Any exception here is reported to CrashReport, and the flow still moves on through
            // initPage so the user leaves the splash screen.
            CrashReport.postCatchedException(e);
            Logger.e("showPrivacyDialog错误：" + e.getMessage());
            initPage();
        }
    }

    private void initDeBug() {
        View btnXianXia = findViewById(R.id.btn_xian_xia);
        View btnYuFaBu = findViewById(R.id.btn_yu_fa_bu);
        View btnXianShang = findViewById(R.id.btn_xian_shang);
        btnXianXia.setVisibility(View.VISIBLE);
        btnYuFaBu.setVisibility(View.VISIBLE);
        btnXianShang.setVisibility(View.VISIBLE);
        btnXianXia.setOnClickListener(view -> {
            initBaseUrlXianXia();
            nextGo();
        });
        btnYuFaBu.setOnClickListener(view -> {
            initBaseUrlYuFaBu();
            nextGo();
        });
        btnXianShang.setOnClickListener(view -> {
            initPage();
        });
    }

    private void setAdData(SplahAdBean splahAdBean) {
        try {
            SplahAdBean.ResultBean resultBean = splahAdBean.getResult();
            String times = resultBean.getOpen_time();
            String url = resultBean.getStart_img();
            String linkAddress = resultBean.getLink_address();
            if (!TextUtils.isEmpty(times) && !TextUtils.isEmpty(url)) {//只要有一个为空全部走正常流程
                // The image loads asynchronously with the application context and becomes mIvAd's
                // background whenever it arrives. The countdown below does not wait for it.
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(url).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        mIvAd.setBackground(new BitmapDrawable(resource));
                    }
                });
                // A non-numeric open_time throws NumberFormatException here, and the catch turns
                // that into initPage.
                mAdTime = Integer.parseInt(times);
                mIvAd.setFitsSystemWindows(true);
                mTvSkip.setVisibility(View.VISIBLE);
                // Skipping calls initPage directly. nextGo then finishes the activity, and
                // onDestroy shuts the timer down.
                mTvSkip.setOnClickListener(v -> initPage());
                // Ticks start at once and repeat every second. With open_time 3, and assuming each
                // posted update runs before the next tick, the ticks at 0 to 3 s show 3, 2, 1 and
                // 0, because each update displays the value before decrementing it. The tick at 4
                // s finds -1, stops the pool and calls initPage from the timer thread.
                mTimerPool.scheduleAtFixedRate(() -> {
                    if (mAdTime >= 0) {
                        runOnUiThread(() -> {
                            mTvSkip.setText("跳过 " + mAdTime + "s");
                            mAdTime--;
                        });
                    } else {
                        mTimerPool.shutdown();
                        initPage();
                    }
                }, 0, 1, TimeUnit.SECONDS);
            } else {
                initPage();
            }
            // A null button_type leaves the ad without a click handler.
            if (!TextUtils.isEmpty(linkAddress) && "1".equals(splahAdBean.getResult().getButton_type())) {
                mIvAd.setOnClickListener(v -> clickAd(linkAddress));
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            initPage();
        }
    }

    private void clickAd(String linkAddress) {
        if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
            Bugly.setUserId(this, AppOpenUtil.selectUserId());
        }
        initPageAd(linkAddress);
    }

    //跳转下一个页面
    private void initPageAd(String linkAddress) {
        String userId = AppOpenUtil.selectUserId();
        if (!TextUtils.isEmpty(userId)) {
            Bugly.setUserId(this, userId);
            CrashReport.setUserId(userId);
        }
        initDevice();//收集设备信息
        // nextGo opens the login or main page first. With a stored user id, the ad link's web view
        // is launched after it; otherwise login is opened here.
        nextGo();
        if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
            OpenParamsBean openParamsBean = new OpenParamsBean();
            openParamsBean.setUrl(linkAddress);
            OpenWebViewActivity.open(this, openParamsBean);
        } else {
            LoginActivity.open(this);
        }
        finish();
    }

    /**
     * Clears the per-domain mappings and sends every later request to one fixed host.
     * initBaseUrlYuFaBu does the same with a different host.
     */
    public void initBaseUrlXianXia() {
        RetrofitUrlManager.getInstance().clearAllDomain();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://test-api.example/");
    }

    public void initBaseUrlYuFaBu() {
        RetrofitUrlManager.getInstance().clearAllDomain();
        RetrofitUrlManager.getInstance().setGlobalDomain("http://staging-api.example/");
    }

    //跳转下一个页面
    private void initPage() {
        // Runs on the main thread from callbacks and the skip button, but on the timer thread when
        // the countdown ends.
        String userId = AppOpenUtil.selectUserId();
        if (!TextUtils.isEmpty(userId)) {
            Bugly.setUserId(this, userId);
            CrashReport.setUserId(userId);
        }
        initDevice();//收集设备信息
        try {
            if (AppOpenUtil.isFirstCome()) {//新用户展示协议弹窗
                showPrivacyDialog();
            } else {//老用户直接进入
                Logger.v("初始化完成跳转");
                nextGo();
            }
        } catch (Exception e) {
            // If the dialog cannot be shown, the user is sent on through nextGo so the launch
            // still completes.
            CrashReport.postCatchedException(e);
            Logger.e("showPrivacyDialog错误：" + e.getMessage());
            nextGo();
        }
    }

    //未登录跳转 LoginActivity，已登录进入主页
    private void nextGo() {
        // An empty stored user id leads to login; anything else leads to the main page. finish()
        // runs on both paths, so the splash screen is not left behind the next page.
        if (TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
            LoginActivity.open(this);
        } else {
            AppInfoUtil.getInstance().goMainPage(getApplication());
        }
        finish();
    }

    //弹出显示隐私权政策
    private void showPrivacyDialog() {
        // Built on the UI thread because initPage, which calls this method, can run on the timer
        // thread.
        runOnUiThread(() -> {
            mDialog = new AlertDialog
                    .Builder(this)
                    .setContentView(R.layout.dialog_guide_privacy)
                    .setCancelable(false)
                    .setOnClickLisenter(R.id.privacy_no, view -> {
                        // Declining reports a refusal to MobSDK and closes the splash screen
                        // without opening another page or starting the other SDKs.
                        mDialog.dismiss();
                        MobSDK.submitPolicyGrantResult(false);
                        finish();//点击不同意，关闭页面
                    })
                    .setOnClickLisenter(R.id.privacy_ok, view -> {
                        mDialog.dismiss();
                        // Accepting opens the next page, starts the SDKs and clears the
                        // first-launch flag last, so later launches skip this dialog.
                        nextGo();
                        initSDK();
                        finish();
                        AppOpenUtil.setFirstComeFalse();
                    })
                    .show();
            TextView dialogMessage = mDialog.getView(R.id.dialog_message);
            // LinkMovementMethod lets the clickable spans from generatePrivacySpan receive taps.
            dialogMessage.setMovementMethod(LinkMovementMethod.getInstance());
            dialogMessage.setText(generatePrivacySpan());
        });
    }

    //操作热更新管理平台
    private void initTinker() {
        LogUtil.v("initTinker----tinker");
        // 开启热更新能力
        Beta.enableHotfix = true;
        // 自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 不自动检查升级
        Beta.autoCheckUpgrade = false;
        // 自动合成补丁
        Beta.canAutoPatch = true;
        // 提示用户重启
        Beta.canNotifyUserRestart = true;
        //不作为开发设备
        Bugly.setIsDevelopmentDevice(getApplication(), false);
        // The Beta flags and the development-device setting are assigned before Bugly.init, so
        // they are already in place when it starts.
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", false);
    }

    //初始化第三方
    private void initSDK() {
        Logger.v("初始化Tinker");
        // Called only after the user accepts the privacy dialog, and it passes that grant to
        // MobSDK first.
        MobSDK.submitPolicyGrantResult(true);
        // DWLiveEngine is initialised only when getInstance returns null, so a repeat call logs a
        // message instead of initialising again.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(getApplication(), false, false);
        } else {
            Logger.i("DWLiveEngine has init");
        }
        InitializeManager.getInstance(getApplication()).initialize();
        initTinker();
    }

    private CharSequence generatePrivacySpan() {
        String preStr = getString(R.string.main_str_dialog_privacy);
        String agreeStr = getString(R.string.main_str_service_privacy1);
        String clickStr = getString(R.string.main_str_service_privacy2);
        int textColor = getResources().getColor(R.color.hint_blue);
        // setColorClick receives three strings, the hint_blue colour and two click handlers. The
        // first handler opens the YONG_HU_XIE_YI URL in a web view, and the second starts
        // YszcActivity.
        CharSequence chars = SpanUtils.setColorClick(preStr, agreeStr, clickStr, textColor, v -> {
            //加载H5，或者跳webview
            OpenParamsBean openParamsBean = new OpenParamsBean();
            openParamsBean.setUrl(BaseConfig.KeyConfig.YONG_HU_XIE_YI);
            OpenWebViewActivity.open(this, openParamsBean);
        }, v -> {
            startActivity(new Intent(this, YszcActivity.class));
        });
        return chars;
    }

    private void initDevice() {
        // Collects screen, app and device identifiers into an AppDeviceInfo and hands it to
        // AppInfoUtil. It is called on each path that leaves through initPage or initPageAd.
        AppDeviceInfo deviceInfo = new AppDeviceInfo();
        deviceInfo.setScreenDensity(ScreenUtils.getScreenDensity());//屏幕密度（0.75 / 1.0 / 1.5）
        deviceInfo.setScreenHeight(ScreenUtils.getScreenHeight());//屏幕高度
        deviceInfo.setScreenWidth(ScreenUtils.getScreenWidth());//屏幕宽度
        deviceInfo.setAndroidId(DeviceUtils.getAndroidID());//设备唯一标识
        deviceInfo.setAppVersionName(AppUtils.getAppVersionName());//app版本名
        deviceInfo.setAppVersionNo(AppUtils.getAppVersionCode());//app版本号
        deviceInfo.setDeviceName(DeviceUtils.getManufacturer());//设备名
        deviceInfo.setDeviceId(DeviceUtils.getUniqueDeviceId());//唯一标识 UUID
        deviceInfo.setAndroidVersionCode(DeviceUtils.getSDKVersionName());//Android 版本名
        AppInfoUtil.getInstance().setDevice(deviceInfo);
    }

    @Override
    protected void onDestroy() {
        // The dialog is cancelled and dropped so it is not left attached to a destroyed activity.
        if (mDialog != null) {
            mDialog.cancel();
            mDialog = null;
        }
        // Stopping the pool keeps further countdown ticks from calling initPage after the activity
        // is gone.
        mTimerPool.shutdown();
        super.onDestroy();
    }
}
