/*
 * Reports video playback events and watch time to the server off the main thread. The static
 * report methods pack lesson and part ids plus action-specific extras into an explicit Intent
 * whose action names the event, then start the service. onHandleIntent routes speed, seek, pause
 * and resume to uploadPlayInfo, which posts to record_player. The lesson-time action goes to
 * uploadUserLessonTime, which posts to getUserlessontime and only when a user is signed in. Both
 * posts pass the secrectKey string resource, and neither response is inspected.
 */
package com.dranemex.eduvideo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;

/**
 * 服务上报视频播放信息到服务器
 */
public class MediaPlayReportService extends IntentService {

    /**
     * 速度变化
     */
    public static final String ACTION_SPEED = "speed";
    /**
     * 位置变化
     */
    public static final String ACTION_SEEK = "seek";
    /**
     * 暂停
     */
    public static final String ACTION_PAUSE = "pause";
    /**
     * 重新播放
     */
    public static final String ACTION_RESUME = "resume";

    /**
     * 上报用户使用视频时长的Action
     */
    public static final String ACTION_UPDATE_LESSON_TIME = "update_lesson_time";

    /**
     * Extra keys shared by the static starters and the handlers; each starter writes a subset of
     * them.
     */
    public static final String EXTRA_KEY_LESSON_ID = "extra_key_lesson_id";
    public static final String EXTRA_KEY_PART_ID = "extra_key_part_id";
    public static final String EXTRA_KEY_SPEED = "extra_key_speed";
    public static final String EXTRA_KEY_START_TIME = "extra_key_start_time";
    public static final String EXTRA_KEY_END_TIME = "extra_key_end_time";
    public static final String EXTRA_KEY_LESSON_NAME = "extra_key_lesson_name";
    public static final String EXTRA_KEY_PART_NAME = "extra_key_part_name";
    public static final String EXTRA_KEY_LESSON_TIME = "extra_key_user_time";

    /**
     * Written in onHandleIntent just before uploadPlayInfo reads it; IntentService handles one
     * intent at a time, so it always belongs to the current intent.
     */
    private String intentAction;

    public MediaPlayReportService() {
        super("MediaPlayReportService");
    }

    /**
     * 启动服务上报播放视频停留时间
     */
    public static void reportUserLessonTime(Context context, String lessonId, String partId, String lessonName, String partName, long userTime) {
        Intent intent = new Intent(context, MediaPlayReportService.class);
        intent.setAction(MediaPlayReportService.ACTION_UPDATE_LESSON_TIME);
        intent.putExtra(EXTRA_KEY_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_KEY_PART_ID, partId);
        intent.putExtra(EXTRA_KEY_LESSON_NAME, lessonName);
        intent.putExtra(EXTRA_KEY_PART_NAME, partName);
        // Stored as a long extra and read back with getLong.
        intent.putExtra(EXTRA_KEY_LESSON_TIME, userTime);
        context.startService(intent);
    }

    /**
     * 启动服务上报播放速度变化
     */
    public static void reportSpeed(Context context, String lessonId, String partId, float speed) {
        Intent intent = new Intent(context, MediaPlayReportService.class);
        intent.setAction(MediaPlayReportService.ACTION_SPEED);
        intent.putExtra(EXTRA_KEY_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_KEY_PART_ID, partId);
        // Stored as a float extra and read back with getFloat.
        intent.putExtra(EXTRA_KEY_SPEED, speed);
        context.startService(intent);
    }

    /**
     * 启动服务上报播放位置Seek
     */
    public static void reportSeek(Context context, String lessonId, String partId, String startTime, String endTime) {
        Intent intent = new Intent(context, MediaPlayReportService.class);
        intent.setAction(MediaPlayReportService.ACTION_SEEK);
        intent.putExtra(EXTRA_KEY_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_KEY_PART_ID, partId);
        intent.putExtra(EXTRA_KEY_START_TIME, startTime);
        intent.putExtra(EXTRA_KEY_END_TIME, endTime);
        context.startService(intent);
    }

    /**
     * 启动服务上报视频无法播放停留时间
     */
    public static void reportPause(Context context, String lessonId, String partId, String endTime) {
        Intent intent = new Intent(context, MediaPlayReportService.class);
        intent.setAction(MediaPlayReportService.ACTION_PAUSE);
        intent.putExtra(EXTRA_KEY_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_KEY_PART_ID, partId);
        // The endTime argument is stored under EXTRA_KEY_START_TIME, so uploadPlayInfo sends it as
        // startTime.
        intent.putExtra(EXTRA_KEY_START_TIME, endTime);
        context.startService(intent);
    }

