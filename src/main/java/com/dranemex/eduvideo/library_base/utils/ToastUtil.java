/*
 * Shows centered short toasts, with or without an icon, through a single static toast that each
 * new call cancels and replaces. showToastByType maps a ToastType to a drawable and passes it on
 * to the icon variant. Each toast is built from the application context with a freshly inflated
 * layout. cancelToast hides and drops the current toast, while release only drops the reference.
 */
package com.dranemex.eduvideo.library_base.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.dranemex.eduvideo.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ToastUtil {
    /**
     * 警告
     */
    public final static int WARNING = 0;
    /**
     * 成功
     */
    public final static int SUCCESS = 1;
    /**
     * 失败
     */
    public final static int FAIL = -1;
    /**
     * 微笑
     */
    public final static int SMILE = 2;
    /**
     * 收藏
     */
    public final static int COLLECT_TRUE = 3;
    /**
     * 取消收藏
     */
    public final static int COLLECT_FALSE = -3;
    /**
     * The IntDef only lets lint check callers at build time; with source retention any int can
     * arrive at runtime, and getDrawable then falls back to the warning icon.
     */
    @IntDef({WARNING, SUCCESS, FAIL, SMILE, COLLECT_TRUE, COLLECT_FALSE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ToastType {
    }

    /**
     * Holds the last toast shown so the next call can cancel it; it is built from the application
     * context rather than the caller's context.
     */
    private static Toast mToast;

    /**
     * Example: SUCCESS (1) maps to base_ic_toast_ok, and that icon is shown beside the message.
     */
    public static Toast showToastByType(Context context, @ToastType int type, String message) {
        return showToast(context, getDrawable(type), message);
    }

    public static Toast showToast(Context context, String message) {
        // A null context or a null or empty message shows nothing and returns null.
        if (null != context && !TextUtils.isEmpty(message)) {
            // 创建Toast
            if (mToast == null) {
                Context applicationContext = context.getApplicationContext();
                mToast = new Toast(applicationContext);
                LayoutInflater inflate = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mToast.setView(inflate.inflate(R.layout.base_layout_nopic_toast, null));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                // Cancelling the previous toast makes a new message replace it instead of queueing
                // behind it; apart from this cancel, both branches build the toast the same way.
                mToast.cancel();
                Context applicationContext = context.getApplicationContext();
                mToast = new Toast(applicationContext);
                LayoutInflater inflate = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mToast.setView(inflate.inflate(R.layout.base_layout_nopic_toast, null));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            // tv_message must exist in base_layout_nopic_toast, or this lookup returns null and
            // setText throws.
            TextView tvMessage = mToast.getView().findViewById(R.id.tv_message);
            tvMessage.setText(message);
            mToast.show();
            return mToast;
        } else {
            return null;
        }

    }

    /**
     * Passing 0 as drawableId shows the custom layout with its image hidden.
     */
    public static Toast showToast(Context context, @DrawableRes int drawableId, String message) {
        if (null != context && !TextUtils.isEmpty(message)) {
            // 创建Toast
            if (mToast == null) {
                Context applicationContext = context.getApplicationContext();
                mToast = new Toast(applicationContext);
                LayoutInflater inflate = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mToast.setView(inflate.inflate(R.layout.base_layout_custom_toast, null));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            } else {
                mToast.cancel();
                Context applicationContext = context.getApplicationContext();
                mToast = new Toast(applicationContext);
                LayoutInflater inflate = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mToast.setView(inflate.inflate(R.layout.base_layout_custom_toast, null));
                mToast.setDuration(Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
            }
            View toastView = mToast.getView();
            ImageView ivPic = toastView.findViewById(R.id.iv_pic);
            TextView tvMessage = toastView.findViewById(R.id.tv_message);
            // 0 is never a valid resource id, so it means no icon. A fresh view is inflated on
            // each call, so GONE does not carry over to later toasts.
            if (drawableId!=0) {
                // The drawable is resolved with the caller's context, so that context's theme
                // applies.
                ivPic.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
            } else {
                ivPic.setVisibility(View.GONE);
            }
            tvMessage.setText(message);
            mToast.show();
            return mToast;
        } else {
            return null;
        }
    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        if (null != mToast) {
            // Clearing the field makes the next show call take the creation branch without a
            // cancel.
            mToast.cancel();
            mToast = null;
        }
    }

    public static void release() {
        // The reference is dropped without cancelling, so a toast already on screen stays until
        // its duration ends.
        mToast = null;
    }

    private static @DrawableRes
    int getDrawable(@ToastType int type) {
        switch (type) {
            case WARNING:
                return R.drawable.base_ic_toast_warning;
            case SUCCESS:
                return R.drawable.base_ic_toast_ok;
            case FAIL:
                return R.drawable.base_ic_toast_cancel;
            case SMILE:
                return R.drawable.base_ic_toast_face;
            case COLLECT_TRUE:
                // Example: COLLECT_TRUE (3) maps to base_red_shou_cang, while COLLECT_FALSE (-3)
                // maps to base_video_lesson_collect.
                return R.drawable.base_red_shou_cang;
            case COLLECT_FALSE:
                return R.drawable.base_video_lesson_collect;
        }
        // Any value outside the six constants reaches this line and gets the warning icon.
        return R.drawable.base_ic_toast_warning;
    }
}
