/*
 * Stand-in for IndicatorSeekBar's SeekParams (com.warkiz.widget), which Maven Central does not
 * serve: the state handed to OnSeekChangeListener.onSeeking.
 */
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
