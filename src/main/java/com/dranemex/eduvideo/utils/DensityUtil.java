/*
 * Each conversion reads the display density from the context's resources on every call; the screen
 * measures come from the same DisplayMetrics.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

/**
 * Size conversions and screen measures.
 */
public class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive values to the nearest pixel; e.g. 10 dp at
        // density 2.75 is 27.5, plus 0.5 is 28.0, which gives 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int dp2px(Context context, float dpValue) {
        return dip2px(context, dpValue);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * The screen size in pixels (x wide, y high).
     */
    public static Point getDisplaySize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform's "status_bar_height" dimen; if that resource is not found, the id is
        // 0 and the method returns 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
