/*
 * Draws five stars in a row and fills them to the current rating in half-star steps. setStar
 * rounds and clamps every value, whether from code or from touch, into the range 0 to 5. With a
 * listener set, a touch picks the rating under the finger as it moves and reports it once on
 * release; without a listener the bar only shows its rating.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Five stars with half steps: shows a rating (setStar) and, when touched, lets the user choose one
 * and reports it to the OnRatingChangeListener.
 */
public class RatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int COUNT = 5;
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint full = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float rating;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        empty.setColor(0xFFDDDDDD);
        full.setColor(0xFFFFB400);
    }

    public void setStar(float star) {
        // Rounds to the nearest half, then clamps. For example, 3.3 gives round(6.6) = 7, so 3.5,
        // and 7 gives 5.
        rating = Math.max(0f, Math.min(COUNT, Math.round(star * 2) / 2f));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || getWidth() == 0) {
            // With no listener, or before layout gives the view a width, touches get the default
            // handling, so the rating can't be changed.
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE
                || event.getAction() == MotionEvent.ACTION_UP) {
            // The finger's share of the width is counted in half stars and rounded up. At x 130 on
            // a 500-pixel bar, 130/500*10 = 2.6, the ceiling is 3, so 1.5 stars. Drags past either
            // end are clamped by setStar.
            float value = (float) Math.ceil(event.getX() / getWidth() * COUNT * 2) / 2f;
            setStar(value);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Only the release is reported, so dragging redraws the stars without a stream of
                // callbacks.
                listener.onRatingChange(rating);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star sits in a square cell laid out from the left, as tall as the view but no wider
        // than a fifth of its width.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            float left = i * size;
            Path star = star(left + size / 2, size / 2, size / 2 * 0.9f);
            canvas.drawPath(star, empty);
            // This is how much of star i is lit. With rating 3.5, star 3 gets 0.5 and is clipped
            // to its left half, and stars 4 and up get nothing.
            float fill = Math.max(0f, Math.min(1f, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * fill, size);
                canvas.drawPath(star, full);
                canvas.restore();
            }
        }
    }

    private static Path star(float cx, float cy, float r) {
        Path path = new Path();
        // Ten vertices, 36 degrees apart starting from the top, alternate between the outer radius
        // and 0.45 of it, which gives a five-pointed star.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.45f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }
}
