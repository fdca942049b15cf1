/*
 * Stand-in for the CC SDK's DensityUtil (com.bokecc.common.utils), not served by Maven Central:
 * dp to pixels by the display density.
 */
package com.bokecc.common.utils;

import android.content.Context;

public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
