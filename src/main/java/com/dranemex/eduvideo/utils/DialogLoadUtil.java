/*
 * showLoadDialog builds the dialog, shows it and returns it; the caller keeps that reference and
 * later passes it to hideLoadDialog to close it.
 */
package com.dranemex.eduvideo.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog of the older screens: a spinner with an optional message.
 */
public class DialogLoadUtil {
    private DialogLoadUtil() {
    }

    public static Dialog showLoadDialog(Context context, String text) {
        Dialog dialog = new Dialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int pad = DensityUtil.dip2px(context, 16);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        // With null or empty text, the dialog shows only the spinner.
        if (!TextUtils.isEmpty(text)) {
            TextView textView = new TextView(context);
            textView.setText(text);
            layout.addView(textView);
        }
        dialog.setContentView(layout);
        // The back key can cancel the dialog, but a touch outside it cannot.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public static void hideLoadDialog(Dialog dialog) {
        // A null or already closed dialog is ignored, so hiding twice does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
