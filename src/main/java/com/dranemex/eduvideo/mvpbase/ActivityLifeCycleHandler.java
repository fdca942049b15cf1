/*
 * Keeps a count of activities that are started but not yet stopped, and reports the app as in the
 * background when that count is 0. Only the start and stop callbacks change the count.
 */
package com.dranemex.eduvideo.mvpbase;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's started activities, so isBackground() tells whether the app is out of sight
 * (none started). ApplicationEx registers it.
 */
public class ActivityLifeCycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every instance and read by the static isBackground without
     * needing an instance.
     */
    private static int started;

    public static boolean isBackground() {
        return started == 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Keeps the count at 0 or above. If the handler is registered while an activity is already
        // started, that activity's stop has no matching start and is ignored, leaving the count at
        // 0.
        if (started > 0) {
            started--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