    /**
     * 启动服务上报视频可以播放时间线
     */
    public static void reportResume(Context context, String lessonId, String partId, String startTime) {
        Intent intent = new Intent(context, MediaPlayReportService.class);
        intent.setAction(MediaPlayReportService.ACTION_RESUME);
        intent.putExtra(EXTRA_KEY_LESSON_ID, lessonId);
        intent.putExtra(EXTRA_KEY_PART_ID, partId);
        intent.putExtra(EXTRA_KEY_START_TIME, startTime);
        context.startService(intent);
    }


    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent or one without an action sends nothing.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        intentAction = intent.getAction();
        // Any action string not listed here falls through the switch and is ignored.
        switch (intentAction) {
            case ACTION_SPEED:
            case ACTION_SEEK:
            case ACTION_PAUSE:
            case ACTION_RESUME:
                uploadPlayInfo(intent);
                break;
            case ACTION_UPDATE_LESSON_TIME:
                // Watch-time reports are dropped when no user is signed in, while the four player
                // actions are sent either way.
                if (ApplicationEx.getInstance().isLogin()) {
                    uploadUserLessonTime(intent);
                }
                break;
        }
    }

    /**
     * 上传播放视频播放时长
     */
    private void uploadUserLessonTime(Intent intent) {
        Bundle bundle = intent.getExtras();
        // Without extras nothing is sent.
        if (bundle == null) {
            return;
        }
        String lessonId = bundle.getString(EXTRA_KEY_LESSON_ID);
        String partId = bundle.getString(EXTRA_KEY_PART_ID);
        String lessonName = bundle.getString(EXTRA_KEY_LESSON_NAME);
        String partName = bundle.getString(EXTRA_KEY_PART_NAME);
        // getLong returns 0 when the extra is missing.
        long lessonTime = bundle.getLong(EXTRA_KEY_LESSON_TIME);

        ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "getUserlessontime");
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("lesson_name", lessonName);
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("usname", ApplicationEx.getInstance().getUserName());
        parametersPost.addParameter("part_id", partId);
        parametersPost.addParameter("part_name", partName);
        // front_min carries the raw userTime value exactly as reportUserLessonTime received it.
        parametersPost.addParameter("front_min", lessonTime);
        parametersPost.addParameter("from_type", "1");
        // width is the x component of the display size returned by DensityUtil.
        parametersPost.addParameter("width", DensityUtil.getDisplaySize(this).x);

        // The callback only calls super, so a failed report is not retried.
        DranemexHttp.Post(this, "getUserlessontime", getString(R.string.secrectKey), parametersPost,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }
                });
    }

    /**
     * 根据播放器状态反馈不同的上报提交信息
     *
     * @param intent intent参数
     */
    private void uploadPlayInfo(Intent intent) {
        // The "0" and 0 defaults survive only when the intent has no extras at all. With a bundle,
        // a missing string key gives null and a missing speed gives 0.0f. Example: a pause intent
        // gives speed 0.0 and endTime null, but neither is sent for pause.
        String lessonId = "0";
        String partUrl = "0";
        float speed = 0;
        String startTime = "0";
        String endTime = "0";

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            lessonId = bundle.getString(EXTRA_KEY_LESSON_ID);
            // partUrl holds the part id, sent as part_id.
            partUrl = bundle.getString(EXTRA_KEY_PART_ID);
            speed = bundle.getFloat(EXTRA_KEY_SPEED);
            startTime = bundle.getString(EXTRA_KEY_START_TIME);
            endTime = bundle.getString(EXTRA_KEY_END_TIME);
        }

        ParametersPost parametersPost = new ParametersPost(getString(R.string.edu_api) + "record_player");
        parametersPost.addParameter("lesson_id", lessonId);
        parametersPost.addParameter("part_id", partUrl);
        // action carries the intent's action string, such as "seek" or "pause".
        parametersPost.addParameter("action", intentAction);

        // Only the fields an action needs are added. Example: seek adds startTime and endTime,
        // pause and resume add startTime only, and speed adds is_speed.
        switch (intentAction) {
            case ACTION_SPEED:
                parametersPost.addParameter("is_speed", speed);
                break;
            case ACTION_SEEK:
                parametersPost.addParameter("startTime", startTime);
                parametersPost.addParameter("endTime", endTime);
                break;
            case ACTION_PAUSE:
                parametersPost.addParameter("startTime", startTime);
                break;
            case ACTION_RESUME:
                parametersPost.addParameter("startTime", startTime);
                break;
        }

        // As with the lesson-time post, the response is not checked.
        DranemexHttp.Post(this, "record_player", getString(R.string.secrectKey), parametersPost,
                new HttpCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                    }
                });
    }

}
