/*
 * Draws its drawable so that the drawable's middle lines up with the middle of the text's
 * ascent-to-descent band, not with the baseline.
 */
package com.dranemex.eduvideo.view.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An image span drawn centred on the text line (for the small tags before titles).
 */
public class CenterAlignImageSpan extends ImageSpan {
    public CenterAlignImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // The text's middle is the mean of y+ascent and y+descent, where ascent is negative. For
        // example, y 40, ascent -30 and descent 8 give 29, so a 20 pixel tall drawable starts at
        // 19.
        int transY = (y + fm.descent + y + fm.ascent) / 2 - d.getBounds().bottom / 2;
        // Saved and restored so the translation does not shift text drawn after this span.
        canvas.save();
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
