/*
 * A FrameLayout subclass that adds no behaviour of its own. Its three constructors pass straight
 * through to FrameLayout, so it can be created in code or inflated from XML, with or without a
 * default style attribute.
 */
package com.dranemex.eduvideo.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The container a video view of this module builds on.
 */
public class BaseVideoView extends FrameLayout {
    public BaseVideoView(Context context) {
        super(context);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
