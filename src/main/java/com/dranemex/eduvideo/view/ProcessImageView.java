/*
 * A rounded image that draws a translucent dark rounded box and a percentage label over itself
 * while progress is from 0 to 99. setProgress stores the value and schedules a redraw with
 * postInvalidate, which may be called from any thread. With the initial -1, or with 100 or more,
 * only the image is drawn.
 */
package com.dranemex.eduvideo.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.dranemex.eduvideo.utils.DensityUtil;

/**
 * 带进度遮罩的圆角图片
 */
public class ProcessImageView extends RoundImageView {
    Context context = null;
    private Paint mPaint;
    /**
     * Any value outside 0 to 99, including this start value of -1, means no overlay.
     */
    int progress = -1;

    public ProcessImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProcessImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        mPaint = new Paint();
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Setting progress to 100 removes the overlay on the next draw.
        if (progress >= 0 && progress < 100) {
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#70000000"));
            // The overlay is inset 20 dp from every edge and has 5 dp rounded corners.
            RectF rect = new RectF(Dip2px(20), Dip2px(20), this.getWidth()
                    - Dip2px(20), this.getHeight() - Dip2px(20));
            canvas.drawRoundRect(rect, Dip2px(5), Dip2px(5), mPaint);
            mPaint.setColor(Color.parseColor("#00000000"));
            mPaint.setTextSize(35);
            mPaint.setColor(Color.parseColor("#FFFFFF"));
            mPaint.setStrokeWidth(2);
            Rect textbounds = new Rect();
            // Bounds are measured on "100%", so the label keeps the same centring for any digit
            // count. It is then shifted 4 dp right and 8 dp down. The text size is 35 pixels.
            mPaint.getTextBounds("100%", 0, 4, textbounds);
            canvas.drawText(progress + "%", getWidth() / 2
                            - textbounds.width() / 2 + Dip2px(4),
                    getHeight() / 2 - textbounds.height() / 2 + Dip2px(8),
                    mPaint);
        }
    }

    public void setProgress(int progress) {
        this.progress = progress;
        this.postInvalidate();
    }

    private float Dip2px(float dip) {
        return DensityUtil.dip2px(context, dip);
    }

}
