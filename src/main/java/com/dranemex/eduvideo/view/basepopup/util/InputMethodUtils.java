/*
 * Brings up the soft keyboard through the system InputMethodManager: for a given view at once, for
 * a context by toggling the keyboard, or for a view after a delay by posting the show call to that
 * view's message queue.
 */
package com.dranemex.eduvideo.view.basepopup.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    /**
     * 显示软键盘
     */
    public static void showInputMethod(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 拉起键盘
     */
    public static void showInputMethod(Context context) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /***
     * 延时显示
     */
    public static void showInputMethod(View view, long delayMillis) {
        // A null view returns quietly, since the delay needs the view to post on.
        if (view == null) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(view);
            }
        }, delayMillis);
    }

}
