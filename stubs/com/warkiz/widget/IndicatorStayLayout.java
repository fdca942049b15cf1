/*
 * Stand-in for IndicatorSeekBar's IndicatorStayLayout (com.warkiz.widget): holds a seek bar with its
 * indicator kept visible above the thumb, following it as the progress changes.
 */
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class IndicatorStayLayout extends LinearLayout {

    public IndicatorStayLayout(Context context) {
        this(context, null);
    }

    public IndicatorStayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void attachTo(IndicatorSeekBar seekBar) {
        Indicator indicator = seekBar.getIndicator();
        indicator.setStay(true);
        View content = indicator.getContentView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        seekBar.setStayLayout(this);
    }

    /** Moves the indicator over the thumb. */
    void follow(IndicatorSeekBar seekBar) {
        View content = seekBar.getIndicator().getContentView();
        content.setTranslationX(seekBar.getLeft() + seekBar.getIndicator().thumbCenterX() - content.getWidth() / 2f);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof IndicatorSeekBar) {
                follow((IndicatorSeekBar) getChildAt(i));
            }
        }
    }
}
