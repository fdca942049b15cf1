/*
 * Makes the image bob upward in short bursts, one burst per tick of a countdown timer. Each
 * constructor creates the timer through init(). The timer starts 500 ms after the window gains
 * focus, is finished when focus is lost, and is cancelled and dropped when the view is detached.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.dranemex.eduvideo.utils.ZLCountDownTimer;

public class BeatsImageView extends AppCompatImageView{
    public BeatsImageView(Context context) {
        super(context);
        init();
    }

    public BeatsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BeatsImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    private ZLCountDownTimer zlCountDownTimer;
    public void init() {
        timeCount();
    }

    public void timeCount(){
        zlCountDownTimer = new ZLCountDownTimer(40000, 10000, new ZLCountDownTimer.Listener() {
            @Override
            public void onTimerTick(long timeRemaining) {
                // Only the Y position changes, moving from the view's own spot to 10 pixels above
                // it.
                TranslateAnimation translateAnimation = new TranslateAnimation(0,0,0,-10);//点到点
                translateAnimation.setDuration(400);//动画执行周期
                // Five repeats in reverse mode give six 400 ms runs (up, down, up, down, up,
                // down), so each burst lasts 2400 ms and ends where it began.
                translateAnimation.setRepeatCount(5);//重复的次数
                translateAnimation.setRepeatMode(Animation.REVERSE);//动画的排序设置
                startAnimation(translateAnimation);//开启动画效果
            }

            @Override
            public void onTimerFinish() {
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(hasWindowFocus){
            BeatsImageView.this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(zlCountDownTimer!=null)
                        zlCountDownTimer.start();
                }
            },500);
        }else{
            if(zlCountDownTimer!=null)
                zlCountDownTimer.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(zlCountDownTimer != null) {
            zlCountDownTimer.cancel();
            zlCountDownTimer.onFinish();
            // With the field cleared, a delayed start still queued from a focus change finds null
            // and starts nothing.
            zlCountDownTimer = null;
        }
    }
}
