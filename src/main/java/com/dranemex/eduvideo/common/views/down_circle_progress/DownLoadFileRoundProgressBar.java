/*
 * Draws a round download button from two values that setState sets together: a progress already
 * scaled to a percentage, and a state constant. onDraw picks the picture from the state. Loading
 * and paused draw a ring with a progress arc; done draws a filled disc with a tick; waiting, and
 * any other value, draws a downward arrow. Both paints share a 2 dp stroke, and every size follows
 * from the view's smaller side.
 */
package com.dranemex.eduvideo.common.views.down_circle_progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 下载按钮 of a lesson row: a ring that shows the download state and progress.
 * States as the download list gives them: STATE_WAIT (not downloading yet, an arrow), STATE_LOADING
 * (progress arc, pause bars), STATE_PAUSE (progress arc, play triangle), STATE_DONE (filled circle
 * with a tick). Progress runs 0 to 100.
 */
public class DownLoadFileRoundProgressBar extends View {
    public static final int STATE_WAIT = 100;
    public static final int STATE_LOADING = 200;
    public static final int STATE_PAUSE = 300;
    public static final int STATE_DONE = 400;

    /**
     * ARGB colours for the background ring, the progress arc, the done disc and the icons.
     */
    private static final int COLOR_RING = 0xFFDDDDDD;
    private static final int COLOR_PROGRESS = 0xFF1E88E5;
    private static final int COLOR_DONE = 0xFF43A047;
    private static final int COLOR_ICON = 0xFF666666;

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path path = new Path();
    private int progress;
    private int max = 100;
    private int state = STATE_WAIT;

    public DownLoadFileRoundProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadFileRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The line width is 2 dp, which is 4 px at a density of 2.
        float stroke = 2 * getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        iconPaint.setStrokeWidth(stroke);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The progress that fills the ring (100 unless set).
     */
    public void setMax(int max) {
        // Kept at least 1 so setState never divides by zero. It does not rescale a progress that
        // is already stored.
        this.max = Math.max(1, max);
    }

    /**
     * @param progress 0 to max, values outside are clamped
     * @param state    one of the STATE_ values
     */
    public void setState(int progress, int state) {
        // Stored as a percentage, and the long product keeps large counts from overflowing. For
        // example, max 2048 and progress 1024 give 102400 / 2048 = 50. A negative progress gives
        // 0, and one past max gives 100.
        this.progress = Math.max(0, Math.min(100, (int) ((long) progress * 100 / max)));
        this.state = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Inset by the stroke width so the ring's line stays inside the view: a 48 px view with a
        // 4 px stroke gets radius 20. A view too small for that draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // Icons scale with the ring, so radius 20 gives an icon size of 9.
        float icon = radius * 0.45f;

        if (state == STATE_DONE) {
            iconPaint.setStyle(Paint.Style.FILL);
            iconPaint.setColor(COLOR_DONE);
            canvas.drawCircle(cx, cy, radius, iconPaint);
            iconPaint.setStyle(Paint.Style.STROKE);
            iconPaint.setColor(0xFFFFFFFF);
            path.reset();
            path.moveTo(cx - icon, cy);
            path.lineTo(cx - icon / 3, cy + icon * 0.6f);
            path.lineTo(cx + icon, cy - icon * 0.6f);
            canvas.drawPath(path, iconPaint);
            return;
        }

        ringPaint.setColor(COLOR_RING);
        canvas.drawCircle(cx, cy, radius, ringPaint);
        if (state == STATE_LOADING || state == STATE_PAUSE) {
            ringPaint.setColor(COLOR_PROGRESS);
            // The arc starts at -90 degrees, the top, and runs clockwise: progress 25 sweeps 90
            // degrees.
            canvas.drawArc(oval, -90, 360f * progress / 100, false, ringPaint);
        }

        iconPaint.setColor(COLOR_ICON);
        if (state == STATE_LOADING) {
            iconPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(cx - icon / 2, cy - icon / 2, cx - icon / 2, cy + icon / 2, iconPaint);
            canvas.drawLine(cx + icon / 2, cy - icon / 2, cx + icon / 2, cy + icon / 2, iconPaint);
        } else if (state == STATE_PAUSE) {
            iconPaint.setStyle(Paint.Style.FILL);
            path.reset();
            path.moveTo(cx - icon / 2, cy - icon / 1.5f);
            path.lineTo(cx + icon / 1.5f, cy);
            path.lineTo(cx - icon / 2, cy + icon / 1.5f);
            path.close();
            canvas.drawPath(path, iconPaint);
        } else {
            // STATE_WAIT and any unknown state draw the arrow: a shaft plus two strokes meeting at
            // its lower tip.
            iconPaint.setStyle(Paint.Style.STROKE);
            canvas.drawLine(cx, cy - icon, cx, cy + icon, iconPaint);
            canvas.drawLine(cx - icon / 1.5f, cy + icon / 3, cx, cy + icon, iconPaint);
            canvas.drawLine(cx + icon / 1.5f, cy + icon / 3, cx, cy + icon, iconPaint);
        }
    }
}
