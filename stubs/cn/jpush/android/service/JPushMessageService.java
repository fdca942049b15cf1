/*
 * Stand-in for JPush's JPushMessageService (cn.jpush.android.service): the service (declared with
 * action cn.jpush.android.intent.SERVICE_MESSAGE) whose callbacks the push SDK calls. The stand-in
 * JPushInterface calls onAliasOperatorResult on it after setAlias/deleteAlias.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public class JPushMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }
}
