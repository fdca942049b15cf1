/*
 * Stand-in for the CC video SDK's InitializeManager (com.bokecc.sdk.mobile.play), not served by
 * Maven Central: one per process, initialize() marks the play SDK ready.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;

public class InitializeManager {
    private static InitializeManager instance;
    private final Context context;
    private boolean initialized;

    private InitializeManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized InitializeManager getInstance(Context context) {
        if (instance == null) {
            instance = new InitializeManager(context);
        }
        return instance;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public Context getContext() {
        return context;
    }
}
