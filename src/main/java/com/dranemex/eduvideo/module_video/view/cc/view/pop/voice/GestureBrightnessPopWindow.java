/*
 * A popup that shows one progress bar labelled for brightness. The constructor inflates the shared
 * gesture layout, sizes the window from dimension resources, sets the label and caps the bar at
 * 100. After that, callers show it over a view and push values through setProgress while the
 * gesture lasts.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.pop.voice;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranemex.eduvideo.R;

/**
 * Shows the 亮度 (0–100) in the middle of the player while a swipe changes it.
 */
public class GestureBrightnessPopWindow extends PopupWindow {
    private final ProgressBar mProgressBar;

    public GestureBrightnessPopWindow(Context context) {
        // The layout is inflated with no parent, so its root's own layout parameters are ignored.
        // The window's width and height come only from the two dimension resources.
        super(LayoutInflater.from(context).inflate(R.layout.video_pop_gesture, null),
                context.getResources().getDimensionPixelSize(R.dimen.video_gesture_pop_width),
                context.getResources().getDimensionPixelSize(R.dimen.video_gesture_pop_height));
        ((TextView) getContentView().findViewById(R.id.tv_gesture_name)).setText("亮度");
        mProgressBar = getContentView().findViewById(R.id.pb_gesture);
        // With a maximum of 100, callers must pass a 0–100 value, not the 0–255 system brightness.
        // ProgressBar clamps anything outside that range.
        mProgressBar.setMax(100);
    }

    public void showPopWindow(View parent) {
        // Gravity.CENTER with zero offsets centres the popup in the window that holds parent, so
        // parent must already be attached to a window.
        showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }
}
