package com.dranemex.eduvideo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Polls the message server every 30 seconds and publishes the unread message and notification
 * counts.
 */
public class MessageService extends Service {

    private boolean isRun = true;

    @Override
    public void onCreate() {
        super.onCreate();
        asyncSendPerson();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY makes the system recreate the service after it is killed. onCreate then
        // starts a fresh polling thread.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The polling loop sees this only after its current 30-second sleep, so one more request
        // can go out after destroy.
        isRun = false;
    }

    public void asyncSendPerson() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first poll runs immediately. While logged out each pass sends nothing,
                    // but the loop keeps running.
                    while (isRun) {
                        getNewCountForMobile();
                        Thread.sleep(30 * 1000);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * Counts go out twice: as the com.dranemex.eduvideo.newcount broadcast and as EventBus event
     * 207. Both use the keys msgNum and remindNum.
     */
    protected void sendContentBroadcast(int messageCount, int notifyCount) {
        Intent intent = new Intent();
        intent.setAction("com.dranemex.eduvideo.newcount");
        intent.putExtra("msgNum", messageCount);
        intent.putExtra("remindNum", notifyCount);
        sendBroadcast(intent);
        EventBus.getDefault().post(new EventBusMessage<>(207, null)
                .setMessage("msgNum", messageCount).setMessage("remindNum", notifyCount));
    }

    /**
     * 每30秒调用一次，获取消息和通知的数量
     */
    private void getNewCountForMobile() {
        if (!ApplicationEx.getInstance().isLogin()) {
            return;
        }
        ParametersPost parametersPost = new ParametersPost(getString(R.string.message_api) + "getnewCountForMobile");
        DranemexHttp.Post(MessageService.this, "getnewCountForMobile", getString(R.string.secrectKey_message), parametersPost,
                new HttpCallBack<String>() {

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // A nonzero errNo broadcasts 0 and 0 so listeners reset their counts.
                            // A missing count field throws JSONException, which is caught without
                            // broadcasting.
                            if (jsonObject.optInt("errNo") == 0) {
                                JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                                int messageCount = jsonObject1.getInt("message_count");
                                int notifyCount = jsonObject1.getInt("notify_count");
                                // With errNo 0, nothing is sent when both counts are 0, so
                                // listeners keep the last nonzero values.
                                if (messageCount + notifyCount > 0)
                                    sendContentBroadcast(messageCount, notifyCount);
                            } else
                                sendContentBroadcast(0, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                    }

                });
    }
}
