/*
 * Reconciles the signed-in user's downloaded lessons with the server. Each intent reads every
 * local download package for the uid, sends their lesson ids and creation times in seconds to the
 * getIsDelCache endpoint, and walks the reply. Lessons the server flags for deletion are removed
 * from the local database, one event with code 213 posted for each. Other lessons have their
 * expiration time updated when it differs. On API 26 and above the service also runs in the
 * foreground on its own notification channel.
 */
package com.dranemex.eduvideo.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import androidx.annotation.Nullable;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.entity.DelCacheInfo;
import com.dranemex.eduvideo.entity.DownloadInfoPackageNewEntity;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 删除已缓存的视频
 *
 */
public class DelCacheVideoService extends IntentService {
    /**
     * Set to the service itself in the constructor and used for string resources and the HTTP
     * call.
     */
    private Context mContext;

    /**
     * 通知渠道id
     */
    private static final String NOTIFICATION_ID_STRING = "10001";

    /**
     * 前台服务通知id
     */
    private static final int NOTIFICATION_CODE = 10001;

    public DelCacheVideoService() {
        super("DelCacheVideoService");
        mContext = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // 只有在sdk>=26时才有NotificationChannel这个东西要去创建，判断版本，如果大于就进一步处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = null;
            channel = new NotificationChannel(NOTIFICATION_ID_STRING, "视频处理服务", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
            // The channel is created first because the notification is built on its id; below API
            // 26 the service never enters the foreground.
            startForeground(NOTIFICATION_CODE, new Notification.Builder(getApplicationContext(), NOTIFICATION_ID_STRING).build());
        }
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // The intent's contents are ignored; each intent triggers one full sync on IntentService's
        // worker thread, and queued intents run one at a time.
        getOverdueVideoInfo();
    }

    private void getOverdueVideoInfo() {
        // When no user is signed in, nothing is read or sent.
        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }
        ParametersGet parametersPost = new ParametersGet(mContext.getString(R.string.edu_openapi) + "lesson/getIsDelCache");

        final String uid = ApplicationEx.getInstance().getUid();
        parametersPost.addParameter("uid", uid);

        final List<DownloadInfoPackageNewEntity> packages = DownloadDBManager.getAllLessonDownloadPackages(uid);
        // With no local packages there is nothing to reconcile, so no request is made.
        if (packages == null || packages.size() == 0) {
            return;
        }
        // packages is captured by the callback below, which matches the reply against this same
        // list.
        parametersPost.addParameter("cache_lesson", getCacheLessonString(packages));

        DranemexHttp.Get(mContext, parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt returns 0 when errNo is missing, so a reply without that field counts
                    // as success; any parse failure is caught below and only printed, leaving the
                    // database unchanged.
                    if (jsonObject.optInt("errNo") == 0) {
                        List<DelCacheInfo> infos = GsonUtil.jsonToList(jsonObject.optJSONArray("result").toString(),
                                DelCacheInfo.class);

                        updateDelCacheInfos(packages, infos, uid);
                    }
                } catch (Exception e){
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
        });
    }

    /**
     * Builds a JSON array string of lesson_id and creat_time pairs. string1 holds milliseconds and
     * is divided by 1000 into seconds, so "5000" gives creat_time 5; a null string1 gives 0.
     */
    private String getCacheLessonString(List<DownloadInfoPackageNewEntity> packages) {
        JSONArray jsonArray = new JSONArray();
        for (DownloadInfoPackageNewEntity packageEntity : packages) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("lesson_id", packageEntity.getLesson_id());
                long creatTime = 0;
                if (packageEntity.getString1() != null) {
                    // A non-numeric string1 throws NumberFormatException, which the JSONException
                    // handler below does not catch.
                    creatTime = Long.parseLong(packageEntity.getString1()) / 1000;
                }
                jsonObject.put("creat_time", creatTime);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The object is added even if a put failed, so it may lack fields.
            jsonArray.put(jsonObject);
        }
        return jsonArray.toString();
    }

    /**
     * Indexes the reply by lesson_id, where a duplicate id keeps the last entry, then looks up
     * each local package. del == 1 deletes the local record and posts an event with a null
     * payload; any other value only syncs the expiration time.
     */
    private void updateDelCacheInfos(List<DownloadInfoPackageNewEntity> packages, List<DelCacheInfo> infos, String uid) {
        Map<String, DelCacheInfo> delCacheInfoMap = new HashMap<>();
        for (DelCacheInfo info : infos) {
            delCacheInfoMap.put(info.getLesson_id(), info);
        }

        for (DownloadInfoPackageNewEntity packageEntity : packages) {
            DelCacheInfo cacheInfo = delCacheInfoMap.get(packageEntity.getLesson_id());
            if (cacheInfo.getDel() == 1) {
                DownloadDBManager.deleteLessonDownloadPackageInfo(uid, packageEntity.getLesson_id());
                EventBus.getDefault().post(new EventBusMessage<DownloadInfoPackageNewEntity>(213, null));
            } else {
                // Writes to the database only when the server's expiration time differs from the
                // stored one.
                if (!packageEntity.getExpiration_time().equals(cacheInfo.getExpiration_time())) {
                    DownloadDBManager.updateLessonDownloadPackageExpirationTime(uid, cacheInfo.getLesson_id(), cacheInfo.getExpiration_time());
                }
            }
        }
    }

}
