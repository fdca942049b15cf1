/*
 * Stand-in for com.yanzhenjie.permission (AndPermission 1.x). Central's 1.1.2 is built on the
 * support library (its Fragment overloads name android.support.v4.app.Fragment), which this app
 * does not have, so it can't be called with the androidx screens. The listener form of a request's answer.
 */
package com.yanzhenjie.permission;

import androidx.annotation.NonNull;

import java.util.List;

public interface PermissionListener {
    void onSucceed(int requestCode, @NonNull List<String> grantPermissions);

    void onFailed(int requestCode, @NonNull List<String> deniedPermissions);
}
