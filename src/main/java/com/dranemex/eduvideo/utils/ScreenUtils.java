/*
 * Reads screen size, orientation and navigation bar height from the context's resources, splits
 * the screen into left and right halves for touch positions, and switches full screen on an
 * activity's window.
 */
package com.dranemex.eduvideo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen measures, orientation and full-screen switching.
 */
public class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Pixels in the current orientation, so width and height swap on rotation.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE. */
    public static int getOrientation(Context context) {
        return context.getResources().getConfiguration().orientation;
    }

    /**
     * The split is at integer width / 2: with width 1080, x 539 is left and x 540 is right, so
     * isInRight is the exact complement and every x lands in one half.
     */
    public static boolean isInLeft(Activity activity, int x) {
        return x < getWidth(activity) / 2;
    }

    public static boolean isInRight(Activity activity, int x) {
        return x >= getWidth(activity) / 2;
    }

    public static int getNavigationBarHeight(Context context) {
        // Looks up the system's navigation_bar_height dimension by name; gives 0 when the platform
        // defines none.
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Hides (or shows again) the status bar of the window. */
    public static void showFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

}
