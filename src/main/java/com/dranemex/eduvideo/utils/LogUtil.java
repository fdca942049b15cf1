package com.dranemex.eduvideo.utils;

import android.util.Log;

/**
 * Log lines of the older screens under one tag.
 */
public class LogUtil {
    private static final String TAG = "EduVideo";

    private LogUtil() {
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(TAG, tag + " " + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
