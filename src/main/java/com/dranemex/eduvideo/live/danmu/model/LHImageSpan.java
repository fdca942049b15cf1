/*
 * Draws a bitmap as an inline text span and centers it on the line. The image is sized to a square
 * of the given size, or kept at its intrinsic size when size is zero or less. The constructor
 * fixes the drawable's bounds once. getSize reads those bounds for the advance width and to
 * stretch the line's font metrics to the image height. draw then places the image midway between
 * the line's top and bottom.
 */
package com.dranemex.eduvideo.live.danmu.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class LHImageSpan extends ImageSpan {

    private Context mContext;
    private Drawable mDrawable;
    private int mSize;

    public LHImageSpan(Context context, Bitmap b, int size) {
        super(context, b);
        mContext = context;
        mSize = size;
        if(context != null){
            mDrawable = new BitmapDrawable(context.getResources(), b);
        }
        else{
            // Without a Resources object, the drawable gets no target density from a context.
            mDrawable = new BitmapDrawable(b);
        }
        if(mSize > 0){
            mDrawable.setBounds(0, 0, mSize, mSize);
        }
        else{
            mDrawable.setBounds(0, 0, mDrawable.getIntrinsicWidth(), mDrawable.getIntrinsicHeight());
        }
    }

    @Override
    public Drawable getDrawable() {
        return mDrawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // With a 60 px image and a 40 px font, descent is 30-10=20 and ascent is -30-10=-40.
            // The line then spans 60 px, shifted 10 px above exact centering on the baseline.
            int descent = drHeight/2 - fontHeight/4;

            fm.ascent = -drHeight/2 - fontHeight/4;
            fm.descent = descent;
            fm.bottom = descent;
            fm.top = fm.ascent;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // For example, an 80 px line and a 60 px image give an offset of 10 px below top.
        int transY = ((bottom - top) - drawable.getBounds().bottom)/2 + top;
        canvas.translate(x, transY);

        drawable.draw(canvas);
        canvas.restore();
    }
}
