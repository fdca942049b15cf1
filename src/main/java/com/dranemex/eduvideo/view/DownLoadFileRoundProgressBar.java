package com.dranemex.eduvideo.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The download ring of the materials list: the common ring with a settable maximum, the progress
 * being drawn as its share of that maximum.
 */
public class DownLoadFileRoundProgressBar extends com.dranemex.eduvideo.common.views.down_circle_progress.DownLoadFileRoundProgressBar {
    private int max = 100;

    public DownLoadFileRoundProgressBar(Context context) {
        super(context);
    }

    public DownLoadFileRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
    }

    @Override
    public void setState(int progress, int state) {
        super.setState((int) ((long) progress * 100 / max), state);
    }
}
