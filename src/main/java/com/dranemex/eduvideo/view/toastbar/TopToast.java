/*
 * make builds a centred white text bar with a dark background and padding. show adds the bar at
 * the top of the parent, using layout params that match the parent's type, and posts its removal
 * after duration milliseconds.
 */
package com.dranemex.eduvideo.view.toastbar;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A message bar shown at the top of a screen's "parent" view for a while.
 */
public class TopToast {
    private final ViewGroup parent;
    private final TextView bar;
    private final long duration;

    private TopToast(ViewGroup parent, Context context, String message, long duration) {
        this.parent = parent;
        this.duration = duration;
        bar = new TextView(context);
        bar.setText(message);
        bar.setGravity(Gravity.CENTER);
        bar.setTextColor(Color.WHITE);
        bar.setBackgroundColor(0xCC333333);
        // 10 dp in pixels, for example 30 at density 3.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad, pad, pad);
    }

    public static TopToast make(ViewGroup parent, Context context, String message, long duration) {
        return new TopToast(parent, context, message, duration);
    }

    public void show() {
        if (parent == null) {
            return;
        }
        ViewGroup.LayoutParams lp;
        // The top placement needs each parent's own params class: a rule for RelativeLayout and
        // gravity for FrameLayout.
        if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp = rl;
        } else if (parent instanceof FrameLayout) {
            lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        } else if (parent instanceof LinearLayout) {
            lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // A LinearLayout lays out children in order, so the bar goes in at index 0 to come first.
        // FrameLayout and RelativeLayout draw later children on top, so for them appending puts
        // the bar over the content.
        if (parent instanceof LinearLayout) {
            parent.addView(bar, 0, lp);
        } else {
            parent.addView(bar, lp);
        }
        // Posted on the bar, so the removal runs on the UI thread after duration milliseconds.
        bar.postDelayed(() -> parent.removeView(bar), duration);
    }
}
