/*
 * Stand-in for FlycoRoundView's RoundViewDelegate (com.flyco.roundview), which Maven Central does
 * not serve: draws the background of a Round* view as a rounded rectangle with a fill colour and a
 * stroke. The look comes from the layout attributes rv_backgroundColor, rv_strokeColor,
 * rv_strokeWidth, rv_cornerRadius and rv_isRadiusHalfHeight (declared in res/values/attrs_stubs.xml)
 * and from the setters. A view given none of them keeps its own android:background.
 */
package com.flyco.roundview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

public class RoundViewDelegate {
    private static final String[] ATTRS = {"rv_backgroundColor", "rv_strokeColor", "rv_strokeWidth",
            "rv_cornerRadius", "rv_isRadiusHalfHeight"};

    private final View view;
    private int backgroundColor;
    private int strokeColor;
    private int strokeWidth;
    private float cornerRadius;
    private boolean radiusHalfHeight;
    private boolean styled;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        this.view = view;
        if (attrs != null) {
            readAttributes(context, attrs);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = context.getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = Arrays.stream(ids).filter(id -> id != 0).sorted().toArray();
        if (sorted.length == 0) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        try {
            for (int i = 0; i < ATTRS.length; i++) {
                int index = Arrays.binarySearch(sorted, ids[i]);
                if (ids[i] == 0 || index < 0 || !a.hasValue(index)) {
                    continue;
                }
                styled = true;
                switch (i) {
                    case 0:
                        backgroundColor = a.getColor(index, 0);
                        break;
                    case 1:
                        strokeColor = a.getColor(index, 0);
                        break;
                    case 2:
                        strokeWidth = a.getDimensionPixelSize(index, 0);
                        break;
                    case 3:
                        cornerRadius = a.getDimension(index, 0);
                        break;
                    default:
                        radiusHalfHeight = a.getBoolean(index, false);
                }
            }
        } finally {
            a.recycle();
        }
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        styled = true;
        setBgSelector();
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        styled = true;
        setBgSelector();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    /** Applies the rounded background (the owning view calls it after construction and layout). */
    public void setBgSelector() {
        if (!styled) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        float radius = radiusHalfHeight ? view.getHeight() / 2f : cornerRadius;
        drawable.setCornerRadius(radius);
        drawable.setStroke(strokeWidth, strokeColor);
        view.setBackground(drawable);
    }

    boolean isRadiusHalfHeight() {
        return radiusHalfHeight;
    }
}
