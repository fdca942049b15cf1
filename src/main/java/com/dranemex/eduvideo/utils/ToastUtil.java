/*
 * Shows short toasts through one shared static Toast, so each new toast cancels the one before it
 * instead of queueing behind it. A toast without an icon uses the platform's standard layout. With
 * an icon, a vertical layout with the image above the text is built in code and the toast sits at
 * the centre of the screen. showToastByType maps a kind to an icon and then calls showToast;
 * release cancels the shared toast and drops it.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dranemex.eduvideo.R;

/**
 * One toast at a time. showToast takes an icon drawable (0 or -1 for none); showToastByType takes
 * a kind: -1 failure, 1 success, 2 warning, anything else plain.
 */
public class ToastUtil {
    /**
     * The toast shown most recently, kept so the next call or cancelToast can cancel it; null
     * before the first toast and after release.
     */
    private static Toast sToast;

    private ToastUtil() {
    }

    public static void showToast(Context context, String text) {
        showToast(context, 0, text);
    }

    public static void showToast(Context context, int iconRes, String text) {
        // A screen that has gone (its context null) shows nothing.
        if (context == null) {
            return;
        }
        cancelToast();
        // The toast is built on the application context, so the static field holds no reference to
        // the calling screen.
        Context app = context.getApplicationContext();
        // Any id of 0 or below means no icon, so both 0 and -1 give the plain platform toast.
        if (iconRes <= 0) {
            sToast = Toast.makeText(app, text, Toast.LENGTH_SHORT);
        } else {
            LinearLayout layout = new LinearLayout(app);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(app);
            icon.setImageResource(iconRes);
            TextView textView = new TextView(app);
            textView.setText(text);
            layout.addView(icon);
            layout.addView(textView);
            sToast = new Toast(app);
            sToast.setView(layout);
            sToast.setDuration(Toast.LENGTH_SHORT);
            sToast.setGravity(Gravity.CENTER, 0, 0);
        }
        sToast.show();
    }

    public static void showToastByType(Context context, int type, String text) {
        int icon;
        switch (type) {
            case -1:
                icon = R.drawable.ic_toast_error;
                break;
            case 1:
                icon = R.drawable.ic_toast_success;
                break;
            case 2:
                icon = R.drawable.ic_toast_warning;
                break;
            default:
                // Unknown kinds get icon 0, which showToast shows as a plain toast.
                icon = 0;
        }
        showToast(context, icon, text);
    }

    public static void cancelToast() {
        if (sToast != null) {
            sToast.cancel();
        }
    }

    public static void release() {
        cancelToast();
        sToast = null;
    }
}
