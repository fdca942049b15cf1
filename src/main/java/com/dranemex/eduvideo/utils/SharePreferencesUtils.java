/*
 * Wraps one private preferences file, "share_data", with typed get and put helpers, each write
 * saved asynchronously through apply. Downloaded-file paths are stored under keys built from a
 * prefix plus the URL, and the chosen subject is read from a fixed key.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The older screens' settings, kept in one preferences file.
 */
public class SharePreferencesUtils {
    private static final String FILE_NAME = "share_data";
    /**
     * Keeps per-URL keys apart from the other settings: a URL u is stored under "local_url_"
     * followed by u.
     */
    private static final String LOCAL_URL_PREFIX = "local_url_";

    private SharePreferencesUtils() {
    }

    /**
     * Opened on every call; the context only locates the file, so any context of the app reaches
     * the same store.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * A missing string reads as "" rather than null; a missing boolean reads as false and a
     * missing long as 0.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    /**
     * The local file saved for a downloaded URL.
     */
    public static void putLocalUrl(Context context, String url, String localPath) {
        putString(context, LOCAL_URL_PREFIX + url, localPath);
    }

    /**
     * Gives "" when nothing was saved for that URL, so callers test for emptiness, not null.
     */
    public static String getLocalUrl(Context context, String url) {
        return getString(context, LOCAL_URL_PREFIX + url, "");
    }

    /**
     * The subject chosen on the subject screen (saved as "subject_id").
     */
    public static String getSubjectId(Context context) {
        return getString(context, "subject_id", "");
    }
}
