/*
 * Draws a grey full ring and over it a blue arc that starts at the top and runs clockwise, fitted
 * to a square on the view's smaller side. The arc sweeps progress over maxProgress of 360 degrees.
 * Each setter asks for a redraw at once.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing progress out of a maximum (evaluation scores).
 */
public class CustomCircleProgress extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgress(Context context) {
        this(context, null);
    }

    public CustomCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A 6 dp stroke, converted to pixels for this screen's density.
        float stroke = 6 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0xFFE5E5E5);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(0xFF2F8CFF);
    }

    public void setMaxProgress(int maxProgress) {
        // Kept at 1 or more, so the division in onDraw never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = track.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // Inset by half the stroke so the thick line stays inside the view's bounds.
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, track);
        // Example: progress 75 of 100 sweeps 360 × 75 / 100 = 270 degrees, and progress above the
        // maximum is drawn as a full ring.
        canvas.drawArc(oval, -90, 360f * Math.min(progress, maxProgress) / maxProgress, false, arc);
    }
}
