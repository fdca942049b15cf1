/*
 * Stand-in for cn.magicwindow.Session (MagicWindow SDK, not served on Maven Central): the SDK's
 * screen-session statistics; it keeps the screen that is in front.
 */
package cn.magicwindow;

import android.app.Activity;

public class Session {
    private static String current;

    public static void onResume(Activity activity) {
        current = activity.getClass().getName();
    }

    public static void onPause(Activity activity) {
        if (activity.getClass().getName().equals(current)) {
            current = null;
        }
    }

    public static String getCurrent() {
        return current;
    }
}
