/*
 * Turns touches on a player view into volume and brightness changes and single-tap notifications.
 * The constructor registers this object as the view's touch listener, and every event is fed into
 * a GestureDetector. A vertical scroll that starts in the right quarter of the screen adjusts the
 * music stream volume, and one in the left quarter adjusts window brightness; both are ignored in
 * portrait. Each adjustment shows a progress popup, and lifting the finger dismisses both. Scroll
 * state resets in onDown, and brightness set here is cached so later reads reuse it.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.module_video.view.cc.view.pop.voice.GestureBrightnessPopWindow;
import com.dranemex.eduvideo.module_video.view.cc.view.pop.voice.GestureVolumePopWindow;
import com.dranemex.eduvideo.module_video.view.cc.view.util.ScreenBrightnessManager;

/**
 * @describe：触屏操作事件处理
 */


public class LiveGestureController implements View.OnTouchListener {

        /**
         * Sum of scroll deltas since the last touch-down, so volume moves relative to its level at
         * that moment.
         */
        private float scrollTotalDistance;
    /**
     * Volume index of STREAM_MUSIC as read in initAudio or last set by a scroll here.
     */
    private int currentVolume;
    private int maxVolume;

    private AudioManager audioManager;
    private GestureDetector mGestureDetector;
    private Activity mContext;

    private GestureVolumePopWindow mVolumePopWindow;
    private GestureBrightnessPopWindow mBrightnessPopWindow;
    private View mLiveControllerView;
    private WindowManager wm;

    /**
     * -1 means no brightness has been set here yet, so getScreenBrightness falls back to
     * ScreenBrightnessManager.
     */
    private int mCurrentBrightness = -1;
    private GestureCallBack gestureCallBack;

    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
        // Volume index snapshot taken at touch-down, the base the scroll total is added to.
        private float scrollCurrentVolume;
        private float mYMove,mXDown, mYDown;
        // Brightness percentage captured when the brightness popup opens, the base for later
        // scroll offsets.
        private int level = 0;

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if (gestureCallBack != null) {
                gestureCallBack.singleTapfirmed();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }

        @Override
        public boolean onDown(MotionEvent e) {
            // Reset for every gesture so each scroll starts from the current volume and this touch
            // point.
            scrollTotalDistance = 0;
            scrollCurrentVolume = currentVolume;
            mXDown = e.getX();
            mYDown = e.getY();
            return super.onDown(e);
        }


        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A move counts as vertical when its Y delta is at least its X delta; only vertical
            // moves are handled.
            boolean horizontal = Math.abs(distanceX) > Math.abs(distanceY);
            // The region is decided by where the gesture started, so sliding across the screen
            // keeps the same control; on a 1080px wide screen, right means x above 810 and left
            // means x below 270.
            if ((e1.getX()) > ScreenUtils.getScreenWidth() * 3 / 4 && !horizontal) {//右边滚动条，调整声音大小
                parseAudioScroll(distanceY);
            } else if (e1.getX() < ScreenUtils.getScreenWidth() / 4 && !horizontal) {//左边滚动条，调整亮度
                mYMove=e2.getY();
                // Upward travel from touch-down is scaled by screen width into percentage points:
                // moving up 216px on a 1080px wide screen gives +20.
                parseBrighScroll((int)(mYDown-mYMove)*100/ ScreenUtils.getScreenWidth());
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Logger.v(e.getAction() + "onSingleTapUp");
            return super.onSingleTapUp(e);
        }

        //通过手势调节屏幕亮度
        private void parseBrighScroll(float distanceY) {
            if (ScreenUtils.isPortrait()) {
                return;
            }
            // The first brightness scroll of a gesture opens the popup and captures the starting
            // level. Later scrolls in the same gesture find it showing and reuse that level until
            // ACTION_UP dismisses it.
            if (!mBrightnessPopWindow.isShowing()) {
                mBrightnessPopWindow.showPopWindow(mLiveControllerView);
                // Converts the 0-255 brightness to a percentage: 128 gives 50.
                level = getScreenBrightness(mContext) * 100 / 255;
                mBrightnessPopWindow.setProgress(level);
                setScreenBrightness(mContext, getScreenBrightness(mContext));
            }
            // distanceY is measured from the touch-down point, so it is applied to the level captured when the popup opened
            int progress = (int) (level + distanceY);
            // Clamp to 0-100 before mapping back: 60 percent becomes 60*255/100 = 153.
            progress = progress > 100 ? 100 : progress;
            progress = progress < 0 ? 0 : progress;
            setScreenBrightness(mContext, progress * 255 / 100);
            mBrightnessPopWindow.setProgress(progress);
        }



