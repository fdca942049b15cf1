/*
 * Stand-in for LoadedApkHuaWei (com.llew.huawei.verifier), which Maven Central does not serve. The
 * library works around a limit on registered receivers that only Huawei's own system builds
 * enforce, and leaves every other device as it is. This host is not such a build, so the call
 * changes nothing here.
 */
package com.llew.huawei.verifier;

import android.content.Context;

public class LoadedApkHuaWei {

    public static void hookHuaWeiVerifier(Context context) {
        // No Huawei system build here: nothing to work around.
    }
}
