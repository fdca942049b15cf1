/*
 * Abstract base for fragments that play video, handling player sizing, mobile-data warnings,
 * periodic checks for a repeated login and share content. onCreateView sizes the player box to
 * 16:9, creates the connectivity receiver and links the loading view's retry to refreshDetail.
 * onResume registers that receiver, keeps the screen on and restarts whichever login-check timer
 * was last started; onPause reverses each of these. The receiver pauses a playing CC player when
 * the device moves to mobile data and shows a dialog whose buttons resume it or leave it paused. A
 * check that answers errNo 1 shows a non-cancelable re-login dialog and tears the player down two
 * seconds later.
 */
package com.dranemex.eduvideo.mvp.fragment.basefragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.live.LiveVideoController;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.ToastUtil;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.BroShareDialog;
import com.dranemex.eduvideo.view.LoadingView;
import com.dranemex.eduvideo.view.ijk.widget.media.AndroidMediaController;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 视频播放抽象类
 */
public abstract class BasePlayerFragment<T extends BasePresenter> extends BaseFragment<T> {

    @BindView(R.id.main_content)
    public CoordinatorLayout coordinatorLayout;
    //播放宫格的头部布局
    @BindView(R.id.header_layout)
    public RelativeLayout headerLayout;
    //播放控制器布局
    @BindView(R.id.player_layout)
    public FrameLayout playerLayout;

    @BindView(R.id.lv_loadingview)
    public LoadingView loadingView;
    //    播放弹幕输入
    @BindView(R.id.discuss_input_layout)
    public LinearLayout discuss_input_layout;
    //播放视频,直播录播 父布局
    @BindView(R.id.video_container)
    public RelativeLayout videoContainer;


    //直播管理
    public LiveVideoController liveController;
    public CCVideoView ccvideoView;


    //滚动容器
    public ScrollView scrollContainer;
    //屏幕宽度
    protected int screenWidth;

    //课程详情
    public LessonDetail lessonDetail;
    //播放详情的bean
    public PlayDetail playDetail;
    /**
     * Read only by changeToVertical, which asks it to switch to portrait when it is set.
     */
    protected AndroidMediaController controller;
    /**
     * Holds the last configuration passed to onConfigurationChanged.
     */
    protected Configuration mNewConfig;
    /**
     * Values for play_type; initShareContent fills share fields only for PLAY_TYPE_LIVE and
     * PLAY_TYPE_LESSON, so any other value yields the ShareEntity as constructed.
     */
    public static final int PLAY_TYPE_NULL = 0;
    public static final int PLAY_TYPE_LESSON = 1;
    public static final int PLAY_TYPE_LIVE = 2;
    public static final int PLAY_TYPE_UNKNOWN = 3;
    public static final int PLAY_TYPE_WEIKE = 4;


    /**
     * 判断当前视频播放的类型
     */
    protected Integer play_type;

    /**
     * The value "5" makes initShareContent use the alternative lesson link format in the share
     * text.
     */
    protected String lessonType;

    /**
     * Holds the most recently shown mobile-data dialog so every button listener can dismiss it.
     */
    protected androidx.appcompat.app.AlertDialog wifiDisconnectedDialog;

    protected boolean playWithUrl;

    AlertDialog alertDialog;
    /**
     * Static, so it is shared by all instances: only the first warning in the process is a dialog,
     * later ones are a toast.
     */
    protected static boolean isFirstShowNetWarn = true;
    /**
     * Set by errNo 1 from either login check, cleared by errNo 0, by onResume and by the re-login
     * button.
     */
    protected boolean isLoginRepeat;//登陆是否重复

