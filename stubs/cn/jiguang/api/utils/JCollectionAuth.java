/*
 * Stand-in for JCore's JCollectionAuth (cn.jiguang.api.utils): the app's consent switch for the
 * push SDK. With auth off, JPushInterface.init registers nothing; turning it on after init
 * registers then. The wake-up switches are kept as settings only: nothing wakes the app here.
 */
package cn.jiguang.api.utils;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        JPushInterface.settings(context).edit().putBoolean("auth", auth).apply();
        if (auth) {
            JPushInterface.registerIfStarted(context);
        }
    }

    public static void enableAutoWakeup(Context context, boolean enable) {
        JPushInterface.settings(context).edit().putBoolean("auto_wakeup", enable).apply();
    }

    public static void enableAppTerminate(Context context, boolean enable) {
        JPushInterface.settings(context).edit().putBoolean("app_terminate", enable).apply();
    }
}
