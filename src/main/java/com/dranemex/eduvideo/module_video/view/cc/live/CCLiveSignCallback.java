/*
 * Handles the answer to a sign-in request for CCLiveActivity. When the result text is present, it
 * stores it as the coins earned and starts the sign-in animation, text timer, voice and animation
 * timer. 200 ms later, on the UI thread, it builds the sign-in dialog on first use and shows it.
 * The callback writes straight into the activity's fields, so it must be created with the activity
 * that owns signDialog. Failures are ignored.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ThreadUtils;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;

class CCLiveSignCallback implements OkHttpCallBack<OpenBean>{
    /**
     * Activity whose sign-in fields and effects this callback drives; it is fixed at construction.
     */
    final CCLiveActivity activity;

    CCLiveSignCallback(CCLiveActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(OpenBean bean) {
        // A null or empty result skips everything, so no coins, animation or dialog appear.
        if (!TextUtils.isEmpty(bean.getResult())) {
            // Integer.parseInt throws NumberFormatException on text such as "" or "1.5". Because
            // that happens before any effect starts, none of the steps below would run.
            activity.signEarnCoin = Integer.parseInt(bean.getResult());
            // 播放签到弹窗动画
            activity.startSignDialogAnimation();
            // 启动签到文字定时任务
            activity.startSignTextTimerTask();
            // 播放签到语音
            activity.playSignVoice();
            // 启动签到动画定时任务
            activity.startSignAnimTimerTask();
            // 延迟显示签到弹窗，首次使用时先创建
            ThreadUtils.runOnUiThreadDelayed(() -> {
                // The dialog is inflated once and reused; later sign-ins only call show.
                if (null == activity.signDialog) {
                    View signView = LayoutInflater.from(activity).inflate(R.layout.item_sign_dialog_layout_fzb, null, false);
                    activity.initSignDialog(signView);
                }
                // This is checked again because initSignDialog may leave signDialog null, and show
                // would then fail.
                if (null != activity.signDialog) {
                    activity.signDialog.show();
                }
            }, 200);}
    }

    @Override
    public void onFail(int code, String msg) {

    }
}
