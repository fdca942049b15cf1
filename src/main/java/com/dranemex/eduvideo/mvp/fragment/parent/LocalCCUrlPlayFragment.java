/*
 * Plays a local video file in this fragment and, if the network is up when the view is built,
 * reports a learning record to the server and then keeps asking whether the account has logged in
 * somewhere else. initData reads the arguments that the Bundle form of newIntent packs, and
 * initView builds the player and calls sendLearnRecord. On success that call gets an insert_id,
 * and stopAndInitTimer starts a Timer that calls checkIsUsrLoginInOtherPlace with it. An errNo of
 * 1 from either request runs showAlertLoginOtherPlaceDialog, which tears down the player and
 * forces a new login. onPause stops the timer, onResume restarts it from currentIsertId, and
 * onDestroy stops it and releases the player.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.navigation.Navigation;

import butterknife.BindView;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.ccvideo.play.CCVideoView;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class LocalCCUrlPlayFragment extends BaseFragment {

    /**
     * Argument keys shared by both newIntent builders and initData, so a renamed key must change
     * in all three places.
     */
    private static final String PARAM_PATH = "path";
    private static final String PARAM_PLAY_NAME = "playName";
    private static final String PARAM_UID = "uid";
    private static final String PARAM_PART_ID = "partId";

    @BindView(R.id.videoContainer)
    RelativeLayout videoContainer;

    /**
     * Built once in initView, and set to null in onDestroy or when the login-elsewhere dialog
     * tears it down, so every use checks for null first.
     */
    private CCVideoView ccVideoView;
    private String mPlayUrl;
    private String mPlayName;
    private String mPlayUid;
    private String mPlayPartId;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * insert_id from the last successful record post. It stays empty until the first success, and
     * while empty onResume does not restart polling.
     */
    private String currentIsertId;
    private AlertDialog alertDialog;
    /**
     * Root view kept so the dialog's button can find the NavController after initView has
     * returned.
     */
    private View view;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_local_ccurl_play;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    /**
     * Packs only the path and play name as Intent extras; uid and part id are never set here, and
     * without a part id sendLearnRecord returns at once.
     */
    public static Intent newIntent(Context packageContext, String path, String playName) {
        Intent intent = new Intent(packageContext, LocalCCUrlPlayFragment.class);
        intent.putExtra(PARAM_PATH, path);
        intent.putExtra(PARAM_PLAY_NAME, playName);

        return intent;
    }

    /**
     * Builds the argument Bundle that initData reads. The part id it carries decides whether
     * sendLearnRecord reports anything at all.
     */
    public static Bundle newIntent(Context packageContext, String path, String playName, String uid,String mPart_id){
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_PATH,path);
        bundle.putString(PARAM_PLAY_NAME,playName);
        bundle.putString(PARAM_UID,uid);
        bundle.putString(PARAM_PART_ID,mPart_id);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set at creation and again on each onResume, because onPause
        // clears it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {  //获取跳转过来的Bundle数据
        Bundle bundle = getArguments();
        if (bundle != null) {
            mPlayUrl = bundle.getString(PARAM_PATH);
            mPlayName = bundle.getString(PARAM_PLAY_NAME);
            mPlayUid = bundle.getString(PARAM_UID);
            mPlayPartId = bundle.getString(PARAM_PART_ID);
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        this.view = view;
        // The null check keeps a second player from being built if initView runs again on the same
        // instance. The container is emptied first so only one player view is attached.
        if (ccVideoView == null) {
            ccVideoView = new CCVideoView.Builder().with(getContext()).setActivity(getActivity())
                    .setPath(mPlayUrl).setLocalPlay(true).setSinglePay(true).onCreate();
            ccVideoView.setTitle(mPlayName);
            videoContainer.removeAllViews();
            videoContainer.addView(ccVideoView);
        }
        // Reporting, and with it the login-elsewhere polling, starts only if the network is up at
        // this moment; nothing retries later from here.
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            sendLearnRecord();
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer first stops any more polls from being scheduled before the player
        // is released.
        stopTimer();
        if (ccVideoView != null) {
            ccVideoView.onDestroy();
            ccVideoView = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (ccVideoView != null) {
            ccVideoView.onPause();
        }
        // No polling happens while the fragment is paused; onResume starts it again with
        // currentIsertId.
        stopTimer();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (ccVideoView != null) {
            ccVideoView.onResume();
        }
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (!TextUtils.isEmpty(currentIsertId)) {
            // stopAndInitTimer cancels any old timer first, so repeated resumes never stack
            // timers, and the first check comes 5 s after resuming.
            stopAndInitTimer(currentIsertId);
        }
    }

    /**
     * Posts uid, part_id and zlid to updateAppReportLog. errNo 0 means "result" holds the
     * insert_id and polling starts; errNo 1 shows the login dialog; any other errNo, or a reply
     * that is not valid JSON, changes nothing.
     */
    public void sendLearnRecord() {
        if (TextUtils.isEmpty(mPlayPartId) || TextUtils.isEmpty(mPlayPartId)) {
            return;
        }

        // The endpoint URL is the edu_api string resource with the method name appended.
        ParametersPost ppb = new ParametersPost(getString(R.string.edu_api) + "updateAppReportLog");
        ppb.addParameter("uid", mPlayUid);
        ppb.addParameter("part_id", mPlayPartId);
        ppb.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());

        DranemexHttp.Post(getContext(), "updateAppReportLog", getString(R.string.secrectKey), ppb, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int errNo = json.getInt("errNo");
                    if (errNo == 0) {
                        JSONObject jo = json;
                        String insert_id = jo.getString("result");
                        //开始记录学习记录之前，先停止在线检查账号的定时任务
                        stopAndInitTimer(insert_id);
                    } else if (errNo == 1) {//重复登录
                        showAlertLoginOtherPlaceDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // A failed send is tried again 5 s later, while the fragment is still added.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAdded()) {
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

    /**
     * Works even when no timer exists, because the null check skips cancel. A cancelled Timer
     * cannot be scheduled again, so initTimer always makes a new one.
     */
    protected void stopTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        timerTask = null;
    }

    /**
     * 发送学习记录以后会得到一个学习记录 insert_id,这时候要另外开一个任务，定时检查账号是否在别处登录
     */
    protected void checkIsUsrLoginInOtherPlace(final String insert_id) {
        //登录过的时候再进行检查!!!
        if (!ApplicationEx.getInstance().isLogin()){
            return ;
        }
        // Runs on the Timer's own thread. Only errNo 1 leads to action; other replies and errors
        // are dropped, and the next tick simply asks again.
        ParametersPost ppb = new ParametersPost(getString(R.string.edu_api) + "repeatLogin");
        ppb.addParameter("insert_id", insert_id);
        ppb.addParameter("uid", ApplicationEx.getInstance().getUid());
        ppb.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        DranemexHttp.Post(getContext(), "repeatLogin", getString(R.string.secrectKey), ppb, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject json = new JSONObject(result);
                    int errNo = json.getInt("errNo");
                    if (errNo == 1) {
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
     * 结束任务并开启检查任务
     */
    public void stopAndInitTimer(String insert_id) {
        // Without the cancel, the old Timer thread would keep polling with the old insert_id
        // alongside the new one.
        stopTimer();
        initTimer(insert_id);
    }

    protected void initTimer(final String insert_id) {
        // Saved so that onResume can restart polling with the same id after onPause cancelled it.
        this.currentIsertId = insert_id;
        this.timer = new Timer();
        this.timerTask = new TimerTask() {
            @Override
            public void run() { // 每两分钟检查一次,启动timer后5秒进行第一次检查
                checkIsUsrLoginInOtherPlace(insert_id);
            }
        };
        // A delay of 5000 ms and a period of 120000 ms give checks at 5 s, 125 s, 245 s and so on
        // after each start.
        this.timer.schedule(timerTask, 5000, 1000 * 120);
    }


    /**
     * 显示账号别处登录的弹窗，并停止视频的播放
     */
    private void showAlertLoginOtherPlaceDialog() {
        // The player is torn down 2 s after the dialog appears, and only if it is still playing; a
        // paused player stays held until onDestroy.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //别处登录时先暂停播放再退出登录
                if (ccVideoView != null && ccVideoView.isPlaying()) {
                    ccVideoView.onPause();
                    ccVideoView.onDestroy();
                    ccVideoView = null;
                }
                // The container is emptied either way, so even a kept, paused player is taken off
                // the screen.
                videoContainer.removeAllViews();
            }
        }, 2000);
        alertDialogforloggin();
    }

    // 重新登录提示框
    private void alertDialogforloggin() {

        // The dialog cannot be cancelled, so its button is the only way out: it logs out, opens
        // LoginActivity and pops this fragment off the navigation stack.
        alertDialog = new AlertDialog.Builder(getContext())
                .setContentView(R.layout.dialog_only_ok)
                .setViewVisible(R.id.dialog_title, false)
                .setText(R.id.ok, "重新登录")
                .setText(R.id.dialog_message, getString(R.string.repeat_login_msg))
                .setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        loginOutWithoutFinish();

                        //跳转回登录界面
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        Navigation.findNavController(view).navigateUp();
                    }
                })
                .setCancelable(false)
                .show();
    }

}
