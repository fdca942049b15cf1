/*
 * Stand-in for com.anbetter.danmuku (DanMu library, not served on Maven Central): the container
 * laid over a player that holds the danmaku view.
 */
package com.anbetter.danmuku;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DanMuParentView extends FrameLayout {
    public DanMuParentView(Context context) {
        super(context);
    }

    public DanMuParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanMuParentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
