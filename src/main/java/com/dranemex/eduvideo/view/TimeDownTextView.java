/*
 * Counts whole seconds down on the main thread. initTime sets and shows the time; start posts a
 * tick that takes off one second each second and reposts itself; setPause removes the tick. When
 * the count reaches zero the tick stops and tells the callback once. reStart and stop only call
 * start and setPause.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * An exam countdown shown as mm:ss. It ticks once a second from initTime's seconds, can be paused
 * and restarted, and tells the TextClockCallback when time is up.
 */
public class TimeDownTextView extends AppCompatTextView {
    public interface TextClockCallback {
        void endText();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int remaining;
    private boolean running;
    private TextClockCallback callback;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A tick that has already been dequeued when the countdown is paused does nothing.
            if (!running) {
                return;
            }
            remaining--;
            show();
            if (remaining <= 0) {
                running = false;
                if (callback != null) {
                    callback.endText();
                }
                return;
            }
            handler.postDelayed(this, 1000);
        }
    };

    public TimeDownTextView(Context context) {
        super(context);
    }

    public TimeDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClockCallback(TextClockCallback callback) {
        this.callback = callback;
    }

    /** Sets the time left, in seconds. */
    public void initTime(int seconds) {
        // Negative input is shown as 00:00, and start then refuses to run.
        remaining = Math.max(0, seconds);
        show();
    }

    public void start() {
        // Refusing a second start keeps only one tick posted; two ticks would count down twice as
        // fast.
        if (running || remaining <= 0) {
            return;
        }
        running = true;
        // The first second is taken off only after a full second has passed.
        handler.postDelayed(tick, 1000);
    }

    public void setPause() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void reStart() {
        start();
    }

    public void stop() {
        setPause();
    }

    private void show() {
        // 125 seconds shows as 02:05. Minutes aren't wrapped into hours, so 6000 seconds shows
        // 100:00.
        setText(String.format(Locale.CHINA, "%02d:%02d", remaining / 60, remaining % 60));
    }
}
