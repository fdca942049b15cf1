/*
 * A push-to-talk recording button. A long press starts a SpeexRecorder on a new thread, writing a
 * timestamped .spx file. A Handler on the constructing thread drives a DialogManager dialog that
 * shows the voice level, cancel hints and a countdown. While recording, a background loop adds 0.2
 * s to mTime every 200 ms; after 50 s it starts a 10 s countdown that stops recording on its own.
 * Touch events decide the outcome: release, slide away to cancel, or too short. The recorder's
 * callbacks are relayed through the handler, and the listener gets the duration and file path
 * unless the state is want-to-cancel.
 */
package com.dranemex.eduvideo.view;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gauss.speex.encode.SpeexRecorder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.DialogManager;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.io.File;

/**
 * 录音按钮的View
 */
public class RecordButton extends AppCompatButton {

    private DialogManager mDialogManager;
    /**
     * Set true only by MSG_AUDIO_PREPARED. It keeps the sampling loop alive and gates move
     * handling; reset and ACTION_CANCEL clear it.
     */
    private boolean isRecording = false;

    /**
     * Written from the recorder's thread by OnDuration; the listener is given voiceTime instead.
     */
    private long audioTime;//录音时长

    /**
     * Pixels a finger may go above the top or below the bottom edge before the move counts as
     * cancel; horizontally there is no margin.
     */
    private static final int DISTANCE_Y_CANCEL = 50;//上滑距离

    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    /** 当前状态 */
    private int mCurrentState = STATE_NORMAL;
    /**
     * Set by the long click; an up event without it was a plain tap with no recording behind it.
     */
    private boolean mReady;//是否触发onlongclick
    /**
     * Taken from mTime on a normal release, or fixed at 60 when the countdown ends recording.
     */
    private float voiceTime;//录音时长
    private String currentFile;//本地音频路径

    private AudioFinishRecorderListener mListener;
    private Context mContext;


    /**
     * Created on the first long press and then reused; later presses only change its file name and
     * run it on a fresh thread.
     */
    SpeexRecorder recorderInstance = null;//录音类的对象

    public RecordButton(Context context)
    {
        this(context, null);
        mContext = context;

    }


    public RecordButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        mContext = context;
        mDialogManager = new DialogManager(getContext());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                mReady = true;
                autoSend = false;//是否自动发送。非自动是松开按钮，自动是通过计时器
                // The file path takes the form audio directory, then the current time, then .spx,
                // so each press writes a separate file unless two presses share a timestamp.
                String audioParentPath = getAudioParentPath(getContext());
                currentFile = audioParentPath + File.separator + TimeUtil.getCurrentTime() + ".spx";
                if (recorderInstance == null) {//lazy loading
                    recorderInstance = new SpeexRecorder(currentFile);
                }

