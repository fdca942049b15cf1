/*
 * Small conversions for parsing and display: strings to int or long, byte counts to megabytes,
 * milliseconds to an mm:ss label, and dp to pixels. Parse failures print the stack trace and fall
 * back to INVALID (-1) for int and 0 for long.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.ccdownload;

import android.content.Context;

public class ParamsUtil {
    public static final int INVALID = -1;

    public static int getInt(String value) {
        int result;
        try {
            result = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = INVALID;
        }
        return result;
    }

    public static long getLong(String value) {
        // Unlike getInt, an unparsable value yields 0, so a parsed "0" and a failure look the same
        // to the caller.
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String byteToM(long bytes) {
        // Divides twice by 1024 and keeps one decimal in the default locale: 1572864 bytes gives
        // "1.5".
        double megabytes = bytes / 1024.0 / 1024.0;
        return String.format("%.1f", megabytes);
    }

    public static String millisToStrMS(long millis) {
        long totalSeconds = millis / 1000L;
        long minutes = totalSeconds / 60L;
        // Seconds are the remainder after whole minutes, and minutes are never wrapped into hours:
        // 3725000 ms gives "62:05".
        long seconds = totalSeconds - minutes * 60L;
        String text;
        if (minutes < 10L) {
            text = "0" + minutes + ":";
        } else {
            text = minutes + ":";
        }

        if (seconds < 10L) {
            text = text + "0" + seconds;
        } else {
            text = text + seconds;
        }

        return text;
    }

    public static int dpToPx(Context context, int dp) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 10dp at density 2.75
        // is 27.5 + 0.5, giving 28px.
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
