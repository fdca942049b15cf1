package com.dranemex.eduvideo.utils;

import android.content.Context;

/**
 * Facts about the device's screen.
 */
public class GetDeviceInfo {

    /**
     * The screen width in pixels, in the current orientation.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
