package com.dranemex.eduvideo.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;

/**
 * Lays its children out left to right, starting a new line when one doesn't fit
 * (the app's AutoLineFeedLayout, under the name the tag views use).
 */
public class FlowLayout extends AutoLineFeedLayout {
    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
