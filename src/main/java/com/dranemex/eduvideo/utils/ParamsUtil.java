/*
 * Small helpers for parsing numbers and formatting sizes, times and screen units.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;

public class ParamsUtil {

    public static final int INVALID = -1;

    public static int getInt(String number) {
        int result;

        try {
            result = Integer.parseInt(number);
        } catch (NumberFormatException e) {
            // Input that cannot be parsed, including null, gives -1 here but 0 from getLong.
            result = INVALID;
            e.printStackTrace();
        }

        return result;
    }

    public static long getLong(String number) {
        long result;

        try {
            result = Long.parseLong(number);
        } catch (NumberFormatException e) {
            result = 0L;
            e.printStackTrace();
        }

        return result;
    }

    public static String byteToM(long number) {
        // Converts bytes to mebibytes with one decimal, using the default locale: 1572864 gives
        // 1.5.
        return String.format("%.1f", (number/1024.00d) / 1024.00d);
    }

    public static String millisToStrMS(int intTime) {
        String time = null;
        // Minutes are not capped at 60: 125000 ms gives 02:05, and 3600000 ms gives 60:00.
        int mm  = intTime / (1000*60) ;
        int ss  = (intTime /1000)% 60 ;
        if (mm < 10){
            time = "0"+mm + ":";
        }else{
            time = mm + ":";
        }
        if (ss < 10){
            time += "0"+ss;
        }else{
            time += ss+"";
        }

        return time;
    }

    public static int dpToPx(Context ctx, int dp){
        final float scale = ctx.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 28 px.
        return (int) (dp * scale + 0.5f);
    }

}
