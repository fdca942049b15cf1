/*
 * Stand-in for com.yanzhenjie.permission (AndPermission 1.x). Central's 1.1.2 is built on the
 * support library (its Fragment overloads name android.support.v4.app.Fragment), which this app
 * does not have, so it can't be called with the androidx screens. The dialog that tells the user a permission was refused and offers the app's settings.
 */
package com.yanzhenjie.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingDialog {
    private final Context context;
    private final AlertDialog.Builder builder;

    SettingDialog(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public SettingDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public SettingDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public SettingDialog setPositiveButton(String text) {
        builder.setPositiveButton(text, (d, which) -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        });
        return this;
    }

    public void show() {
        builder.setNegativeButton("取消", null);
        builder.show();
    }
}
