/*
 * Draws a lesson part's download button from values the caller pushes in: the file size through
 * setMax, and the downloaded bytes with the download status through setState. Each setter
 * invalidates, so onDraw repaints. onDraw always draws the track ring first. For the finished
 * status it then draws a full ring with a tick; otherwise it draws an arc for the share
 * downloaded, starting at twelve o'clock, and a mark chosen by the status.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download button of a lesson part: a ring filled by the downloaded bytes out of the file
 * size, with a mark for the download state (a CC Downloader status: 100 waiting, 200 loading,
 * 300 paused, 400 done; -1 when the part has no download).
 */
public class DownLoadRoundProgressBar extends View {
    private static final int STATE_NONE = -1;
    private static final int WAIT = 100;
    private static final int PAUSE = 300;
    private static final int FINISH = 400;

    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mark = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    /**
     * Total bytes. While this is zero or negative no progress arc is drawn, which also keeps the
     * division in onDraw away from zero.
     */
    private long max;
    private long progress;
    /**
     * Starts at STATE_NONE, so a fresh button shows the download arrow until setState is called.
     */
    private int state = STATE_NONE;

    public DownLoadRoundProgressBar(Context context) {
        this(context, null);
    }

    public DownLoadRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float stroke = 2 * context.getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(stroke);
        track.setColor(0xFFCCCCCC);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(stroke);
        arc.setColor(0xFF2F8CFF);
        mark.setStrokeWidth(stroke);
        mark.setColor(0xFF2F8CFF);
    }

    public void setMax(long max) {
        this.max = max;
        invalidate();
    }

    public void setMax(int max) {
        // The int overload widens the value and goes through the long setter.
        setMax((long) max);
    }

    public void setState(long progress, int state) {
        this.progress = progress;
        this.state = state;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by one full stroke width on each side, inside the square of the
        // shorter side.
        float half = track.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float c = size / 2;
        oval.set(half, half, size - half, size - half);
        canvas.drawArc(oval, 0, 360, false, track);
        if (state == FINISH) {
            canvas.drawArc(oval, 0, 360, false, arc);
            canvas.drawLine(c - size / 5, c, c - size / 20, c + size / 6, mark);
            canvas.drawLine(c - size / 20, c + size / 6, c + size / 4, c - size / 6, mark);
            return;
        }
        if (max > 0) {
            // The sweep is the downloaded share of 360 degrees, capped at a full circle. With max
            // 200 and progress 50 it is 90 degrees, from twelve to three o'clock; progress above
            // max still draws only the full ring.
            canvas.drawArc(oval, -90, 360f * Math.min(progress, max) / max, false, arc);
        }
        // Waiting and paused both get two upright bars and STATE_NONE gets a downward arrow. Any
        // other status, such as 200 for loading, shows the arc alone.
        if (state == PAUSE || state == WAIT) {
            canvas.drawLine(c - size / 10, c - size / 6, c - size / 10, c + size / 6, mark);
            canvas.drawLine(c + size / 10, c - size / 6, c + size / 10, c + size / 6, mark);
        } else if (state == STATE_NONE) {
            canvas.drawLine(c, c - size / 5, c, c + size / 5, mark);
            canvas.drawLine(c - size / 6, c + size / 20, c, c + size / 5, mark);
            canvas.drawLine(c + size / 6, c + size / 20, c, c + size / 5, mark);
        }
    }
}
