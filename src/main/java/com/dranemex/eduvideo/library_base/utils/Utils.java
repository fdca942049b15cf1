package com.dranemex.eduvideo.library_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * 全局工具类: keeps the application context that the static helpers of this package use.
 * MyApplication calls init once at start.
 */
public final class Utils {
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Utils() {
    }

    /**
     * 初始化工具类, keeping the application context of the given one
     */
    public static void init(Context context) {
        Utils.context = context.getApplicationContext();
    }

    /**
     * @throws NullPointerException before init has run
     */
    public static Context getContext() {
        if (context != null) {
            return context;
        }
        throw new NullPointerException("should be initialized in application");
    }
}
