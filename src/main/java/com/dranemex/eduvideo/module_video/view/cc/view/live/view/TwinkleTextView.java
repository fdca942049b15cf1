/*
 * A text view that paints its glyphs with a horizontal gradient instead of a flat colour,
 * rebuilding the gradient whenever the view's size changes so the bright centre stays at the
 * middle of the current width.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The gift count text ("x 3"), drawn with a light band across its middle.
 */
public class TwinkleTextView extends AppCompatTextView {

    public TwinkleTextView(Context context) {
        super(context);
    }

    public TwinkleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A width of 0, as before the first layout, would give a gradient with equal start and end
        // x, so none is built. The text colours are captured here, so a later setTextColor does
        // not change the gradient until the size changes again.
        if (w > 0) {
            getPaint().setShader(new LinearGradient(0, 0, w, 0,
                    new int[]{getCurrentTextColor(), 0xFFFFFFFF, getCurrentTextColor()},
                    new float[]{0f, 0.5f, 1f}, Shader.TileMode.CLAMP));
        }
    }
}
