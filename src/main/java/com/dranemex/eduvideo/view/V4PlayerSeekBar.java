package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * The thin progress bar of the floating mini player: it shows the playing position and can't be
 * dragged.
 */
public class V4PlayerSeekBar extends AppCompatSeekBar {
    public V4PlayerSeekBar(Context context) {
        super(context);
    }

    public V4PlayerSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
