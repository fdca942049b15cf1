/*
 * Builds MaterialDialog instances with the default behavior and a caller-chosen content view, and
 * ties back-key cancelling and outside-touch cancelling to one flag. Neither method shows the
 * dialog, so the caller must call show() on the result.
 */
package com.dranemex.eduvideo.library_base.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dranemex.eduvideo.R;

public class MaterialDialogUtils {
    /**
     * 展示一个加载进度对话框
     */
    public static MaterialDialog showIndeterminateProgressDialog(Context context, String deal, boolean cancelable) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());

        // The loading layout must contain tv_title, which receives the text passed as deal.
        View contentView = LinearLayout.inflate(context, R.layout.dialog_item_loading, null);
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(deal);
        dialog.setContentView(contentView);
        dialog.cancelable(cancelable);
        dialog.cancelOnTouchOutside(cancelable);
        // The listener always returns false, so every key event falls through to default handling
        // and the back key still obeys the cancelable flag.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                event.getAction();
                return false;
            }
        });
        return dialog;
    }

    public static MaterialDialog showCustomDialog(Context context, View contentView, boolean cancelable) {
        MaterialDialog dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
        //修改圆角
        dialog.setCornerRadius$core(16.0f);
        dialog.setContentView(contentView);
        dialog.cancelable(cancelable);
        dialog.cancelOnTouchOutside(cancelable);

        return dialog;
    }
}
