/*
 * Base screen for lesson and live playback: it hosts either a URL-based IjkVideoView or a CC
 * player inside a 16:9 player area, and drives whichever exists through the activity lifecycle.
 * onResume registers a connectivity receiver, resumes the players and restarts the repeat-login
 * poll if an insert id was set; onPause undoes all three. On mobile data the receiver pauses a
 * playing video and shows a continue-or-cancel dialog, whose shared click listeners restart the
 * players or leave them stopped. A periodic timer asks the server whether the account is logged in
 * elsewhere, and if so playback is torn down and a re-login dialog is forced. Subclasses supply
 * the layout, the Wi-Fi reaction and the detail reload used by the loading view's retry.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LiveDetail;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.live.LiveVideoController;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.ShareDialog;
import com.dranemex.eduvideo.view.CustomViewPager;
import com.dranemex.eduvideo.view.LoadingView;
import com.dranemex.eduvideo.view.SlidingTabImplLayout;
import com.dranemex.eduvideo.view.ijk.widget.media.AndroidMediaController;
import com.dranemex.eduvideo.view.ijk.widget.media.IjkVideoView;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public abstract class BasePlayerActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * Static, so it is shared by every instance in the process: the first-time dialog appears once
     * per process, not once per screen.
     */
    protected static boolean isFirstShowNetWarn = true;   //第一次提示网络
    protected IjkVideoView urlVideoView;

    protected LiveVideoController liveController;  //点播直播控制器

    protected String lessonType;

    protected CCVideoView ccvideoView;   //CC播放器

    /**
     * Holds whichever of the two warning dialogs was built last; each of the three click listeners
     * below dismisses it.
     */
    protected androidx.appcompat.app.AlertDialog wifiDisconnectedDialog;

    protected Configuration mNewConfig;

    public LessonDetail lessonDetail;
    protected LiveDetail liveDetail;
    protected AndroidMediaController controller;

    protected boolean playWithUrl;  //是否使用拉流的方式  CC视频点播拉流

    protected boolean isWifi;   //是否连接wifi

    private NetStateReceiver netStateReceiver;

    @BindView(R.id.main_content)
    public CoordinatorLayout coordinatorLayout;
    @BindView(R.id.header_layout)
    public RelativeLayout headerLayout;
    @BindView(R.id.player_layout)
    FrameLayout playerLayout;
    @BindView(R.id.tab_layout)
    public SlidingTabImplLayout tabLayout;
    @BindView(R.id.view_pager)
    public CustomViewPager pager;
    @BindView(R.id.bottom_layout)
    public FrameLayout bottomLayout;
    @BindView(R.id.consult_layout)
    RelativeLayout consultLayout;
    @BindView(R.id.lv_loadingview)
    LoadingView loadingView;

    protected int screenWidth;

    /**
     * Set true only when the repeat-login check returns errNo 1; cleared on every onResume and
     * when the user taps the re-login button.
     */
    protected boolean isLoginRepeat;   //是否是异地登陆

    /**
     * Remembered so onResume can restart polling after onPause cancelled it; null or empty means
     * polling was never started.
     */
    private String currentIsertId;
    private Timer timer;
    private TimerTask timerTask;
    AlertDialog alertDialog;

    /**
     * False until the first connectivity broadcast arrives; then true for mobile or Wi-Fi, and
     * false when there is no active network.
     */
    public boolean isNet = false;

    /**
     * 当前连接不是wifi，是否提示
     */
    protected void showNetWarningToPlayDialog() {
        // Button texts and listeners pair by position: the first text goes with the cancel
        // listener, the second with the play listener.
        wifiDisconnectedDialog = DialogUtil.alertDialog(this, "",
                "此前为非wifi状态，播放视频会消耗流量，是否继续？",
                new String[]{"取消", "继续播放"},
                new View.OnClickListener[]{onCancelClickListener, onPlayClickListener});
    }

    /**
     * Returns true when the dialog was shown, so the caller should wait for the user's choice, and
     * false when only a toast was shown; only the first call in the process gets the dialog.
     */
    protected boolean showNetWarningToPlay() {
        if (isFirstShowNetWarn) {     //第一次是dialog
            showNetWarningToPlayDialog();
            isFirstShowNetWarn = false;
        } else {
            showNetWarningToPlayToast();   //其他时候是Toast
            return false;
        }
        return true;
    }

    protected void showNetWarningToPlayToast() {
        ToastUtil.showToast(this, R.drawable.ic_toast_alarm, "当前正使用移动网络");
    }

    /**
     * 当前使用的是非wifi网络，停止播放
     */
    protected void showNetWarningToContinueDialog() {
        // Differs from the play dialog only in its confirm listener, which also restores full
        // screen when the device is in landscape.
        wifiDisconnectedDialog = DialogUtil.alertDialog(this, "",
                "此前为非wifi状态，播放视频会消耗流量，是否继续？",
                new String[]{"取消", "继续播放"},
                new View.OnClickListener[]{onCancelClickListener, onContinueClickListener});
    }

    protected abstract void OnWifiConnect();

    /**
     * 布局资源id
     */
    @Override
    protected abstract int getLayoutId();

    /**
     * Window format, keep-screen-on and portrait lock are set before super.onCreate; the bound
     * view fields are used only after super.onCreate returns, so they must be bound by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置背景为透明
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.onCreate(savedInstanceState);

        pager.setVisibility(View.VISIBLE);
        initPlayerSize();

        // Created here but registered only in onResume and unregistered in onPause, so network
        // events are handled only while the screen is in the foreground.
        netStateReceiver = new NetStateReceiver();
        initloadingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止锁屏
        //注册网络变化监听器
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // CONNECTIVITY_ACTION is a sticky broadcast, so the receiver usually gets the current
        // state right after registering, which can show the mobile-data dialog on resume.
        registerReceiver(netStateReceiver, intentFilter);
        isLoginRepeat = false;
        if (urlVideoView != null) {
            urlVideoView.resume();
        }
        if (ccvideoView != null) {
            ccvideoView.onResume();
        }

        // Polling restarts only if initTimer ran before; the earlier timer was cancelled by
        // stopTimer in onPause.
        if (!TextUtils.isEmpty(currentIsertId)) {
            initTimer(currentIsertId);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//取消防止锁屏
        // A player is paused only while playing, so one the user already paused is left untouched.
        if (urlVideoView != null && urlVideoView.isPlaying()) {
            urlVideoView.pause();
        }
        if (ccvideoView != null && ccvideoView.isPlaying()) {
            ccvideoView.onPause();
        }
        // Balances the registration in onResume; the two calls must stay paired across the
        // lifecycle.
        unregisterReceiver(netStateReceiver);
        stopTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (urlVideoView != null) {
            // Releases the native player and ends IJK profiling; nulling the field makes every
            // later null check skip this player.
            urlVideoView.release(true);
            IjkMediaPlayer.native_profileEnd();
            urlVideoView = null;
        }
        if (ccvideoView != null) {
            ccvideoView.onDestroy();
            ccvideoView = null;
        }
        stopTimer();
    }

    /**
     * 0.5625 is 9/16, so the player area is 16:9; a width of 1080 px gives a height of 607 (607.5
     * truncated).
     */
    protected void initPlayerSize() {
        screenWidth = DensityUtil.getDisplaySize(this).x;
        playerLayout.getLayoutParams().height = (int) (screenWidth * 0.5625f);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Stored for subclasses; nothing in this class reads it.
        mNewConfig = newConfig;
    }

    /**
     * The first check runs 5000 ms after scheduling, then every 120000 ms (two minutes), on the
     * Timer's own background thread.
     */
    protected void initTimer(final String insertId) {
        this.currentIsertId = insertId;
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                //判断是否在登陆-->查询接口-->显示dialog
                checkIsUsrLoginInOtherPlace(insertId);
            }
        };
        timer.schedule(timerTask, 5000, 2 * 60 * 1000);
    }

    /**
     * Works when no timer exists; both fields are cleared because a cancelled java.util.Timer
     * cannot be rescheduled, so onResume must build a fresh one.
     */
    protected void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * Skips the request when not logged in; otherwise it posts the insert id, uid and zlid. errNo
     * 0 clears isLoginRepeat, errNo 1 sets it and shows the dialog, and any other code or a JSON
     * parse error leaves the flag unchanged.
     */
    protected void checkIsUsrLoginInOtherPlace(String insertId) {
        if (!ApplicationEx.getInstance().isLogin()) {
            //未登录，不请求接口
            return;
        }
        ParametersPost post = new ParametersPost(getString(R.string.edu_api) + "repeatLogin");
        post.addParameter("insert_id", insertId);
        post.addParameter("uid", ApplicationEx.getInstance().getUid());
        post.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(BasePlayerActivity.this, "repeatLogin", getString(R.string.secrectKey), post, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsObj = new JSONObject(result);
                    if (jsObj.getInt("errNo") == 0) {
                        isLoginRepeat = false;
                    } else if (jsObj.getInt("errNo") == 1) {
                        isLoginRepeat = true;
                        showAlertLoginOtherPlaceDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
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

    /**
     * The dialog appears at once, while player teardown is posted 2000 ms later through a Handler;
     * only players that are playing at that moment are destroyed, but clearVideoViewContent runs
     * in every case.
     */
    protected void showAlertLoginOtherPlaceDialog() {
        Handler timeHd = new Handler();
        timeHd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (urlVideoView != null && urlVideoView.isPlaying()) {
                    urlVideoView.pause();
                    urlVideoView.release(true);
                    urlVideoView = null;
                }
                if (ccvideoView != null && ccvideoView.isPlaying()) {
                    ccvideoView.onPause();
                    ccvideoView.onDestroy();
                    ccvideoView = null;
                }

                clearVideoViewContent();


            }
        }, 2000);


        alertDialogforloggin();
    }

    /**
     * Empty hook that subclasses override to clear their video area after a forced logout.
     */
    public void clearVideoViewContent() {

    }


    public void alertDialogforloggin() {
        // Dismisses the previous dialog first, so checks repeating every two minutes do not stack
        // dialogs.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        // Not cancelable, so the only way out is the button, which logs out, opens the login
        // screen and clears the repeat flag.
        alertDialog = new AlertDialog.Builder(this)
                .setContentView(R.layout.dialog_only_ok)
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.ok, "重新登录")
                .setText(R.id.dialog_message, getString(R.string.repeat_login_msg))
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        loginOutWithoutFinish();
                        startActivity(new Intent(BasePlayerActivity.this, LoginActivity.class));
                        isLoginRepeat = false;
                    }
                }).setCancelable(false).show();
    }

    /**
     * Restores the header, tabs, pager and bottom bar, the 16:9 player height and a full-height
     * coordinator; the controller is switched back to portrait only when a URL player and a
     * controller both exist.
     */
    protected void changeToVertical() {
        bottomLayout.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.VISIBLE);
        pager.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        playerLayout.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        if (urlVideoView != null && controller != null) {
            controller.changeToPortrait();
        }

    }

    /**
     * Hides everything but the player and sets the player and coordinator height to the width
     * captured by initPlayerSize.
     */
    protected void changeToFullScreen() {
        bottomLayout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        pager.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        playerLayout.getLayoutParams().height = screenWidth;
        coordinatorLayout.getLayoutParams().height = screenWidth;
    }

    /*******以下为点击事件******************************************************************************* */
    protected View.OnClickListener onPlayClickListener = new View.OnClickListener() {     //点击确定，继续播放，取消dialog
        // Confirm from the play dialog: resumes whichever players exist and keeps the screen on
        // again.
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null) {
                wifiDisconnectedDialog.dismiss();
            }
            if (urlVideoView != null) {
                urlVideoView.start();
            }
            if (ccvideoView != null) {
                ccvideoView.onResume();
            }
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//防止锁屏
        }
    };

    protected View.OnClickListener onContinueClickListener = new View.OnClickListener() {     //点击继续播放，取消dialog
        // Confirm from the continue dialog: restores full screen in landscape, then resumes
        // whichever players exist.
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null) {
                wifiDisconnectedDialog.dismiss();
            }
            if (ScreenUtils.getOrientation(BasePlayerActivity.this) == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.showFullScreen(BasePlayerActivity.this, true);
            }
            if (urlVideoView != null) {
                urlVideoView.start();
            }
            if (ccvideoView != null) {
                ccvideoView.onResume();
            }
        }

    };

    protected View.OnClickListener onCancelClickListener = new View.OnClickListener() {     //点击取消
        // Cancel leaves the players paused, restores full screen in landscape and lets the screen
        // lock again.
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null) {
                wifiDisconnectedDialog.dismiss();
            }
            if (ScreenUtils.getOrientation(BasePlayerActivity.this) == Configuration.ORIENTATION_LANDSCAPE) {
                ScreenUtils.showFullScreen(BasePlayerActivity.this, true);
            }
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//取消防止锁屏
        }
    };

    /**
     * 点击底部的分享图标
     */
    public void openBottom() {
        // Success shows a toast with code 1 and failure one with code -1; cancelling does nothing.
        ShareDialog.create(this, initShareContent(), new ShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                showToast(1, "分享成功");
            }

            @Override
            public void onError(String platform, Throwable error) {
                showToast(-1, "分享失败");
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * 初始化分享内容
     */
    private ShareEntity initShareContent() {
        // The entity is created with type 0 and filled only for a lesson with no live detail;
        // otherwise it is returned with no title, text, image or link.
        ShareEntity entity = new ShareEntity(0);
        if (liveDetail == null && lessonDetail != null) {
            entity.setTitle(lessonDetail.getLesson_name());
            // lessonType "5" picks the detail-page link pattern; any other type builds the id, a
            // hyphen, the type and ".html", e.g. id 42 and type "2" end in "42-2.html".
            entity.setText(TextUtils.equals("5", lessonType) ? lessonDetail.getLesson_name() + "  https://courses.example/weiketang/detail" + lessonDetail.getLesson_id() : lessonDetail.getLesson_name() + "  https://courses.example/lesson/" + lessonDetail.getLesson_id() + "-" + lessonType + ".html");
            entity.setImageUrl(lessonDetail.getThumb());
            String shareWebSite = TextUtils.equals("5", lessonType) ? ("https://courses.example/weiketang/detail" + lessonDetail.getLesson_id()) : ("https://courses.example/lesson/" + lessonDetail.getLesson_id() + "-" + lessonType + ".html");

            System.out.println("shareWebSite" + shareWebSite);
            entity.setShareUrl(shareWebSite);
            entity.setWebsiturl(shareWebSite);
        }
        return entity;
    }

    /*******以上为点击事件******************************************************************************* */

    public class NetStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //获得网络连接服务
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null result means no active network, handled by the else branch.
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null) {
                int type = info.getType();
                switch (type) {
                    // Interrupts only a playing video; the URL player is checked first, so the CC
                    // player is paused only when the URL player is not playing.
                    case ConnectivityManager.TYPE_MOBILE: {//移动网络连接
                        isNet = true;
                        isWifi = false;
                        if (urlVideoView != null && urlVideoView.isPlaying()) {
                            urlVideoView.pause();
                            showNetWarningToContinueDialog();
                        } else if (ccvideoView != null && ccvideoView.isPlaying()) {
                            ccvideoView.onPause();
                            showNetWarningToContinueDialog();
                        }
                        break;
                    }
                    case ConnectivityManager.TYPE_WIFI: {//WIFI
                        // isWifi is set before OnWifiConnect runs, so the subclass sees the new
                        // state; network types other than mobile and Wi-Fi leave both flags
                        // unchanged.
                        isWifi = true;
                        OnWifiConnect();
                        isNet = true;
                        break;
                    }
                }
            } else {
                //网络断开
                isNet = false;
            }
        }
    }

    private void handleVideoInfoEvent(int what, Bundle data) {
    }

    protected void doOnLetvPlayerCompletion() {

    }


    protected void hideNavigationBar() {   //隐藏导航栏
        // setSystemUiVisibility replaces the earlier flags, so this also drops any other system UI
        // flags that were set.
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    protected void showNavigationBar() {  //显示导航栏
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void showLoadingView() {
        loadingView.showLoading();
    }

    public void hideLoadingView() {
        loadingView.endLoading();
    }

    public void showNetError() {
        loadingView.showError();
    }

    /**
     * The loading view's retry button leads to the subclass's refreshDetail, which reloads the
     * screen's data.
     */
    public void initloadingView() {
        loadingView.setmLoadViewCallBack(new LoadingView.LoadViewCallBack() {
            @Override
            public void retry() {
                refreshDetail();
            }
        });
    }

    protected abstract void refreshDetail();

}
