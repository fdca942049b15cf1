package com.dranemex.eduvideo.library_base.utils;

import android.widget.Toast;

/**
 * Plain system toasts over the application context kept by Utils.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showShort(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(String message) {
        Toast.makeText(Utils.getContext(), message, Toast.LENGTH_LONG).show();
    }
}
