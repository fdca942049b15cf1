/*
 * Stand-in for the CC video SDK's InitializeManager (com.bokecc.sdk.mobile.play), not served by
 * Maven Central: one per process; initialize() marks the play SDK ready. The stand-in needs no
 * set-up beyond that.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;
    private boolean initialized;

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitializeManager();
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }
}
