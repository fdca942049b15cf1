package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the feedback screen, a RelativeLayout that resizes with the soft keyboard (the
 * screen only listens to its clicks).
 */
public class KeyboardListenRelativeLayout extends RelativeLayout {
    public KeyboardListenRelativeLayout(Context context) {
        super(context);
    }

    public KeyboardListenRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
