/*
 * Stand-in for com.anbetter.danmuku.DanMuView (DanMu library, not served on Maven Central): a view
 * on which comments fly from right to left. Each added comment crosses the view in a few seconds on
 * its own line; the view draws the comments on screen.
 */
package com.anbetter.danmuku;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DanMuView extends View {
    private static final long CROSS_MILLIS = 6000;
    private final List<Item> items = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean prepared;
    private int nextLine;

    private static class Item {
        CharSequence text;
        int color;
        long start;
        int line;
    }

    public DanMuView(Context context) {
        this(context, null);
    }

    public DanMuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanMuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void prepare() {
        prepared = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void add(CharSequence text, int color) {
        Item item = new Item();
        item.text = text;
        item.color = color;
        item.start = SystemClock.uptimeMillis();
        item.line = nextLine;
        nextLine = (nextLine + 1) % 4;
        items.add(item);
        invalidate();
    }

    public int getCount() {
        return items.size();
    }

    public void release() {
        prepared = false;
        items.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = SystemClock.uptimeMillis();
        float lineHeight = paint.getTextSize() * 1.5f;
        Iterator<Item> it = items.iterator();
        while (it.hasNext()) {
            Item item = it.next();
            float progress = (now - item.start) / (float) CROSS_MILLIS;
            float textWidth = paint.measureText(item.text, 0, item.text.length());
            if (progress >= 1f) {
                it.remove();
                continue;
            }
            float x = getWidth() - progress * (getWidth() + textWidth);
            paint.setColor(item.color);
            canvas.drawText(item.text, 0, item.text.length(), x, lineHeight * (item.line + 1), paint);
        }
        if (!items.isEmpty()) {
            postInvalidateOnAnimation();
        }
    }
}
