/*
 * Stand-in for DanmakuFlameMaster's DanmakuView (master.flame.danmaku.ui.widget), which Maven Central
 * does not serve and whose real library draws natively: each added comment crosses the view from
 * right to left in four seconds from its time on the view's clock, in the first free line from the
 * top, drawn with a Canvas.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;

public class DanmakuView extends View implements IDanmakuView {
    private static final long DURATION = 4000;

    private final long startTime = SystemClock.uptimeMillis();
    private final List<Entry> entries = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuContext config = new DanmakuContext();
    private boolean released;

    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public long getCurrentTime() {
        return SystemClock.uptimeMillis() - startTime;
    }

    @Override
    public DanmakuContext getConfig() {
        return config;
    }

    @Override
    public void addDanmaku(BaseDanmaku item) {
        if (released || item == null || item.text == null) {
            return;
        }
        entries.add(new Entry(item, freeLine(item)));
        postInvalidateOnAnimation();
    }

    /** The first line whose last comment has already moved clear of the right edge. */
    private int freeLine(BaseDanmaku item) {
        int line = 0;
        while (true) {
            boolean taken = false;
            for (Entry entry : entries) {
                if (entry.line == line && entry.rightEdgeAt(item.time, getWidth()) > getWidth()) {
                    taken = true;
                    break;
                }
            }
            if (!taken) {
                return line;
            }
            line++;
        }
    }

    @Override
    public void release() {
        released = true;
        entries.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = getCurrentTime();
        boolean pending = false;
        Iterator<Entry> it = entries.iterator();
        while (it.hasNext()) {
            Entry entry = it.next();
            if (now < entry.item.time) {
                pending = true;
                continue;
            }
            float x = entry.x(now, getWidth());
            if (x + entry.width < 0) {
                it.remove();
                continue;
            }
            paint.setColor(entry.item.textColor);
            paint.setTextSize(entry.item.textSize);
            float lineHeight = entry.item.textSize * 1.3f;
            canvas.drawText(entry.item.text.toString(), x, lineHeight * (entry.line + 1), paint);
            pending = true;
        }
        if (pending && !released) {
            postInvalidateOnAnimation();
        }
    }

    private final class Entry {
        final BaseDanmaku item;
        final int line;
        final float width;

        Entry(BaseDanmaku item, int line) {
            this.item = item;
            this.line = line;
            paint.setTextSize(item.textSize);
            this.width = paint.measureText(item.text.toString());
        }

        /** Left edge at the given clock time: from the right edge to fully off the left edge. */
        float x(long now, int viewWidth) {
            float progress = (now - item.time) / (float) DURATION;
            return viewWidth - progress * (viewWidth + width);
        }

        float rightEdgeAt(long now, int viewWidth) {
            return now < item.time ? viewWidth + width : x(now, viewWidth) + width;
        }
    }
}
