/*
 * Gives BaseVideoView a concrete type with the three standard View constructors, so it can be
 * created in code or inflated from XML.
 */
package com.dranemex.eduvideo.module_video.widget;

import android.content.Context;
import android.util.AttributeSet;

public class VideoView extends BaseVideoView {
    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
