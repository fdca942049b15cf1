/*
 * Plays a local video file in a CC video view and, for a lesson part, reports learning and watches
 * for logins elsewhere. initData reads the launch extras; initView builds the player and, when the
 * network is up, sends a learn record. The insert id returned by that record drives a repeating
 * repeat-login check, which runs only while the screen is resumed. If either request reports a
 * login elsewhere, a dialog that cannot be cancelled asks the user to log in again, and the player
 * is torn down. Playback events from the view are forwarded to MediaPlayReportService along with
 * the lesson and part ids.
 */
package com.dranemex.eduvideo.mvp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.db.DataSet;
import com.dranemex.eduvideo.entity.PlayDetail;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.mvpbase.ActivityLifeCycleHandler;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.service.DelCacheVideoService;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;
import com.dranemex.eduvideo.service.MediaPlayReportService;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LocalCCUrlPlayActivity extends BaseActivity implements IMediaPlayActionListener {


    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;
    /**
     * Created once in initView and released in onDestroy, or when a login elsewhere is found. It
     * is null afterwards, so every use is guarded.
     */
    private CCVideoView ccVideoView;

    private static final String PARAM_PATH = "path";
    private static final String PARAM_PLAY_NAME = "playName";
    private static final String PARAM_FROM_TYPE = "fromType";
    private static final String PARAM_PART_NAME = "partName";
    private static final String PARAM_UID = "uid";
    private static final String PARAM_LESSON_ID = "lessonId";
    private static final String PARAM_PART_ID = "partId";
    private static final String PARAM_LESSON_NAME = "lessonName";
    private String mPlayUrl;
    private String mPlayName;
    private String downloadPage;
    private String mPlayFromType;
    private String mPartName;
    private String mPlayUid;
    private String mPlayLessonId;
    private String mPlayPartId;
    private String mPlayLessonName;

    /**
     * Short form for plain playback: only the path and title are set, so the part id and uid stay
     * null and sendLearnRecord sends nothing.
     */
    public static Intent newIntent(Context packageContext, String path, String playname) {
        Intent intent = new Intent(packageContext, LocalCCUrlPlayActivity.class);
        intent.putExtra(PARAM_PATH, path);
        intent.putExtra(PARAM_PLAY_NAME, playname);
        return intent;
    }

    /**
     * Full form with lesson and part details; all eight extras are read back in initData under the
     * same keys.
     */
    public static Intent newIntent(Context packageContext, String fromType, String partName, String path, String playname, String uid, String lessonId, String partId, String lessonName) {
        Intent intent = new Intent(packageContext, LocalCCUrlPlayActivity.class);
        intent.putExtra(PARAM_PATH, path);
        intent.putExtra(PARAM_FROM_TYPE, fromType);
        intent.putExtra(PARAM_PLAY_NAME, playname);
        intent.putExtra(PARAM_UID, uid);
        intent.putExtra(PARAM_LESSON_ID, lessonId);
        intent.putExtra(PARAM_PART_ID, partId);
        intent.putExtra(PARAM_LESSON_NAME, lessonName);
        intent.putExtra(PARAM_PART_NAME, partName);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown, so the screen timeout does not interrupt
        // playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_ccurl_play;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mPlayUrl = intent.getStringExtra(PARAM_PATH);
            mPlayName = intent.getStringExtra(PARAM_PLAY_NAME);
            mPartName = intent.getStringExtra(PARAM_PART_NAME);
            mPlayFromType = intent.getStringExtra(PARAM_FROM_TYPE);
            mPlayUid = intent.getStringExtra(PARAM_UID);
            mPlayLessonId = intent.getStringExtra(PARAM_LESSON_ID);
            mPlayPartId = intent.getStringExtra(PARAM_PART_ID);
            mPlayLessonName = intent.getStringExtra(PARAM_LESSON_NAME);
        }
        DataSet.init(getApplicationContext());
    }

    @Override
    protected void initView() {
        downloadPage = getIntent().getStringExtra("downloadPage");
        // The null check builds the player only once, and clearing the container first leaves it
        // holding just this player view.
        if (ccVideoView == null) {
            ccVideoView = new CCVideoView.Builder().with(this).setActivity(this).setPath(mPlayUrl)
                    .setLocalPlay(true).setSinglePay(true).onCreate();
            // The play detail handed to the player carries the lesson and part extras, which are
            // null when the short intent form was used.
            PlayDetail playDetail = new PlayDetail();
            playDetail.setLesson_id(mPlayLessonId);
            playDetail.setLesson_name(mPlayLessonName);
            playDetail.setFrom_type(mPlayFromType);
            PlayDetail.Part part = new PlayDetail.Part();
            part.setId(mPlayPartId);
            part.setPart_name(mPartName);
            playDetail.setPart(part);
            ccVideoView.setPlayDetail(playDetail);
            ccVideoView.setMediaPlayActionListener(this);
            ccVideoView.setTitle(mPlayName);
            ccVideoView.setDrag(true);
            videoContainer.removeAllViews();
            videoContainer.addView(ccVideoView);
        }

        // Polling only ever starts from a learn record result, so without a network at this point
        // neither the record nor the repeat-login check runs.
        if (NetworkUtils.isNetworkAvailable(this)) {
            sendLearnRecord();
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // The player is released after the base class tears down and then set to null, so later
        // guarded calls skip it.
        super.onDestroy();
        if (ccVideoView != null) {
            ccVideoView.onDestroy();
            ccVideoView = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ccVideoView != null) {
            ccVideoView.onPause();
        }
        // With mResumed false, a learn record result that arrives while paused is stored instead
        // of starting polling. Stopping the timer means no checks run while paused.
        mResumed = false;
        stopTimer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ccVideoView != null) {
            ccVideoView.onResume();
        }
        // Polling restarts with the stored insert id, if there is one; onPause has already stopped
        // the previous timer, so only one runs at a time.
        mResumed = true;
        if (!TextUtils.isEmpty(currentIsertId))
            initTimer(currentIsertId);
    }

    @Override
    protected void onStart() {
        // If the app is in the background as this screen starts, DelCacheVideoService is started
        // before the base onStart runs.
        if (ActivityLifeCycleHandler.isBackground()) {
            Intent intent = new Intent(LocalCCUrlPlayActivity.this,
                    DelCacheVideoService.class);
            this.startService(intent);
        }
        super.onStart();
    }

    @Override
    public void onEventBus(EventBusMessage eventBusMessage) {
        switch (eventBusMessage.getId()) {
            // Event 213 closes this screen.
            case 213: {
                finish();
                break;
            }
        }
    }

    public void sendLearnRecord() {
        // Both mPlayPartId and uid must be present before sending.
        if (!TextUtils.isEmpty(mPlayPartId) && !TextUtils.isEmpty(mPlayUid)) {
            // Posts the uid, the part id and the logged-in user's zlid to updateAppReportLog.
            ParametersPost entity = new ParametersPost(getString(R.string.edu_api) + "updateAppReportLog");
            entity.addParameter("uid", mPlayUid);
            entity.addParameter("part_id", mPlayPartId);
            entity.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
            DranemexHttp.Post(this, "updateAppReportLog", getString(R.string.secrectKey), entity,
                    new HttpCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                int errNo = jsonObject.getInt("errNo");
                                // errNo 0 carries the insert id that starts polling, and 1 means
                                // logged in elsewhere. Any other errNo is not re-sent; a network
                                // error is sent again 5 s later, while the screen is open.
                                if (errNo == 0) {
                                    String finalResult = jsonObject.getString("result");
                                    // While resumed, polling starts right away with the returned
                                    // id; otherwise the id is kept so that onResume can start it.
                                    if (mResumed) {
                                        stopAndInitTimer(finalResult);
                                    } else {
                                        currentIsertId = finalResult;
                                    }
                                } else if (errNo == 1) {
                                    showAlertLoginOtherPlaceDialog();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            super.onError(ex, isOnCallback);
                            // Each failure schedules exactly one more attempt, and the isFinishing
                            // check ends the retries once the screen is closing.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isFinishing()) {
                                        sendLearnRecord();
                                    }
                                }
                            }, 5000);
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

    /**
     * timer and timerTask are created together in initTimer and cleared together in stopTimer.
     */
    private Timer timer;
    /**
     * Insert id from the last learn record, kept so onResume can restart polling. It is set to
     * null when a login elsewhere is found, so polling is not restarted.
     */
    private String currentIsertId;
    /**
     * True between onResume and onPause; it decides whether a new insert id starts polling at
     * once.
     */
    private boolean mResumed;

    private TimerTask timerTask;

    /**
     * 停止计时器
     */
    protected void stopTimer() {
        // A cancelled java.util.Timer cannot schedule new tasks, so the fields are cleared and
        // initTimer always creates a fresh one.
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * 检查是否在别处登录
     */
    protected void checkIsUsrLoginInOtherPlace(final String insertId) {
        // Nothing is sent while logged out; the timer keeps firing, but each run returns here.
        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }
        ParametersPost entity = new ParametersPost(getString(R.string.edu_api) + "repeatLogin");
        entity.addParameter("insert_id", insertId);
        entity.addParameter("uid", ApplicationEx.getInstance().getUid());
        entity.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(this, "repeatLogin", getString(R.string.secrectKey), entity,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            int errNo = jsonObject.getInt("errNo");
                            // Only errNo 1 acts: polling stops and the stored id is cleared before
                            // the dialog shows, so onResume will not restart the check. Other
                            // errNo values change nothing here.
                            if (errNo == 1) {
                                stopTimer();
                                currentIsertId = null;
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

    public void stopAndInitTimer(String insertId) {
        stopTimer();
        initTimer(insertId);
    }

    /**
     * Records the id and schedules the check on a new Timer, whose task runs on the timer's own
     * background thread. For example, the first check runs at 5 s, then at 125 s, 245 s and so on
     * until stopTimer.
     */
    protected void initTimer(final String insertId) {
        currentIsertId = insertId;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                checkIsUsrLoginInOtherPlace(insertId);
            }
        };
        // 5秒后开始，每120秒重复
        timer.schedule(timerTask, 5000, 120000);
    }

    private AlertDialog alertDialog;

    /**
     * 显示异地登录弹出框
     */
    private void showAlertLoginOtherPlaceDialog() {

        // The dialog appears at once, while the player is torn down 2000 ms later. The player is
        // released only if it is still playing at that moment, but the container is emptied either
        // way.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ccVideoView != null) {
                    if (ccVideoView.isPlaying()) {
                        ccVideoView.onPause();
                        ccVideoView.onDestroy();
                        ccVideoView = null;
                    }
                }

                if (videoContainer != null) {
                    videoContainer.removeAllViews();
                }
            }
        }, 2000);

        alertDialogforloggin();

    }

    private void alertDialogforloggin() {
        // The dialog has no title and cannot be cancelled, so pressing the button is the only way
        // out. The button logs out, sets isLogin in MainActivity.resultBundle and finishes this
        // screen.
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
                        MainActivity.resultBundle.putBoolean("isLogin", true);
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }


    /**
     * The report callbacks pass the player's values on with this screen's lesson and part ids,
     * which are null for the short intent form.
     */
    @Override
    public void startServiceReportSpeed(float playSpeed) {
        MediaPlayReportService.reportSpeed(this, mPlayLessonId, mPlayPartId, playSpeed);
    }

    @Override
    public void startServiceReportSeek(String currentPosition, String seekPosition) {
        MediaPlayReportService.reportSeek(this, mPlayLessonId, mPlayPartId, currentPosition,
                seekPosition);
    }

    @Override
    public void startServiceReportPause(String currentPosition) {
        MediaPlayReportService.reportPause(this, mPlayLessonId, mPlayPartId, currentPosition);
    }

    @Override
    public void startServiceReportResume(String currentPosition) {
        MediaPlayReportService.reportResume(this, mPlayLessonId, mPlayPartId, currentPosition);
    }

    /**
     * Lesson time is reported only when logged in, and it also carries the lesson name and the
     * video title.
     */
    public void startServiceUpdateUserLessonTime(long playTime) {
        if (ApplicationEx.getInstance().isLogin()) {
            MediaPlayReportService.reportUserLessonTime(this, mPlayLessonId, mPlayPartId, mPlayLessonName,
                    mPlayName, playTime);
        }
    }

}
