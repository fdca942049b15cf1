/*
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android.service): the older form of the
 * callback class, a receiver (declared with action cn.jpush.android.intent.RECEIVE_MESSAGE). The
 * stand-in JPushInterface calls onAliasOperatorResult on it after setAlias/deleteAlias; nothing
 * arrives as a broadcast.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
