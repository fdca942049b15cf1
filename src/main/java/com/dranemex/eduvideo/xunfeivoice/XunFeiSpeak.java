/*
 * Text-to-speech singleton around a cloud SpeechSynthesizer that is created and configured once in
 * the private constructor; the SDK then reports readiness through onInit. Until onInit reports
 * success, speak only stores the latest message, and onInit plays it once ready. After that, speak
 * stops any ongoing playback before starting the new text. The object registers itself as both the
 * init and the synthesis listener, though the synthesis callbacks do nothing.
 */
package com.dranemex.eduvideo.xunfeivoice;

import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.dranemex.eduvideo.ApplicationEx;

/**
 * 语音播报
 */

public class XunFeiSpeak implements InitListener, SynthesizerListener {
    private boolean isInitSuccess = false;
    /**
     * Only the most recent message sent before init is kept; earlier ones are overwritten.
     */
    private String waitSpeakMsg;
    // 语音合成对象
    private static SpeechSynthesizer mTts;

    private XunFeiSpeak() {
        init();
    }

    public static XunFeiSpeak getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * 初始化
     */
    private void init() {
        mTts = SpeechSynthesizer.createSynthesizer(ApplicationEx.getInstance(), this);
        //清空参数
        mTts.setParameter(SpeechConstant.PARAMS, null);
        //引擎类型为cloud,代表在线合成
        mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        //设置合成发音人
        mTts.setParameter(SpeechConstant.VOICE_NAME, "xiaoyan");
        //语速
        mTts.setParameter(SpeechConstant.SPEED, "50");
        //音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        //音量
        mTts.setParameter(SpeechConstant.VOLUME, "100");
        //音频流的类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        //申请音频焦点
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
    }

    public void speak(String message) {
        if (isInitSuccess) {
            // A message already playing is stopped before the new one starts.
            if (mTts.isSpeaking()) {
                stop();
            }
            //设置要合成的字符串并开始转为语音
            mTts.startSpeaking(message, this);
        } else {
            // 初始化完成后再播报
            this.waitSpeakMsg = message;
        }
    }

    /**
     * 停止播报
     */
    private void stop() {
        mTts.stopSpeaking();
    }

    public void pause() {
        mTts.pauseSpeaking();
    }

    public void resume() {
        mTts.resumeSpeaking();
    }

    public void release() {
        if (mTts != null) {
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    /**
     * 初始化监听
     *
     * @param i
     */
    @Override
    public void onInit(int i) {
        // Any other code leaves isInitSuccess false, so later messages keep being stored instead
        // of spoken.
        if (i == ErrorCode.SUCCESS) {
            isInitSuccess = true;
            if (!TextUtils.isEmpty(waitSpeakMsg)) {
                speak(waitSpeakMsg);
                // Cleared so a later successful init does not replay the same message.
                waitSpeakMsg = "";
            }
        }
    }


    @Override
    public void onSpeakBegin() {

    }

    @Override
    public void onSpeakPaused() {

    }

    @Override
    public void onSpeakResumed() {

    }

    @Override
    public void onBufferProgress(int i, int i1, int i2, String s) {

    }

    @Override
    public void onSpeakProgress(int i, int i1, int i2) {

    }

    @Override
    public void onCompleted(SpeechError speechError) {

    }

    @Override
    public void onEvent(int i, int i1, int i2, Bundle bundle) {

    }

    /**
     * Holder idiom: the class loader creates INSTANCE, and with it the synthesizer, on the first
     * getInstance call and only once.
     */
    private static class Holder {
        private static XunFeiSpeak INSTANCE = new XunFeiSpeak();
    }
}
