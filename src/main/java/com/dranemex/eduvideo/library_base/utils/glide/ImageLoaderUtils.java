/*
 * Reports whether a request tied to a Context may still go ahead. It returns false only when the
 * Context is, or directly wraps, an Activity that is finishing or destroyed; every other Context
 * returns true.
 */
package com.dranemex.eduvideo.library_base.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

//判断Activity 是否已被销毁
public class ImageLoaderUtils {
    public static boolean assertValidRequest(Context context) {
        if (context instanceof Activity) {
            return !isDestroy((Activity) context);
        } else if (context instanceof ContextWrapper) {
            ContextWrapper contextWrapper = (ContextWrapper) context;
            // Only one layer of wrapping is opened, so a wrapper around another wrapper falls
            // through and returns true.
            if (contextWrapper.getBaseContext() instanceof Activity) {
                Activity activity = (Activity) contextWrapper.getBaseContext();
                return !isDestroy(activity);
            }
        }
        return true;
    }

    private static boolean isDestroy(Activity mActivity) {
        if (mActivity == null) {
            return true;
        } else if (mActivity.isFinishing()) {
            return true;
        } else {
            return mActivity.isDestroyed();
        }
    }
}
