/*
 * Stand-in for com.uuzuche.lib_zxing.activity.CodeUtils (not served on Maven Central): the
 * callback a scan reports to.
 */
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;

public class CodeUtils {
    public interface AnalyzeCallback {
        void onAnalyzeSuccess(Bitmap mBitmap, String result);

        void onAnalyzeFailed();
    }
}
