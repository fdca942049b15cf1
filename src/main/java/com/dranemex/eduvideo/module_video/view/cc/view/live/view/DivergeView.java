package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The likes view: each startDiverges sends one picture (from the provider, by its tag) from the
 * bottom centre up a curve to the end point, fading as it goes. mIsDrawing is true while any
 * picture is still on its way, drawn or not.
 */
public class DivergeView extends View {

    public interface DivergeViewProvider {
        Bitmap getBitmap(Object obj);
    }

    private static final long DURATION = 2500;

    public boolean mIsDrawing = false;

    private final List<Item> mItems = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random mRandom = new Random();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private long mLastEnd;
    private final Runnable mEndCheck = () -> {
        if (SystemClock.uptimeMillis() >= mLastEnd) {
            synchronized (mItems) {
                mItems.clear();
            }
            mIsDrawing = false;
        }
    };
    private DivergeViewProvider mProvider;
    private PointF mEndPoint;

    private static final class Item {
        Object tag;
        long start;
        float controlX;
    }

    public DivergeView(Context context) {
        super(context);
    }

    public DivergeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEndPoint(PointF endPoint) {
        this.mEndPoint = endPoint;
    }

    public void setDivergeViewProvider(DivergeViewProvider provider) {
        this.mProvider = provider;
    }

    public void startDiverges(Object tag) {
        Item item = new Item();
        item.tag = tag;
        item.start = SystemClock.uptimeMillis();
        item.controlX = mRandom.nextFloat() * Math.max(getWidth(), 1);
        synchronized (mItems) {
            mItems.add(item);
        }
        mIsDrawing = true;
        // Ends the run on time even while the view is not drawn.
        mLastEnd = item.start + DURATION;
        mHandler.postDelayed(mEndCheck, DURATION);
        invalidate();
    }

    public boolean isRunning() {
        return mIsDrawing;
    }

    public void stop() {
        mHandler.removeCallbacks(mEndCheck);
        synchronized (mItems) {
            mItems.clear();
        }
        mIsDrawing = false;
        invalidate();
    }

    /**
     * Drops the pictures still on their way, when the view goes away.
     */
    public void release() {
        stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProvider == null) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        float startX = getWidth() / 2f;
        float startY = getHeight();
        float endX = mEndPoint != null ? mEndPoint.x : startX;
        float endY = mEndPoint != null ? mEndPoint.y : 0;
        synchronized (mItems) {
            for (int i = mItems.size() - 1; i >= 0; i--) {
                Item item = mItems.get(i);
                float t = (now - item.start) / (float) DURATION;
                if (t >= 1f) {
                    mItems.remove(i);
                    continue;
                }
                Bitmap bitmap = mProvider.getBitmap(item.tag);
                if (bitmap == null) {
                    continue;
                }
                // Quadratic curve from the bottom centre through a random control point.
                float u = 1 - t;
                float x = u * u * startX + 2 * u * t * item.controlX + t * t * endX;
                float y = u * u * startY + 2 * u * t * (startY / 2) + t * t * endY;
                mPaint.setAlpha((int) (255 * u));
                canvas.drawBitmap(bitmap, x - bitmap.getWidth() / 2f, y - bitmap.getHeight(), mPaint);
            }
        }
        if (mIsDrawing) {
            postInvalidateOnAnimation();
        }
    }
}