        //通过手势调节音量
        private void parseAudioScroll(float distanceY) {
            if (ScreenUtils.isPortrait()) {
                return;
            }
            // GestureDetector reports distanceY as positive when the finger moves up, so upward
            // scrolls raise the volume.
            scrollTotalDistance += distanceY;

            // Three quarters of the display height spans the full volume range.
            float vh = ( wm.getDefaultDisplay().getHeight() * 0.75f);
            //当前音量大小
            currentVolume = (int) (scrollCurrentVolume + (maxVolume * scrollTotalDistance / (vh)));
            if (currentVolume < 0) { //滚动过度的情况
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            // The percentage only drives the popup: volume 5 of 15 shows 33.
            int volume = currentVolume * 100 / maxVolume;
            mVolumePopWindow.setProgress(volume);
            // Flag 0 sets the level without showing the system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);//设置音量大小
            if (!mVolumePopWindow.isShowing()) {
                mVolumePopWindow.showPopWindow(mLiveControllerView);
            }
        }
    };

    public LiveGestureController(Activity context, View liveControllerView) {
        this.mContext = context;
        this.mLiveControllerView = liveControllerView;
        init();
    }

    public void init() {
        try {
            // Popups must exist before initAudio sets the volume progress; a failure anywhere here
            // is reported and logged instead of thrown.
            mGestureDetector = new GestureDetector(mContext.getApplication(), mOnGestureListener);
            mVolumePopWindow = new GestureVolumePopWindow(mContext.getApplication());
            mBrightnessPopWindow = new GestureBrightnessPopWindow(mContext.getApplication());
            wm = (WindowManager) mContext.getApplication().getSystemService(Context.WINDOW_SERVICE);
            mLiveControllerView.setOnTouchListener(this);
            initAudio();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.v("LiveGestureController错误：" + e.getMessage());
        }
    }

    public void initAudio() {
        audioManager = (AudioManager) mContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Shows the starting volume as a percentage: index 7 of 15 gives 46.
        mVolumePopWindow.setProgress(currentVolume * 100 / maxVolume);//设置声音进度
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtils.v("hideFocusInput");
        // Lifting the finger closes both popups before the detector sees the event, so the next
        // gesture reopens them and recaptures its base level.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mVolumePopWindow != null) {
                mVolumePopWindow.dismiss();
            }
            if (mBrightnessPopWindow != null) {
                mBrightnessPopWindow.dismiss();
            }
        }
        mGestureDetector.onTouchEvent(event);
        // Always consuming the event keeps the view receiving the rest of the gesture, whatever
        // the detector returns.
        return true;
    }

    public interface GestureCallBack {
        void singleTapfirmed();
    }


    /**
     * 设置当前音量，volume范围是0~100;
     */
    public void setVolume(int volume) {
        if (audioManager == null) return;
        // Out-of-range input is ignored; in range, 50 with a stream maximum of 15 gives index 7.
        if (volume < 0 || volume > 100) return;
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int index = max * volume / 100;//最大音量转换为100进行加减
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
    }

    //调节屏幕亮度
    public void setScreenBrightness(Activity context, int brightness) {
        // Caching the value lets getScreenBrightness return it without querying
        // ScreenBrightnessManager.
        mCurrentBrightness = brightness;
        ScreenBrightnessManager.setScreenBrightness(context, brightness);
    }

    public int getScreenBrightness(Context context) {
        if (mCurrentBrightness != -1) {
            return mCurrentBrightness;
        } else {
            return ScreenBrightnessManager.getScreenBrightness(context);
        }
    }

    public void setGestureCallBack(GestureCallBack gestureCallBack) {
        this.gestureCallBack = gestureCallBack;
    }
}
