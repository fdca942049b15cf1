package com.dranemex.eduvideo.live;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The floating-hearts view of the older live screens: the player's DivergeView, released (its
 * hearts dropped) when the live view goes away.
 */
public class DivergeView extends com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView {
    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stop();
    }
}
