/*
 * Stand-in for MobSDK (com.mob), the base of ShareSDK, which Maven Central does not serve: only the
 * members this app calls. It keeps the application context and the user's answer to the privacy
 * policy; ShareSDK hands out no platform until the policy has been granted.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;
    private static boolean policyGranted;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static void submitPolicyGrantResult(boolean granted) {
        policyGranted = granted;
    }

    public static Context getContext() {
        return context;
    }

    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
