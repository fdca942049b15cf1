/*
 * Shows a running countdown as hours, minutes and seconds and tells a Listener when it ends.
 * startTimer cancels any earlier ZLCountDownTimer, draws the starting time at once, then starts a
 * new timer whose ticks redraw the digits through updateTimer and whose finish calls the listener.
 * A TickListener also gets onTick, but only when the shown minute changes. ButterKnife binds the
 * views when the view is built, and destroy unbinds them and cancels the timer.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;

public class CountdownView extends FrameLayout {

    public interface Listener {

        public void onCountDownFinish();

    }

    public interface TickListener extends Listener{

        public void onTick();

    }

    /**
     * Seconds per day, hour and minute, used to split a second count into display fields.
     */
    private static final int dayC = 86400;
    private static final int hourC = 3600;
    private static final int minuteC = 60;
    @BindView(R.id.tv_hint_text)
    TextView tvHintText;
    @BindView(R.id.tv_time_hour)
    TextView tvTimeHour;
    @BindView(R.id.ll_time_hour)
    LinearLayout llTimeHour;
    @BindView(R.id.tv_time_minute)
    TextView tvTimeMinute;
    @BindView(R.id.ll_time_minute)
    LinearLayout llTimeMinute;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    private Unbinder mBinder;

    private ZLCountDownTimer mCountdownTimer;

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflated against this view for layout params but not attached, then bound and added.
        View mView = LayoutInflater.from(context).inflate(R.layout.view_countdown, this, false);

        init(mView);

        addView(mView);

    }

    private void init(View view) {
        mBinder = ButterKnife.bind(this, view);
    }

    /**
     * 开始计时器
     *
     * @param time
     * @param countdownInterval
     * @param listener
     */
    public void startTimer(long time, long countdownInterval, final Listener listener) {

        // Only one timer runs at a time; a restart drops the old one so its ticks can't overwrite
        // the new digits.
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }

        mCountdownTimer = new ZLCountDownTimer(time, countdownInterval, new ZLCountDownTimer.Listener() {

            @Override
            public void onTimerTick(long millisUntilFinished) {
                updateTimer(millisUntilFinished, listener);
            }

            @Override
            public void onTimerFinish() {
                listener.onCountDownFinish();
            }
        });

        // Drawn before start so the starting time shows at once instead of waiting for the first
        // tick.
        updateTimer(time, listener);

        mCountdownTimer.start();
    }

    /**
     * 更新倒计时显示信息
     *
     * @param millisUntilFinished
     */
    private void updateTimer(long millisUntilFinished, Listener listener) {

        // Milliseconds are truncated to whole seconds, e.g. 3,725,900 ms gives 3725 s: hour 3725 %
        // 86400 / 3600 = 1, minute 3725 % 3600 / 60 = 2, second 3725 % 60 = 5. Whole days are
        // dropped, so 90,000 s shows hour 1. No leading zeros are added, so 5 shows as "5".
        int time = (int) (millisUntilFinished / 1000);

        String minute = String.valueOf((time % hourC) / minuteC);
        String hour = String.valueOf((time % dayC) / hourC);
        String second = String.valueOf((time % minuteC));

        if (listener instanceof TickListener) {

            // Compares against the minute still on screen before this update, so onTick fires once
            // per minute change, including on the first draw if the text view held a different
            // value.
            if (!TextUtils.equals(tvTimeMinute.getText(), minute)) {
                ((TickListener) listener).onTick();
            }
        }
        tvTimeSecond.setText(second);
        tvTimeMinute.setText(minute);
        tvTimeHour.setText(hour);
    }

    /**
     * 结束计时器
     */
    public void stopTimer() {

        // Does nothing before startTimer; unlike destroy, it keeps the timer object.
        if (mCountdownTimer == null) {
            return;
        }

        mCountdownTimer.cancel();
    }

    /**
     * View即将销毁，做一些内存回收的工作
     */
    public void destroy() {
        // Unbinding sets the bound text views to null, so setHintText must not be called after
        // destroy.
        if (mBinder != null) {
            mBinder.unbind();
            mBinder = null;
        }
        if (mCountdownTimer != null) {
            mCountdownTimer.cancel();
            mCountdownTimer = null;
        }

    }

    public void setHintText(final String hintText) {
        tvHintText.setText(hintText);
    }
}