                recorderInstance.setFileName(currentFile);
                // The thread starts before recording is switched on; MSG_AUDIO_PREPARED then opens
                // the dialog and starts sampling on the handler's thread.
                Thread recordThread = new Thread(recorderInstance);
                recordThread.start();
                recorderInstance.setRecording(true);
                mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
                // These callbacks run on the recorder's thread, so every UI change is posted to
                // mhandler rather than done here.
                recorderInstance.setThreadCallBack(new ThreadCallBack() {
                    @Override
                     public void onCurrentVoice(double voiceValue) {
                        //设置分贝值
                        Message msg = new Message();
                        msg.what = MSG_VOICE_CHANGE;
                        msg.obj = voiceValue;
                        mhandler.sendMessage(msg);
                    }


                    @Override
                    public void OnDuration(long duration) {
                        RecordButton.this.audioTime = duration;
                    }
                    @Override
                    public void finishVoice() {
                        // The too-short and cancel paths both set STATE_WANT_TO_CANCEL, so in
                        // those cases the listener is skipped and only the dialog is dismissed.
                        if (mListener!=null&&mCurrentState!=STATE_WANT_TO_CANCEL) {

                            mListener.onFinished(voiceTime,currentFile);
                        }
                        mhandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
                    }

                    @Override
                    public void failVoice() {
                        //弹窗提示
                        if (mListener != null) {
                            mListener.onFailRecord();
                        }
                        mhandler.sendEmptyMessage(MSG_DIALOG_DIMISS);
                    }
                });
                // Returning false reports the long click as not consumed.
                return false;
            }
        });
    }


    /**
     * Implemented in the long-click listener and handed to SpeexRecorder, which reports voice
     * level, duration, finish and failure through it.
     */
    public interface ThreadCallBack {

        void onCurrentVoice(double amp);

        void OnDuration(long duration);

        void finishVoice();

        void failVoice();
    }


    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    /**
     * onStart fires on every touch down, before any recording exists; onFinished receives seconds
     * as counted by mTime.
     */
    public interface AudioFinishRecorderListener {
        void onFinished(float audioTime, String filePath);//传入时间和文件路径

        void onFailRecord();//录音失败

        void onStart();//准备录音
    }

    @Override
    public boolean onPreDraw() {

        return false;
    }

    /**
     * Message codes handled by mhandler; MSG_TIME_DOWN carries the remaining seconds in arg1.
     */
    private static final int MSG_AUDIO_PREPARED = 0X110;
    private static final int MSG_VOICE_CHANGE = 0X111;
    private static final int MSG_DIALOG_DIMISS = 0X112;
    private static final int MSG_TIME_OUT = 0X113;
    private static final int MSG_TIME_DOWN = 0X114;

    /**
     * Written by the sampling thread and read on the handler's thread during ACTION_UP. It counts
     * ticks rather than measuring time, so it runs slightly behind the real elapsed time.
     */
    private float mTime = 0;//实时采样时长


    /** Message */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_PREPARED://开启dialog
                    mDialogManager.showRecordingDialog();//加载dialog
                    isRecording = true;//启动计时线程
                    new Thread(mGetVoiceLevelRunnable).start();
                    break;
                case MSG_VOICE_CHANGE://获取录音采样项
                    // The level arrives boxed in msg.obj. For example, 52.7 rounds to 53, which
                    // maps to level 3.
                    double mVoiceLevel = (double) msg.obj;
                    mDialogManager.updateVoiceLevel(getVoiceLevel(Math.round(mVoiceLevel)));

                    break;
                case MSG_DIALOG_DIMISS:
                    mDialogManager.dimissDialog();//主动
                    reset();
                    break;
                // Recording stops whatever the finger does. autoSend, the 60 s voiceTime and reset
                // take effect only when a listener is set; after that reset, the later ACTION_UP
                // finds mReady false.
                case MSG_TIME_OUT:
                    mDialogManager.dimissDialog();//自动
                    recorderInstance.setRecording(false);
                    if (mListener != null){
                        autoSend = true;
                        voiceTime = 60f;
                        reset();
                    }
                    break;
                case MSG_TIME_DOWN://自动提示
                    mDialogManager.setIcon();
                    int value = msg.arg1;
                    // The first message carries 10. Each step shows the number and reposts one
                    // less after 1000 ms, so the 0 message arrives about 10 s later and triggers
                    // the timeout, near 60 s in total.
                    if (value <= 0) {//倒计时为0
                        mhandler.sendEmptyMessage(MSG_TIME_OUT);//提示本次自动语音采样结束
                    } else {
                        Message msg2 = new Message();
                        msg2.arg1 = value - 1;
                        msg2.what = MSG_TIME_DOWN;
                        mhandler.sendMessageDelayed(msg2, 1000);
                        mDialogManager.setNumContent(value + "");
                    }
                    break;
                default:
                    break;
            }
        }
    };
    private boolean autoSend = false;

    /**
     * Ensures the countdown is started once per recording; reset clears it.
     */
    boolean isDownTime = false; //是否已开始倒计时
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            while (isRecording) {
                try {
                    Thread.sleep(200);
                    mTime += 0.2f;
                    // mTime passes 50 after about 251 ticks, roughly 50.2 s, when the first
                    // countdown message is sent.
                    boolean auto = mTime > 50f && !isDownTime;//50秒后开始10秒倒计时
                    if (auto) {
                        isDownTime = true;
                        Message msg = new Message();
                        msg.arg1 = 10;
                        msg.what = MSG_TIME_DOWN;
                        mhandler.sendMessage(msg);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }
    };




    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();

        int x = (int) event.getX();
        int y = (int) event.getY();


        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //开启一个子线程
                new Thread(mGetVoiceLevelRunnable).start();
                // The pressed background appears at once; the dialog's recording hint waits until
                // isRecording is true.
                changeState(STATE_RECORDING);
                if (mListener != null) {
                    mListener.onStart();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Before recording starts, moves are ignored, so sliding away during the
                // long-press wait does nothing here.
                if (isRecording) {
                    // 根据x,y坐标，判断是否想要取消
                    if (wantToCancel(x, y)) {
                        //醒目提示 上划取消

                        mDialogManager.setNumDismiss();
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);//正常状态NORMAL 录音状态RECORDING 是否取消STATE_WANT_TO_CANCEL
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
                // Without a long press nothing was recording, so flags are reset and the touch is
                // handled as an ordinary button touch.
                if (!mReady) {//未触发长按
                    reset();
                    return super.onTouchEvent(event);
                }
                // A press under 0.6 s (three ticks) or before sampling began is rejected. The
                // dismiss is delayed 1300 ms so the too-short hint stays visible, and the cancel
                // state keeps finishVoice from reporting.
                if (!isRecording || mTime < 0.6f) {
                    mDialogManager.tooShort();
                    recorderInstance.setRecording(false);
                    mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1300);//延时关闭
                    mCurrentState = STATE_WANT_TO_CANCEL;
                } else if (mCurrentState == STATE_RECORDING) {
                    //正常录制结束
                    voiceTime = mTime;
                    // When autoSend is true, the timeout has already stopped the recorder and
                    // closed the dialog.
                    if (!autoSend){//不是自动
                        recorderInstance.setRecording(false);
                        mDialogManager.dimissDialog();
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    recorderInstance.setRecording(false);
                    mDialogManager.dimissDialog();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mReady) {
                    reset();
                    break;
                }
                // The recording is dropped; finishVoice sees STATE_WANT_TO_CANCEL and only dismisses.
                mCurrentState = STATE_WANT_TO_CANCEL;
                isRecording = false;
                // Dropping the queued countdown and timeout keeps an automatic finish from firing
                // after the cancel.
                mhandler.removeMessages(MSG_TIME_DOWN);
                mhandler.removeMessages(MSG_TIME_OUT);
                recorderInstance.setRecording(false);
                mDialogManager.dimissDialog();
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * 恢复状态及标志位
     */
    private void reset() {
        // The sampling loop ends at its next check, and mTime starts again from 0 on the next
        // press.
        isRecording = false;
        changeState(STATE_NORMAL);//状态的切换2-->1
        mReady = false;
        isDownTime = false;
        mhandler.removeMessages(MSG_TIME_DOWN);//删除当前队列信息
        mTime = 0;
    }

    /**
     * 判断是否想要取消
     *
     * @param x
     * @param y
     * @return
     */
    private boolean wantToCancel(int x, int y) {
        // For a 200×100 button, y = -60 or y = 151 cancels while y = -40 does not; any x below 0
        // or above 200 cancels.
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void changeState(int state) {
        // Only real transitions are applied, so repeated move events do not reload the background
        // or the dialog state.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (mCurrentState) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.msg_speak1);
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.msg_speak2);
                    // The dialog hint is shown only while a recording is in progress.
                    if (isRecording) {
                        mDialogManager.recording();
                    }
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.msg_speak1);
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }


    /**
     * 获取音频文件夹 -- 设置保存文件位置
     *
     * @param context 上下文
     * @return 音频存储的文件夹
     */
    public static String getAudioParentPath(Context context) {

        String par;
        // External storage is used when mounted; otherwise the path goes under the app's internal
        // files directory. The directory is created when absent, and the path is returned either way.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //sd卡路径
            par = Environment.getExternalStorageDirectory() + File.separator + context.getPackageName() + File.separator + "audio";
        } else {
            //使用内部存储路径
            par = context.getFilesDir() + File.separator + "audio";
        }

        // Missing directories, including parents, are created before the path is returned.
        File file = new File(par);
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.toString();
    }

    /**
     * The first bound is inclusive and the rest are exclusive: 40 gives 1, 44 gives 2, 70 gives 5,
     * and 85 or more gives 7.
     */
    public int getVoiceLevel(long maxLevel) {
        if (maxLevel <= 40)//分贝越大，等级越高
            return 1;
        if (maxLevel < 45)
            return 2;
        if (maxLevel < 55)
            return 3;
        if (maxLevel < 65)
            return 4;
        if (maxLevel < 75)
            return 5;
        if (maxLevel < 85)
            return 6;
        return 7;
    }




}
