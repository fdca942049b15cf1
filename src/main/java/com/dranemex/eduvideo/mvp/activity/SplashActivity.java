/*
 * Runs the launch screen. It starts a background service, makes sure the privacy terms are
 * accepted and the phone-state and storage permissions are granted, then loads the saved
 * first-login and subject state and opens either subject selection or the main screen. With a
 * network it also asks the presenter for a splash ad and starts SplashService. A 3-second Timer
 * moves on by itself unless the ad image loads; in that case a 5-to-1 countdown on mHandler
 * replaces the Timer and the skip label appears. Navigation goes through intentNext or
 * onAdClicked, which share the alreadyNext flag under the activity's lock so that only one screen
 * is started.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.mob.MobSDK;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.entity.MainAdEntity;
import com.dranemex.eduvideo.entity.PersonHeader;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.mvp.fragment.parent.SubjectChooseActivity;
import com.dranemex.eduvideo.mvp.presenter.SplashPresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.SplashPresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.ISplashActivity;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.service.LocalService;
import com.dranemex.eduvideo.service.SplashService;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.OSHelperUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.LoaderListener;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements ISplashActivity so the presenter can hand back the ad and trigger navigation, and
 * BaseHandlerCallBack so it receives the countdown messages.
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements ISplashActivity, BaseHandler.BaseHandlerCallBack {

    /**
     * Preference key for the stored privacy consent; once it is true, initData skips the dialog on
     * later launches.
     */
    public static final String AGREE_PRIVACY_POLICY = "agree_privacy_policy";

    /**
     * Loaded by initDeviceData, with a default of true when never stored, and read by intentNext
     * and onAdClicked to choose between subject selection and the main screen.
     */
    private boolean isFirstLogin;
    /**
     * Stored subject name and fid; if either is empty, navigation goes to subject selection even
     * for a returning user.
     */
    private String subject_name, fid;

    /**
     * Kept in a field so the consent button's handler can dismiss it and showPrivacyDialog can
     * reach its message view.
     */
    private AlertDialog mDialog;
    /**
     * Last ad handed to returnSplashAd; onAdClicked reads its jump_url, and while it is null ad
     * clicks do nothing.
     */
    private MainAdEntity mainAdEntity;
    /**
     * 跳过等待时间
     */
    private int adWaitSecond = 5;

    /**
     * 未展示广告时自动跳转的定时器
     */
    private Timer autoNextTimer;
    /**
     * 跳过Handler
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Set once navigation has started; it is read and written only under the activity's lock, in
     * intentNext and onAdClicked, so the Timer thread, the countdown, the skip button and an ad
     * click cannot start a second screen.
     */
    private boolean alreadyNext;

    @BindView(R.id.iv_splash_ad) ImageView ivSplashBg;
    @BindView(R.id.tv_skip) TextView tvSkip;

    private static class MyHandler extends BaseHandler<SplashActivity> {
        public MyHandler(SplashActivity t) { super(t); }
    }

    @Override protected int getLayoutId() { return R.layout.activity_splash; }

    @Override protected void initView() {
        // The translucent status bar lets the splash image draw beneath it; the flag exists only
        // from KitKat on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override protected void initData() {
        // LocalService starts on every launch, before any consent or permission check; from
        // Android 8.0 a background start has to use startForegroundService.
        Intent intent = new Intent(this, LocalService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
        // Consent was given on an earlier launch, so it is reported to MobSDK again for this
        // process and the flow goes straight to the permission check.
        if (SharePreferencesUtils.getBoolean(getContext(), AGREE_PRIVACY_POLICY, false)) {
            MobSDK.submitPolicyGrantResult(true); // ShareSDK (QQ, Weibo) works only after the consent
            requestPermission();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        // The dialog cannot be cancelled, so its OK button is the only way on; the handler reports
        // consent before requesting permissions, then stores the flag so the dialog is not shown
        // again.
        mDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_guide_privacy)
                .setCancelable(false).setOnClickLisenter(R.id.privacy_ok, view -> {
                    MobSDK.submitPolicyGrantResult(true);
                    requestPermission();
                    SharePreferencesUtils.putBoolean(getContext(), AGREE_PRIVACY_POLICY, true);
                    mDialog.dismiss();
                }).show();
        TextView view = (TextView) mDialog.getView(R.id.dialog_message);
        // LinkMovementMethod is needed for the clickable policy spans in the message to react to
        // taps.
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(generatePrivacySpan());
    }

    /**
     * Builds the dialog text from three string resources, handing SpanUtils a blue colour and one
     * click action for each policy text: the first opens PrivacyPolicyActivity, the second
     * PrivacyPolicyActivity2.
     */
    private CharSequence generatePrivacySpan() {
        String dialogPrivacy = getString(R.string.dialog_privacy);
        String servicePrivacy1 = getString(R.string.service_privacy1);
        String servicePrivacy2 = getString(R.string.service_privacy2);

        Intent intent = new Intent(this, PrivacyPolicyActivity2.class);
        return SpanUtils.setColorClick(dialogPrivacy, servicePrivacy1, servicePrivacy2,
                getResources().getColor(R.color.hint_blue), view -> // on click 1
                        startActivity(new Intent(this, PrivacyPolicyActivity.class)),
                view -> // on click 2
                        startActivity(intent));
    }

    /**
     * Needs both READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. If either is missing, it shows the
     * settings tip when the system says a rationale is due (the user declined before); otherwise
     * it asks for both with request code 1000, which onRequestPermissionsResult answers. With both
     * already granted it continues at once.
     */
    private void requestPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                    .READ_PHONE_STATE) ||
                    ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission
                            .WRITE_EXTERNAL_STORAGE)) {
                showPermissionTip();
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
            }
        } else {
            onPermissionGranted();
        }
    }

    private void onPermissionGranted() {
        // Only with a network does it fetch the ad and start SplashService; without one it jumps
        // on directly.
        boolean hasNetwork = NetworkUtils.isNetworkAvailable(this);
        if (hasNetwork) {
            getSplashAd();
            startServiceLoadData();
        }
        // initDeviceData has to run before any intentNext, because it loads isFirstLogin,
        // subject_name and fid, which decide the target; the ad Timer fires 3 seconds later, so
        // the values are in place by then too.
        initDeviceData();
        // 无网络时，直接跳转
        if (!hasNetwork) intentNext();
    }

    /**
     * Requests the ad asynchronously and arms a 3000 ms fallback that calls intentNext on the
     * Timer's own thread unless startAdTimer cancels it after the image loads. An ad that fails
     * the checks or does not load therefore leaves the screen after 3 seconds.
     */
    private void getSplashAd() {
        mPresenter.getSplashAd();
        autoNextTimer = new Timer();
        autoNextTimer.schedule(new TimerTask() {
            @Override public void run() {
                intentNext();
            }
        }, 3000);
    }

    /**
     * Receives the countdown messages posted by startAdTimer, whose what field holds the seconds
     * left; for example, 3 shows as the skip label followed by 3.
     */
    @Override public void handMessageCallBack(Message msg) {
        tvSkip.setText("跳过 " + msg.what);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Clears pending countdown steps and cancels the fallback Timer so neither can navigate
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        cancelAutoNextTimer();
    }

    /**
     * Starts SplashService, using startForegroundService from Android 8.0, where plain background
     * starts are restricted.
     */
    private void startServiceLoadData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LogUtil.v("8.0 以上启动service");
            startForegroundService(new Intent(this, SplashService.class));
        } else {
            LogUtil.v("8.0 以下启动service");
            startService(new Intent(this, SplashService.class));
        }
    }

    /**
     * Both buttons cancel the dialog and finish the activity; the positive one first opens this
     * app's system details page, built from a package URI, so the user can grant the permissions
     * there.
     */
    private void showPermissionTip() {
        new androidx.appcompat.app.AlertDialog.Builder(getContext()).setCancelable(false)
                .setTitle("权限申请失败")
                .setMessage("您拒绝了我们必要的电话和存储权限，如果您需要使用该功能请在设置中授权！")
                .setPositiveButton("好，去设置", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        Context mContext = getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        finish();
                    }
                }).show();
    }
    /**
     * Stores the device info, then reads the saved navigation state; first_login defaults to true
     * and fid to null, so a fresh install always goes to subject selection.
     */
    private void initDeviceData() {
        initDevice();
        subject_name = SharePreferencesUtils.getString(this, "subject_name");
        isFirstLogin = SharePreferencesUtils.getBoolean(this, "first_login", true);
        fid = SharePreferencesUtils.getString(this, "fid", null);
    }

    @Override protected SplashPresenter getPresenter() { return new SplashPresenterImpl(this, this); }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from a screen started with request code 100 re-runs the permission check.
        if (requestCode == 100) {
            requestPermission();
        }
    }

    /**
     * Event 211 logs out and continues navigation; event 212 carries a String that is shown as a
     * toast; other ids are ignored.
     */
    @Override public void onEventBus(EventBusMessage event) {
        switch (event.getId()) {
            case 211:
                logout();
                break;
            case 212:
                showToast((String) event.getMessage());
                break;
            default:
                break;
        }
    }

    /**
     * description:获取用户信息,头像，性别，等头部信息
     *
     * @param context
     * @param mUserInfo
     * @param autoQQ
     */
    public void getHeader(final Context context, final UserInfo mUserInfo, final boolean autoQQ) {
        // Posts the uid as both zuid and uid to the passport getUserHeaderForMobile endpoint, sent
        // through DranemexHttp.Post below with the passport key resource; mUserInfo must be
        // non-null, since getUid is called before sending.
        ParametersPost params = new ParametersPost(context.getString(R.string.passport_api) + "getUserHeaderForMobile");
        params.addParameter("zuid", mUserInfo.getUid());
        params.addParameter("uid", mUserInfo.getUid());
        HttpCallBack httpCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject object = new JSONObject(t);
                    // errNo is compared as the string "0"; a missing errNo makes getString throw,
                    // and the catch below swallows it.
                    if ("0".equals(object.getString("errNo"))) {
                        JSONObject objFormResult = object.getJSONObject("result");
                        if (objFormResult != null) {
                            // optString yields an empty string and optInt yields zero for missing
                            // fields, so a partial result still builds a header.
                            PersonHeader personHeader = new PersonHeader();
                            personHeader.setAvatar(objFormResult.optString("avatar"));
                            personHeader.setCity(objFormResult.optString("city"));
                            personHeader.setFansnum(objFormResult.optString("fansnum"));
                            personHeader.setFriendnum(objFormResult.optString("friendnum"));
                            personHeader.setGender(objFormResult.optString("gender"));
                            personHeader.setIdolnum(objFormResult.optString("idolnum"));
                            personHeader.setIs_sina(objFormResult.optString("is_sina"));
                            personHeader.setIs_tx(objFormResult.optString("is_tx"));
                            personHeader.setProvince(objFormResult.optString("province"));
                            personHeader.setSina_utime(objFormResult.optString("sina_utime"));
                            personHeader.setSpecialty(objFormResult.optString("specialty"));
                            personHeader.setSpecialty_id(objFormResult.optString("specialty_id"));
                            personHeader.setStar(objFormResult.optString("star"));
                            personHeader.setTag(objFormResult.optString("tag"));
                            personHeader.setUid(objFormResult.optString("uid"));
                            personHeader.setUsername(objFormResult.optString("username"));
                            personHeader.setWeibonum(objFormResult.optString("weibonum"));
                            personHeader.setCoin(objFormResult.optInt("coin"));
                            personHeader.setIs_sign(objFormResult.optInt("is_sign"));
                            personHeader.setIs_vip(objFormResult.optString("is_vip"));
                            personHeader.setRealName(objFormResult.optString("realname"));
                            personHeader.setVip_level(objFormResult.optString("vip_level"));
                            personHeader.setVip_start_time(objFormResult.optString("vip_start_time"));
                            personHeader.setVip_end_time(objFormResult.optString("vip_end_time"));
                            personHeader.setVoucher(objFormResult.optString("voucher"));
                            personHeader.setLessonTime(objFormResult.optString("lessonTime"));
                            personHeader.setThreadnum(objFormResult.optString("threadnum"));
                            // Unlike the fields above, is_avatar uses getString, so a result
                            // without it throws before the header is stored, and the catch
                            // swallows the error.
                            personHeader.setIs_avatar(objFormResult.getString("is_avatar"));
                            // Only after every field has been read does the header reach the user
                            // and the auto-login preferences get written; autoQQ is saved as
                            // passed in, and intentNext passes false.
                            mUserInfo.setPersonHeader(personHeader);
                            ApplicationEx.getInstance().setCashUid(mUserInfo.getUid());
                            SharePreferencesUtils.putBoolean(mContext, "autologin", true);
                            SharePreferencesUtils.putBoolean(mContext, "autoQQ", autoQQ);
                            objFormResult.optInt("is_real_mobile");
                            // Broadcasts is_sign from the stored header as an Integer in event
                            // 305.
                            EventBus.getDefault().post(new EventBusMessage<>(305, Integer.valueOf(mUserInfo.getPersonHeader().getIs_sign())));
                        }
                    } else {
                        // Any other errNo leaves a header that holds only an avatar derived from
                        // the uid.
                        PersonHeader personHeader = new PersonHeader();
                        personHeader.setAvatar(SystemUtils.getAvatarByUid(mUserInfo.getUid()));
                        mUserInfo.setPersonHeader(personHeader);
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
        DranemexHttp.Post(context, "getUserHeaderForMobile", context.getString(R.string.secrectKey_passport), params, httpCallBack);
    }

    /**
     * Synchronized together with alreadyNext, so the first caller navigates and every later call
     * returns; callers include the Timer thread, the countdown, the skip button and logout. It
     * goes to SubjectChooseActivity, marking first_login true again, when isFirstLogin is true or
     * subject_name or fid is empty. For example, isFirstLogin false with subject_name set and fid
     * null still picks subject selection. Otherwise it opens MainActivity and starts the header
     * fetch for the current user.
     */
    @Override public synchronized void intentNext() {
        if (alreadyNext) return;
        if (isFirstLogin || TextUtils.isEmpty(subject_name) || TextUtils.isEmpty(fid)) {
            SharePreferencesUtils.putBoolean(this, "first_login", true);
            startActivity(new Intent(this, SubjectChooseActivity.class));
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
            getHeader(SplashActivity.this.getContext(), userInfo, false);
            finish();
        }
        alreadyNext = true;
    }

    /**
     * Clears the login state without closing the activity, then navigates; if navigation has
     * already happened, intentNext does nothing.
     */
    @Override public void logout() {
        loginOutWithoutFinish();
        intentNext();
    }

    /**
     * The ad is shown only when it exists, has an image URL, and the current time lies strictly
     * between start_time and end_time. Both times must parse as long and use the unit of
     * TimeUtil.getCurrentTime; for example, start 100 and end 200 show the ad at 150 but not at
     * 200. A display event is logged with the saved subject_id.
     */
    @Override public void returnSplashAd(MainAdEntity mainAdEntity) {
        this.mainAdEntity = mainAdEntity;
        if (this.mainAdEntity != null
                && !TextUtils.isEmpty(this.mainAdEntity.getInfo_url())
                && TimeUtil.getCurrentTime() > Long.parseLong(this.mainAdEntity.getStart_time())
                && TimeUtil.getCurrentTime() < Long.parseLong(this.mainAdEntity.getEnd_time())) {
            loadADImage(this.mainAdEntity.getInfo_url());
            BuriedPointStatistics.get(this, "10072", "启动广告展示", 1)
                    .addParams("specialty", SharePreferencesUtils.getString(this, "subject_id"))
                    .execute();
        }

    }

    /**
     * Replaces the 3-second fallback with a countdown on mHandler. Starting from 5, adWaitSecond
     * shows 5, 4, 3 and 2 one second apart, and at 1 it shows 1 and calls intentNext, about 4
     * seconds after the start. The counter is not reset, so a second start would begin from its
     * current value.
     */
    private void startAdTimer() {
        cancelAutoNextTimer();
        mHandler.post(new Runnable() {
            @Override public void run() {
                mHandler.sendEmptyMessage(adWaitSecond);
                if (adWaitSecond == 1) {
                    intentNext();
                }
                if (adWaitSecond > 1) {
                    adWaitSecond--;
                    mHandler.postDelayed(this, 1000);
                }
            }
        });
    }

    private void cancelAutoNextTimer() {
        // Timer.cancel stops the pending fallback; the field stays null when there was no network,
        // and the check avoids calling on null.
        if (autoNextTimer != null) {
            autoNextTimer.cancel();
        }
    }

    private void cancelAdTimer() {
        // Removing every callback and message stops the countdown runnable and any label update
        // still queued.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void loadADImage(String imgUrl) {
        ZLImageLoader.LoaderConfig loaderConfig = new ZLImageLoader.LoaderConfig();
        // Transparent placeholder and error images keep the splash background visible until the ad
        // arrives.
        loaderConfig.errorResId = R.color.transparent;
        loaderConfig.defaultResId = R.color.transparent;
        loaderConfig.imageStyle = new ZLImageLoader.ImageStyle[]{ZLImageLoader.ImageStyle.centerCrop};
        ZLImageLoader.getInstance().displayImage(this, imgUrl, ivSplashBg, loaderConfig, new LoaderListener() {
            @Override
            public boolean success(Drawable resource) {
                // Only a successful load shows the skip label and starts the countdown; on error
                // nothing changes, and the 3-second fallback still navigates.
                tvSkip.setVisibility(View.VISIBLE);
                startAdTimer();
                return false;
            }

            @Override
            public boolean error(Exception e) {
                return false;
            }
        });
    }

    @Override protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
        // The margin is recomputed on each resume.
        resetSplashBgBottomMargin();
    }

    /**
     * 存在底部导航栏时，直接修改bottomMargin，避免遮盖
     */
    private void resetSplashBgBottomMargin() {
        //是否存在导航栏
        boolean hasNvBar = OSHelperUtil.checkDeviceHasNavigationBar(getContext());
        if (hasNvBar) {
            ConstraintLayout.LayoutParams knownLayParam = (ConstraintLayout.LayoutParams) ivSplashBg.getLayoutParams();
            // Raises the image off the bottom by 100dp less the navigation bar height; for
            // example, 100dp at 300px and a 126px bar give a 174px margin.
            knownLayParam.bottomMargin = DensityUtil.dip2px(this, 100) - ScreenUtils.getNavigationBarHeight(this);

            ivSplashBg.setLayoutParams(knownLayParam);
        }
    }

    @Override protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * Both views reach this method through the ButterKnife binding; skip stops the countdown first
     * so it cannot fire again, then navigates.
     */
    @OnClick({R.id.tv_skip, R.id.iv_splash_ad}) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_skip:
                cancelAdTimer();
                intentNext();
                break;
            case R.id.iv_splash_ad:
                onAdClicked();
                break;
        }
    }

    /**
     * Acts only when the ad has a jump_url. It claims alreadyNext under the same lock as
     * intentNext, so no timer or skip can open a second screen, then stops both timers and logs
     * the click. The target follows the same rule as intentNext and carries jump_url as an extra,
     * but this path does not start the header fetch.
     */
    private void onAdClicked() {
        if (mainAdEntity != null && !TextUtils.isEmpty(mainAdEntity.getJump_url())) {
            synchronized (this) {
                if (alreadyNext) return;
                alreadyNext = true;
            }
            cancelAutoNextTimer();
            cancelAdTimer();
            BuriedPointStatistics.get(this, "10073", "启动广告点击", 1)
                    .addParams("specialty", SharePreferencesUtils.getString(this, "subject_id"))
                    .execute();
            Intent intent;
            if (isFirstLogin || TextUtils.isEmpty(subject_name) || TextUtils.isEmpty(fid)) {
                intent = new Intent(this, SubjectChooseActivity.class);
                SharePreferencesUtils.putBoolean(this, "first_login", true);
            } else {
                intent = new Intent(this, MainActivity.class);
            }
            intent.putExtra("jump_url", mainAdEntity.getJump_url());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Asks the passport open API for a session id with startsession set to 1. An errNo of 0, or no
     * errNo at all since optInt then returns 0, stores result as the app's session id; a network
     * error shows a toast.
     */
    public void getSessionID() {
        ParametersGet params = new ParametersGet(getString(R.string.passport_openapi) +
                "user/getsessionid");
        params.addParameter("startsession", 1);
        DranemexHttp.Get(this, params, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String t) {
                super.onSuccess(t);
                try {
                    JSONObject object = new JSONObject(t);
                    if (object.optInt("errNo") == 0) {
                        String resultString = object.optString("result");
                        ApplicationEx.getInstance().getAppConfig().setZlSessionID(resultString);
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                showToast(mContext.getString(R.string.net_error));
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    /**
     * Handles the code-1000 request from requestPermission: any denied entry shows the settings
     * tip, otherwise the flow continues. An empty permissions array leaves granted true and so
     * continues as if granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1000:
                boolean granted = true;
                for (int i = 0; i < permissions.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                if (granted) {
                    onPermissionGranted();
                } else {
                    showPermissionTip();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Turns off swipe-back for the splash screen.
     */
    @Override public boolean isSupportSwipeBack() { return false; }

    /**
     * description:初始化设备信息
     */
    private void initDevice() {
        // Called only through onPermissionGranted, after the permission check. It fills in screen
        // size, device name, system, version, device id and local IP, stores the Device in the app
        // config and marks that config as initialised.
        Device device = new Device();
        device.setScreenWidth(SystemUtils.getSize(this).x);
        device.setScreenHeight(SystemUtils.getSize(this).y);
        device.setDeviceName(SystemUtils.getDeviceName());
        device.setSystem(SystemUtils.getSystem(this));
        device.setVersion(SystemUtils.getVersion(this));
        device.setDeviceId(SystemUtils.getDeviceId(this));
        device.setLocalIp(NetworkUtils.getLocalIpAddress());

        ApplicationEx.getInstance().getAppConfig().setDevice(device);
        ApplicationEx.getInstance().getAppConfig().setHasInit(true);
    }
}
