package com.dranemex.eduvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.network.config.ApiConfig;

/**
 * Facts about this device and app that the older screens send along or lay out by.
 */
public class SystemUtils {
    private SystemUtils() {
    }

    /** The screen size in pixels. */
    public static Point getSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /** The whole display size, system bars included. */
    public static Point getRealSize(Activity activity) {
        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);
        return point;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getSystem(Context context) {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The app's version name, or "" when it can't be read. */
    public static String getVersion(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Free bytes on external storage. */
    public static long getAvailableSize() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes();
    }

    /** The address of a user's avatar on the account server. */
    public static String getAvatarByUid(String uid) {
        return HttpUrlUtil.getInstance().adapt(ApiConfig.ApiUrl.BASE_PASS_PORT + "avatar/" + uid + "/big");
    }

    /** The status bar's height in px, 0 when the system has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
