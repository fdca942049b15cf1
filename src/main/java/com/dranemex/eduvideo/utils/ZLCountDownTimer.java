/*
 * Wraps Android's CountDownTimer so each tick and the finish are passed to a Listener instead of
 * being handled in a subclass. A null listener makes the timer run silently.
 */
package com.dranemex.eduvideo.utils;

import android.os.CountDownTimer;

/**
 * Desc: <CountDownTimer 包装类>
 *
 */
public class ZLCountDownTimer extends CountDownTimer {

    private Listener mListener;

    public ZLCountDownTimer(long millisInFuture, long countDownInterval, Listener listener) {
        super(millisInFuture, countDownInterval);
        this.mListener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mListener != null) {
            mListener.onTimerTick(millisUntilFinished);
        }
    }

    @Override
    public void onFinish() {
        if (mListener != null) {
            mListener.onTimerFinish();
        }
    }

    /**
     * Callbacks run wherever CountDownTimer delivers them, normally the thread that created the
     * timer.
     */
    public interface Listener {
        void onTimerTick(long millisUntilFinished);

        void onTimerFinish();
    }
}
