/*
 * Both methods replace the decor view's whole system UI flag set rather than adding to it, so
 * showing also clears any other flags; a null activity is ignored.
 */
package com.dranemex.eduvideo.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides and shows the system navigation bar while a bottom picker is on screen.
 */
public class BottomUiMenuUtil {

    private BottomUiMenuUtil() {
    }

    public static void hideBottomUIMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        // IMMERSIVE_STICKY lets a swipe bring the bar back briefly without clearing these flags.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static void showBottomUIMenu(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