    /**
     * Button "继续播放" of showNetWarningToPlayDialog: dismisses the dialog, resumes the player and
     * keeps the screen awake.
     */
    protected View.OnClickListener onPlayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null)
                wifiDisconnectedDialog.dismiss();

            // Re-applies full screen when the device is in landscape, once the dialog has closed.
            if (ScreenUtils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE)
                ScreenUtils.showFullScreen(getActivity(), true);

            if (ccvideoView != null)
                ccvideoView.onResume();

            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };
    /**
     * Button "继续播放" of showNetWarningToContinueDialog; the same as onPlayClickListener except that
     * it leaves the keep-screen-on flag alone.
     */
    protected View.OnClickListener onContinueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null)
                wifiDisconnectedDialog.dismiss();

            if (ScreenUtils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE)
                ScreenUtils.showFullScreen(getActivity(), true);

            if (ccvideoView != null)
                ccvideoView.onResume();


        }
    };

    /**
     * Button "取消" of both dialogs: the player stays paused, and clearing the keep-screen-on flag
     * lets the screen sleep.
     */
    protected View.OnClickListener onCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (wifiDisconnectedDialog != null)
                wifiDisconnectedDialog.dismiss();

            if (ScreenUtils.getOrientation(getActivity()) == Configuration.ORIENTATION_LANDSCAPE)
                ScreenUtils.showFullScreen(getActivity(), true);

            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    };

    /**
     * 是否有网络,进入播放页面时的网络状态
     */
    public boolean isNet = false;
    /**
     * 是否是wifi
     */
    protected boolean isWifi;
    /**
     * 网络连接监听
     */
    private NetStateReceiver netStateReceiver;

    /**
     * Timer state: currentIsertId and isLiveTimer survive stopTimer, so onResume can rebuild the
     * same check after onPause cancelled it.
     */
    private Timer timer;
    private TimerTask timerTask;
    private String currentIsertId;
    private boolean isLiveTimer;
    /**
     * Guards unregisterReceiver, which throws IllegalArgumentException for a receiver that is not
     * registered.
     */
    private boolean isReceiverRegistered;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initPlayerSize writes playerLayout's layout params, so the views must already be bound
        // when the superclass returns.
        View viewRoot = super.onCreateView(inflater, container, savedInstanceState);
        initPlayerSize();
        netStateReceiver = new NetStateReceiver();
        initloadingView();

        // Lets MainActivity reach this fragment through its basePlayerFragment field.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).basePlayerFragment = this;
        }
        return viewRoot;
    }

    /**
     * 网络变化会弹出对话框，点击继续播放视频时使用该方法
     */
    protected void showNetWarningToPlayDialog() {
        // Button labels and listeners pair by index: "取消" runs onCancelClickListener, "继续播放" runs
        // onPlayClickListener.
        wifiDisconnectedDialog = DialogUtil.alertDialog(getActivity(),
                "",
                "此前为非wifi状态，播放视频会消耗流量，是否继续？",
                new String[]{"取消", "继续播放"},
                new View.OnClickListener[]{onCancelClickListener, onPlayClickListener});
    }

    /**
     * 是否是首次弹提示框
     */
    protected boolean showNetWarningToPlay() {
        // Returns true only when the dialog was shown; later calls show the toast and return
        // false.
        if (isFirstShowNetWarn) {
            isFirstShowNetWarn = false;
            showNetWarningToPlayDialog();
            return true;
        } else {
            showNetWarningToPlayToast();
            return false;
        }

    }

    /**
     * 非首次提示时，以toast提示当前正使用移动网络
     */
    protected void showNetWarningToPlayToast() {
        ToastUtil.showToast(getActivity(), R.drawable.ic_toast_alarm, "当前正使用移动网络");
    }

    /**
     * 切换到移动网络时弹出提示，点击继续播放时恢复播放
     */
    protected void showNetWarningToContinueDialog() {
        // Shown by NetStateReceiver after it has paused the player; "继续播放" resumes it through
        // onContinueClickListener.
        wifiDisconnectedDialog = DialogUtil.alertDialog(getActivity(),
                "",
                "此前为非wifi状态，播放视频会消耗流量，是否继续？",
                new String[]{"取消", "继续播放"},
                new View.OnClickListener[]{onCancelClickListener, onContinueClickListener});
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // 注册监听网络变化的广播
        final IntentFilter filter = new IntentFilter();
        // The receiver is registered here and unregistered in onPause, so network changes are
        // handled only while the fragment is resumed.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netStateReceiver, filter);
        isReceiverRegistered = true;
        isLoginRepeat = false;
        if (ccvideoView != null)
            ccvideoView.onResume();
        // A non-empty currentIsertId means a timer ran before the last pause; the saved kind picks
        // the live or the normal check.
        if (!TextUtils.isEmpty(currentIsertId)) {
            if (isLiveTimer)
                initTimerLive(currentIsertId);
            else
                initTimer(currentIsertId);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ccvideoView != null) {
            // Pauses only an actually playing player; one that is already stopped is left as it
            // is.
            if (ccvideoView.isPlaying()) ccvideoView.onPause();
        }
        if (isReceiverRegistered) {
            getActivity().unregisterReceiver(netStateReceiver);
            isReceiverRegistered = false;
        }
        stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ccvideoView != null) {
            ccvideoView.onDestroy();
            ccvideoView = null;
        }
        // getActivity() can be null by this point, so unregistering is skipped then.
        if (getActivity() != null && isReceiverRegistered)
            getActivity().unregisterReceiver(netStateReceiver);
        stopTimer();
    }

    /**
     * 当播放结束后的一些操作
     */
    protected void doOnLetvPlayerCompletion() {

    }

    protected void onOrientationLoadSuccess(int orientation) {

    }

    /**
     * 播放器横竖屏时候的尺寸
     */
    protected void initPlayerSize() {
        // Width in pixels along x; for example, 1080 gives a player height of 607.
        screenWidth = DensityUtil.getDisplaySize(getActivity()).x;// 获取屏幕分辨率宽度
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            screenWidth -= DensityUtil.getStatusBarHeight(getActivity());
        }

        // 0.5625 is 9/16: 1080 × 0.5625 = 607.5, truncated by the cast to 607.
        int videoHeight = (int) (screenWidth * 0.5625f);
        playerLayout.getLayoutParams().height = videoHeight;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Full screen or half screen is switched only when hosted by MainActivity; the player is
        // told of the new configuration afterwards.
        mNewConfig = newConfig;
        if (getActivity() instanceof MainActivity) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //全屏
                changeToFullScreen();
            } else {
                changeToVertical();
            }
            if (ccvideoView != null)
                ccvideoView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    protected abstract int getLayoutId();

    protected abstract void refreshDetail();

    public void clearVideoViewContent() {

    }

    /**
     * 检测是否有其他地方登陆
     */
    protected void initTimer(final String insertId) {
        // Records the id and kind before scheduling, which is what onResume uses to recreate the
        // timer.
        currentIsertId = insertId;
        isLiveTimer = false;
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // TimerTask runs on the Timer's own thread; isAdded() skips the check once the
                // fragment is detached.
                if (isAdded()) {
                    checkIsUsrLoginInOtherPlace(insertId);
                }
            }
        };
        //延迟5秒后开始，之后每3分钟检测一次
        timer.schedule(timerTask, 5000, 3 * 60 * 1000);
    }

    protected void initTimerLive(final String insertId) {
        currentIsertId = insertId;
        isLiveTimer = true;
        timer = new Timer();
        timerTask = new TimerTask() {
            public void run() {
                // No isAdded() check here; checkLiveRepeatLogin itself returns unless the fragment
                // is visible.
                checkLiveRepeatLogin(insertId);
            }
        };
        //延迟5秒后开始，之后每3分钟检测一次
        timer.schedule(timerTask, 5000, 3 * 60 * 1000);
    }

    protected void stopTimer() {
        // With no timer it only nulls the fields, so onPause and onDestroy may both call it.
        if (timer != null)
            timer.cancel();
        timer = null;
        timerTask = null;
    }

    /*
    检测是否在其他地方登陆
     */
    protected void checkIsUsrLoginInOtherPlace(String insertId) {
        // Not logged in means no uid to check, so no request is sent.
        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }


        if (isAdded()) {
            // Posts insert_id, uid and zlid to edu_api + "repeatLogin", passing the secrectKey
            // string resource to DranemexHttp.Post.
            ParametersPost parameters = new ParametersPost(getString(R.string.edu_api) + "repeatLogin");
            parameters.addParameter("insert_id", insertId);
            parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
            parameters.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
            DranemexHttp.Post(getActivity(), "repeatLogin", getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);

                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(result);

                        // errNo 0 clears the flag, errNo 1 sets it and shows the dialog; other
                        // codes change nothing, and a body that is not JSON is only logged.
                        if (jsonObject.getInt("errNo") == 0) {
                            isLoginRepeat = false;
                        } else if (jsonObject.getInt("errNo") == 1) {

                            isLoginRepeat = true;
                            showAlertLoginOtherPlaceDialog();
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The remaining callbacks only delegate to HttpCallBack, so failed or cancelled
                // requests are ignored until the next timer run.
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
    }

    //检测是否重复登陆
    protected void checkLiveRepeatLogin(String insertId) {

        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }

        // Skips the request while the fragment is not visible, such as when its activity is in the
        // background.
        if (!isVisible())
            return;
        // Same request and handling as checkIsUsrLoginInOtherPlace, posted to the "repeatLive"
        // endpoint.
        ParametersPost parameters = new ParametersPost(getString(R.string.edu_api) + "repeatLive");
        parameters.addParameter("insert_id", insertId);
        parameters.addParameter("uid", ApplicationEx.getInstance().getUid());
        parameters.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(getActivity(), "repeatLive", getString(R.string.secrectKey), parameters, new HttpCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);

                    if (jsonObject.getInt("errNo") == 0) {
                        isLoginRepeat = false;
                    } else if (jsonObject.getInt("errNo") == 1) {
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

    //显示异地重复登陆提示
    protected void showAlertLoginOtherPlaceDialog() {
        // The dialog appears at once; two seconds later a still-playing player is paused,
        // destroyed and nulled, and clearVideoViewContent always runs.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (ccvideoView != null && ccvideoView.isPlaying()) {
                    ccvideoView.onPause();
                    ccvideoView.onDestroy();
                    ccvideoView = null;
                }
                clearVideoViewContent();

            }
        }, 2000);
        // Shown at once, ahead of the delayed player teardown.
        alertDialogforloggin();
    }

    //异地登录提醒框
    public void alertDialogforloggin() {
        // The dialog is not cancelable, so the only way out is the button, which logs out and
        // opens the login screen. It is held in a field of this fragment.
        alertDialog = new AlertDialog.Builder(getActivity())
                .setContentView(R.layout.dialog_only_ok)
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.ok, "重新登录")
                .setText(R.id.dialog_message, getString(R.string.repeat_login_msg))
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        // Dismisses the dialog, logs out while leaving the activity open, opens
                        // LoginActivity, then clears the repeat flag.
                        alertDialog.dismiss();
                        hideDialog();
                        loginOutWithoutFinish();
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        isLoginRepeat = false;
                    }
                })
                .setCancelable(false)
                .show();

    }

    /**
     * 横屏到半屏
     */
    protected void changeToVertical() {

        // Undoes changeToFullScreen: header back, player and container at 16:9 height, padding
        // cleared, coordinator back to MATCH_PARENT.
        headerLayout.setVisibility(View.VISIBLE);
        playerLayout.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        playerLayout.setPadding(0, 0, 0, 0);
        videoContainer.getLayoutParams().height = (int) (screenWidth * 0.5625f);
        // Casting to RelativeLayout.LayoutParams requires coordinatorLayout's parent to be a
        // RelativeLayout; otherwise this throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) coordinatorLayout.getLayoutParams();
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        if (controller != null)
            controller.changeToPortrait();
    }

    /**
     * 半屏到全屏
     */
    protected void changeToFullScreen() {
        // Uses screenWidth as the height; measured in portrait, that width is the screen's short
        // side, which is the height in landscape.
        discuss_input_layout.setVisibility(View.GONE);
        headerLayout.setVisibility(View.GONE);
        playerLayout.getLayoutParams().height = screenWidth;
        coordinatorLayout.getLayoutParams().height = screenWidth;
        videoContainer.getLayoutParams().height = screenWidth;
    }


    /**
     * Called by NetStateReceiver each time the active network turns out to be Wi-Fi.
     */
    protected abstract void OnWifiConnect();


    /**
     * 打开分享详情
     */
    public void openBottom() {
        // Success and failure each show a toast (codes 1 and -1); cancelling shows nothing.
        BroShareDialog.create(getActivity(), initShareContent(), new BroShareDialog.OnShareListener() {
            @Override
            public void onComplete(String app) {
                showToast(1, "分享成功");
            }

            @Override
            public void onError(String app, Throwable arg1) {
                showToast(-1, "分享失败");
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    private ShareEntity initShareContent() {
        ShareEntity shareEntity = new ShareEntity(0);
        // Live: the title is lesson_name, falling back to activityName when empty, and the live
        // url fills the text, share and website links.
        if (play_type != PLAY_TYPE_NULL) {
            if (play_type == PLAY_TYPE_LIVE) {
                String lessonName;
                if (!TextUtils.isEmpty(playDetail.getLesson_name())) {
                    lessonName = playDetail.getLesson_name();
                } else {
                    lessonName = playDetail.getActivityName();
                }
                shareEntity.setTitle(lessonName);
                shareEntity.setText(lessonName + "，直播地址：" + playDetail.getUrl());
                shareEntity.setImageUrl(playDetail.getThumb());
                shareEntity.setShareUrl(playDetail.getUrl());
                shareEntity.setWebsiturl(playDetail.getUrl());
            } else if (play_type == PLAY_TYPE_LESSON) {
                shareEntity.setTitle(playDetail.getLesson_name());
                // lessonType "5" appends the lesson id straight after the detail path; otherwise
                // id, "-", from_type and ".html" follow, so id 12 with from_type 3 ends in
                // "12-3.html".
                shareEntity.setText(
                        TextUtils.equals("5", lessonType) ?
                                playDetail.getLesson_name() + "  https://edu.example/weiketang/detail" + playDetail.getLesson_id() :
                                playDetail.getLesson_name()
                                        + "  https://edu.example/lesson/"
                                        + playDetail.getLesson_id()
                                        + "-"
                                        + playDetail.getFrom_type()
                                        + ".html");
                shareEntity.setImageUrl(playDetail.getThumb());
                System.out.println("shareWebSite" + playDetail.getShare_url2());
                // Lesson shares link to share_url2, not to the lesson address built into the text.
                shareEntity.setShareUrl(playDetail.getShare_url2());
                shareEntity.setWebsiturl(playDetail.getShare_url2());

            }
        }
        return shareEntity;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    protected void hideNavigationBar() {
        // setSystemUiVisibility replaces every flag, so only HIDE_NAVIGATION stays set.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    protected void showNavigationBar() {
        // SYSTEM_UI_FLAG_VISIBLE is 0, which clears every system UI flag, not only the navigation
        // one.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }


    public void showLoadingView() {
        loadingView.showLoading();
    }

    public void hideLoadingView() {
        loadingView.endLoading();
    }

    public void showNetError() {
        if (loadingView != null)
            loadingView.showError();
    }

    /**
     * Tapping retry on the error state runs the subclass's refreshDetail.
     */
    public void initloadingView() {
        if (loadingView != null)
            loadingView.setmLoadViewCallBack(new LoadingView.LoadViewCallBack() {
                @Override
                public void retry() {

                    refreshDetail();
                }
            });
    }


    @Override
    public void onbackForward() {
        System.out.println("-----player_back");
        super.onbackForward();
    }


    //网络变化
    public class NetStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Reads the active network on each broadcast; a null result means no connection.
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                int nType = mNetworkInfo.getType();
                switch (nType) {
                    case ConnectivityManager.TYPE_MOBILE: // mobile net
                        isNet = true;
                        isWifi = false;
                        // Pauses and warns only when something is playing, so the dialog never
                        // appears for an idle player.
                        if (ccvideoView != null && ccvideoView.isPlaying()) {
                            ccvideoView.onPause();
                            showNetWarningToContinueDialog();
                        }
                        break;
                    case ConnectivityManager.TYPE_WIFI: // wifi net
                        isWifi = true;
                        // OnWifiConnect runs before isNet is set to true, so during the call isNet
                        // may still hold its previous value.
                        OnWifiConnect();
                        isNet = true;
                        break;
                }
            } else { // not connect to the net
                // isWifi keeps its last value, and other network types change neither flag.
                isNet = false;
            }
        }
    }
}
