/*
 * Stand-in for com.uuzuche.lib_zxing (ZXing wrapper library, not served on Maven Central): its
 * dp-to-pixel helper.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
