/*
 * Stand-in for com.yanzhenjie.permission (AndPermission 1.x). Central's 1.1.2 is built on the
 * support library (its Fragment overloads name android.support.v4.app.Fragment), which this app
 * does not have, so it can't be called with the androidx screens. The entry points: a request from a screen, and the refused-permission dialog.
 */
package com.yanzhenjie.permission;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class AndPermission {
    private AndPermission() {
    }

    public static Request with(Activity activity) {
        return new Request(activity, activity instanceof FragmentActivity
                ? ((FragmentActivity) activity).getSupportFragmentManager() : null);
    }

    /** A request from a view's context: the screen it belongs to asks. */
    public static Request with(Context context) {
        Context c = context;
        while (c instanceof android.content.ContextWrapper && !(c instanceof Activity)) {
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            return with((Activity) c);
        }
        return new Request(context, null);
    }

    public static Request with(Fragment fragment) {
        return new Request(fragment.requireContext(), fragment.getChildFragmentManager());
    }

    public static SettingDialog defaultSettingDialog(Context context) {
        return new SettingDialog(context);
    }

    public static SettingDialog defaultSettingDialog(Context context, int requestCode) {
        return new SettingDialog(context);
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment) {
        return new SettingDialog(fragment.requireContext());
    }

    public static SettingDialog defaultSettingDialog(Fragment fragment, int requestCode) {
        return new SettingDialog(fragment.requireContext());
    }
}
