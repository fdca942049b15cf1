/*
 * Stand-in for JCore's JCoreInterface (cn.jiguang.api): only the wake switch this app sets, kept as
 * a setting (nothing wakes the app here).
 */
package cn.jiguang.api;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCoreInterface {

    public static void setWakeEnable(Context context, boolean enable) {
        JPushInterface.settings(context).edit().putBoolean("wake", enable).apply();
    }
}
