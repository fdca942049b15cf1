/*
 * Uploads offline learning records that are stored as one string under the ReportLog preference,
 * once per handled intent when that string is non-empty. The post runs on a one-shot Timer,
 * delayed 1 s when there is no network. Each network failure retries through the shared
 * connectTimesLog counter, for at most three sends. A reply with errNo 0 empties ReportLog, so the
 * next run sends nothing.
 */
package com.dranemex.eduvideo.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 上报离线学习记录的Service
 */
public class NetChangePostService extends IntentService {

    public NetChangePostService() {
        super("NetChangePostService");
    }

    /**
     * Counts sends across retries for this service instance; it is raised in the timer task just
     * before each post.
     */
    private int connectTimesLog = 0;

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String reportLog = SharePreferencesUtils.getString(this, "ReportLog");
        if (!TextUtils.isEmpty(reportLog)) {
            postSendLearnRecord(this, reportLog);
        }

    }

    /**
     * 将学习记录上报
     */
    private void postSendLearnRecord(final Context context, final String list) {
        if (connectTimesLog >= 3) {//最多重发3次请求
            return;
        }
        //没网络1s后重发
        long timer = 0;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            timer = 1000;
        }

        final ParametersPost parameters = new ParametersPost(context.getString(R.string.edu_api) + "offLineAppReportLog");
        parameters.addParameter("list", list);
        // The zlid is read from the application's current user, and getUserInfo() is dereferenced
        // directly, so a user must be set when this runs.
        parameters.addParameter("zlid", ApplicationEx.getInstance().getUserInfo().getZlid());
        final HttpCallBack<String> learnRecordCallBack = new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject obj;
                try {
                    obj = new JSONObject(result);
                    // getInt throws if errNo is missing or not numeric; the catch only logs it,
                    // and the records stay stored for a later run.
                    int errNo = obj.getInt("errNo");
                    if (errNo == 0) {
                        // Only a confirmed upload clears the stored records; an error reply keeps
                        // them and triggers no retry.
                        SharePreferencesUtils.putString(context, "ReportLog", "");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                // Retries with the same list. For example, failed sends 1 and 2 trigger sends 2
                // and 3; after a third failure the counter is 3 and no more sends are made.
                if (connectTimesLog < 3) {
                    postSendLearnRecord(context, list);
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                super.onCancelled(cex);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };

        final Timer learnRecordTimer = new Timer();
        learnRecordTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The counter is raised before the post, and the timer is cancelled after it, so
                // the timer's thread ends after this one run.
                connectTimesLog++;
                DranemexHttp.Post(context, "offLineAppReportLog", context.getString(R.string.secrectKey), parameters, learnRecordCallBack);
                learnRecordTimer.cancel();
            }
        }, timer);
    }


}
