/*
 * Stand-in for the CC live SDK's DWLiveEngine (com.bokecc.sdk.mobile.live), not served by Maven
 * Central: init() creates the one engine of the process; getInstance() is null before that.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;

public class DWLiveEngine {
    private static DWLiveEngine instance;

    private DWLiveEngine() {
    }

    public static synchronized void init(Context context, boolean isDebug, boolean logToFile) {
        if (instance == null) {
            instance = new DWLiveEngine();
        }
    }

    public static DWLiveEngine getInstance() {
        return instance;
    }
}
