/*
 * Turns touches on a supplied view into volume and brightness gestures for live playback, and
 * passes confirmed single taps to an optional callback. The constructor registers this object as
 * the view's touch listener, and onTouch hands every event to a GestureDetector whose listener
 * does the work. In landscape, a vertical drag that starts on the right side changes the music
 * stream volume, and one that starts on the left changes screen brightness; each is mirrored in a
 * progress pop-up. Lifting the finger dismisses both pop-ups, so the next drag starts from fresh
 * baselines.
 */
package com.dranemex.eduvideo.live;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.dranemex.eduvideo.module_video.view.cc.view.util.ScreenBrightnessManager;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.module_video.view.cc.view.pop.voice.GestureBrightnessPopWindow;
import com.dranemex.eduvideo.module_video.view.cc.view.pop.voice.GestureVolumePopWindow;

public class LiveGestureController implements View.OnTouchListener {
    private View mLiveControllerView;

    private WindowManager wm;
    private Activity mContext;
    // 滑动总距离
    private float scrollTotalDistance;
    // 自定义的音量和亮度控件
    private GestureVolumePopWindow mVolumePopWindow;
    private GestureBrightnessPopWindow mBrightnessPopWindow;

    // audioManager对象
    private AudioManager audioManager;
    // 最大音量
    private int maxVolume;
    // 当前音量
    private int currentVolume;
    // 保存当前亮度
    private int mCurrentBrightness = -1;

    private GestureDetector mGestureDetector;
    private GestureCallBack gestureCallBack;

    private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {

        private float scrollCurrentVolume; // 当前音量
        private float mXDown;  // 点下时 X坐标
        private float mYDown; // 点下时 Y坐标
        private float mYMove;
        // Brightness percentage captured when the brightness pop-up first appears in a gesture;
        // drag offsets are added to this base, not to the live brightness.
        private int level = 0;

        // Ignored outside landscape. offLevel is the upward drag since touch-down as a percentage
        // of screen height. The pop-up is hidden on the first call of a gesture, so the current
        // 0-255 brightness is converted to a percentage and kept as the base. Example: brightness
        // 128 gives level 50; a 20 point drag gives 70, which is clamped to 0..100 and written
        // back as 70*255/100 = 178.
        private void parseBrighScroll(int offLevel){
            if(isPortrait()){
                return;
            }
            if (!mBrightnessPopWindow.isShowing()) {
                mBrightnessPopWindow.showPopWindow(mLiveControllerView);
                level = getScreenBrightness(mContext) * 100 / 255;
                mBrightnessPopWindow.setProgress(level);
                setScreenBrightness(mContext, getScreenBrightness(mContext));
            }

            int touch = level + offLevel;
            if (touch > 100) {
                touch = 100;
            } else if (touch < 0) {
                touch = 0;
            }
            setScreenBrightness(mContext, touch * 255 / 100);
            mBrightnessPopWindow.setProgress(touch);
        }
        // GestureDetector's distanceY is previous Y minus current Y, so dragging up is positive
        // and raises the volume. The total drag since touch-down is scaled so that three quarters
        // of the display height spans the full range, then added to the volume snapshotted in
        // onDown. Example: max 15 and a 1080 px display give 810; a 270 px upward drag adds
        // 15*270/810 = 5, clamped to 0..max.
        private void parseAudioScroll(float distanceY){
            if(isPortrait()){
                return;
            }
            scrollTotalDistance = scrollTotalDistance + distanceY;
            float screenHeight = wm.getDefaultDisplay().getHeight() * 0.75F;
            currentVolume = (int) (scrollCurrentVolume + maxVolume * scrollTotalDistance / screenHeight);
            if (currentVolume < 0) {
                currentVolume = 0;
            } else if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }

            // The pop-up shows the volume as a percentage of maxVolume; setStreamVolume gets no
            // flags, so no system volume panel is requested.
            int touch = currentVolume * 100 / maxVolume;
            mVolumePopWindow.setProgress(touch);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);

