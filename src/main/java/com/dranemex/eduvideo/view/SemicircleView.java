/*
 * Draws the upper half of a ring: a half-circle track and, over it, an arc whose sweep is the
 * progress out of 1. setProgress clamps the value into that range and repaints.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A half-ring gauge (class learning progress): a grey track and a coloured arc for progress in
 * 0..1.
 */
public class SemicircleView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public SemicircleView(Context context) {
        this(context, null);
    }

    public SemicircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 8 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0xFFE5E5E5);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(0xFFFF8A00);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting by half the stroke keeps the thick stroke inside the view.
        float half = track.getStrokeWidth() / 2;
        // The diameter is the width or twice the height, whichever is smaller, so the top half
        // fits. A 200 by 80 view gets a circle 160 across.
        float size = Math.min(getWidth(), getHeight() * 2);
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 180, 180, false, track);
        // The arc runs from nine o'clock clockwise over the top; progress 0.25 sweeps 45 degrees,
        // and the round cap extends slightly past both ends.
        canvas.drawArc(oval, 180, 180 * progress, false, arc);
    }
}
