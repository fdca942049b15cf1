/*
 * Wraps one Android ProgressDialog that starts with the app's loading string as its message. A
 * caller gets an instance from the static factory, chains setters that each return the same
 * manager, and then calls show(). show() hands back the underlying dialog, so the caller can later
 * close it through the static dismiss helper.
 */
package com.dranemex.eduvideo.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.dranemex.eduvideo.R;

/**
 * 进度对话框的管理
 */
public class DialogProgressManager {

    /**
     * Every setter configures this dialog; calling get(Context) again replaces it with a fresh one
     * and drops any earlier settings.
     */
    private ProgressDialog mDialog;

    public static DialogProgressManager getDialogProgress(Context context) {
        return new DialogProgressManager(context);
    }

    private DialogProgressManager(Context c) {
        get(c);
    }

    public DialogProgressManager get(Context context) {
        //创建Dialog对象
        createDialog(context);
        return this;
    }

    /**
     * 创建Dialog对象
     */
    private void createDialog(Context context) {
        mDialog = new ProgressDialog(context);
        //设置中间显示的文字，这样就完成了 loading 的需求
        mDialog.setMessage(context.getString(R.string.loading));
    }


    /**
     * 设置文案
     */
    public DialogProgressManager setMessage(String content) {
        // Null or empty text keeps the current message, so the loading default stays.
        if (!TextUtils.isEmpty(content)) {
            mDialog.setMessage(content);
        }
        return this;
    }

    /**
     * 设置是否支持物理返回键取消
     */
    public DialogProgressManager setCancelable(boolean cancel) {
        mDialog.setCancelable(cancel);
        return this;
    }

    /**
     * 设置Dialog取消的监听
     */
    public DialogProgressManager setOnCancelListener(DialogInterface.OnCancelListener l) {
        mDialog.setOnCancelListener(l);
        return this;
    }

    // 关闭对话框
    public static void dismiss(ProgressDialog dialog) {
        // Accepts null and dialogs that are not on screen, so callers can call it without checking
        // first.
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 显示对话框
     */
    public ProgressDialog show() {
        // A dialog that is already visible is dismissed before it is shown again.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog.show();
        return mDialog;
    }
}
