/*
 * Stand-in for IndicatorSeekBar's IndicatorType (com.warkiz.widget): the kinds of indicator above
 * the thumb. The stand-in draws every kind as the indicator's content view.
 */
package com.warkiz.widget;

public final class IndicatorType {
    public static final int NONE = -1;
    public static final int CIRCULAR_BUBBLE = 0;
    public static final int ROUNDED_RECTANGLE = 1;
    public static final int RECTANGLE = 2;
    public static final int CUSTOM = 3;

    private IndicatorType() {
    }
}