            if (!mVolumePopWindow.isShowing())
                mVolumePopWindow.showPopWindow(mLiveControllerView);
        }
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            if(gestureCallBack!=null){
                gestureCallBack.singleTapfirmed();
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return super.onDoubleTap(e);
        }

        // Resets the accumulated drag and snapshots currentVolume, so every scroll in this gesture
        // is measured from where it began.
        @Override
        public boolean onDown(MotionEvent e) {
            scrollTotalDistance = 0;
            scrollCurrentVolume = currentVolume;
            mXDown = e.getX();
            mYDown = e.getY();
            return super.onDown(e);
        }

        @Override
        public void onShowPress(MotionEvent e) {
            super.onShowPress(e);
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return super.onFling(e1, e2, velocityX, velocityY);
        }
        // The side is chosen from e1, the touch-down event, so a drag keeps controlling one
        // setting even if the finger crosses sides. For brightness the cast applies to the pixel
        // difference before the integer math: 216 px up on a 1080 px screen gives 20.
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            if (ScreenUtils.isInRight(mContext, (int) e1.getX())) {// 音量
                parseAudioScroll(distanceY);
            } else if (ScreenUtils.isInLeft(mContext, (int) e1.getX())) {// 亮度
                mYMove = e2.getY();
                parseBrighScroll((int) (mYDown - mYMove)  * 100 / ScreenUtils.getHeight(mContext));
            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public void onLongPress(MotionEvent e) {
            super.onLongPress(e);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {

            return super.onSingleTapUp(e);
        }
    };



    public LiveGestureController(Activity context, View liveView) {
        super();
        mContext = context;
        mLiveControllerView = liveView;
        init();
    }

    /**
     * The pop-ups must exist before initAudio, which sets the volume pop-up's first progress; wm
     * is read later by parseAudioScroll.
     */
    public void init() {
        mGestureDetector = new GestureDetector(mContext,mOnGestureListener);
        mVolumePopWindow  = new GestureVolumePopWindow(mContext);
        mBrightnessPopWindow  = new GestureBrightnessPopWindow(mContext);
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mLiveControllerView.setOnTouchListener(this);
        // 获取系统最大音量
        initAudio();
    }
    public void initAudio() {

        audioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        mVolumePopWindow.setProgress(currentVolume * 100 / maxVolume);
    }
    /**
     * On ACTION_UP both pop-ups are dismissed before the detector sees the event; because
     * parseBrighScroll re-reads brightness only while its pop-up is hidden, this forces a new base
     * for every gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP){
            if(mVolumePopWindow!=null)
            mVolumePopWindow.dismiss();
            if(mBrightnessPopWindow!=null)
            mBrightnessPopWindow.dismiss();
        }
        return mGestureDetector.onTouchEvent(event);
    }

    /**
     * Takes a percentage; values outside 0..100 are ignored. Integer math truncates, so 50 with a
     * maximum of 15 sets index 7.
     */
    public void setVolume(int value) {
        if (audioManager == null)
            return;
        if (value >= 0 && value <= 100) {
            int max_volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value * max_volume / 100, 0);
        }
    }

    /**
     * Caches the value so getScreenBrightness returns what this controller last set.
     */
    public void setScreenBrightness(Activity activity, int value) {
        mCurrentBrightness = value;
        ScreenBrightnessManager.setScreenBrightness(activity, value);
    }

    /**
     * -1 means nothing has been set yet, so the value is read from ScreenBrightnessManager.
     */
    public int getScreenBrightness(Activity activity) {
        if (mCurrentBrightness != -1)
            return mCurrentBrightness;
        return ScreenBrightnessManager.getScreenBrightness(activity);
    }


    /**
     * Any orientation other than landscape, including undefined, counts as portrait and turns both
     * gestures off.
     */
    private boolean isPortrait() {
        return mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }


    public void setGestureCallBack(GestureCallBack gestureCallBack){
        this.gestureCallBack = gestureCallBack;
    }

    /**
     * Receives taps the detector has confirmed are not the start of a double tap.
     */
    public interface GestureCallBack{
        void singleTapfirmed();
    }

}
