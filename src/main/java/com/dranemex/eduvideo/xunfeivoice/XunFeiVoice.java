/*
 * Speech-to-text over a static cloud SpeechRecognizer shared by all instances. initVoice creates
 * and configures the recognizer, startSpeak begins a session with a new listener, and each partial
 * result is merged into mIatResults keyed by its sn field. Only when the SDK flags a result as
 * last is the joined text passed to the voiceClickListener. A no-speech error restarts listening,
 * and destoryVoice tears down the shared recognizer for every instance.
 */
package com.dranemex.eduvideo.xunfeivoice;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.dranemex.eduvideo.utils.ToastUtil;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音转文字
 */

public class XunFeiVoice {
    // 语音听写对象
    private static SpeechRecognizer mIat;

    /**
     * Insertion-ordered, so joining the values rebuilds the sentence in arrival order; a repeated
     * sn replaces its earlier segment in place.
     */
    private HashMap<String, String> mIatResults = new LinkedHashMap<>();
    private voiceClickListener listener;

    public void setListener(voiceClickListener listener) {
        this.listener = listener;
    }

    public void initVoice(Context context) {
        //1.创建SpeechRecognizer对象，用于把语音转换成文字
        mIat = SpeechRecognizer.createRecognizer(context, null);
        //2.设置参数
        bindParams(context);
    }

    private static void bindParams(Context context) {
        // When the recognizer could not be created, a toast is shown and nothing is configured, so
        // startSpeak and stopSpeak then do nothing.
        if (mIat == null) {
            ToastUtil.showToast(context, -1, "\u51fa\u4e86\u70b9\u5c0f\u72b6\u51b5");
            return;
        }
        //清空参数
        mIat.setParameter(SpeechConstant.PARAMS, null);
        //2.1设置听写引擎
        mIat.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        //2.2设置返回结果格式
        mIat.setParameter(SpeechConstant.RESULT_TYPE, "json");
        //2.3设置领域和语言
        mIat.setParameter(SpeechConstant.DOMAIN, "iat");
        mIat.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        //2.4设置语言区域
        mIat.setParameter(SpeechConstant.ACCENT, "mandarin");
        //2.5设置语音前端点 :静音超时时间，即用户多长时间不说话则当做超时处理
        //2.6设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        mIat.setParameter(SpeechConstant.VAD_BOS, "4000");
        mIat.setParameter(SpeechConstant.VAD_EOS, "1000");
        //2.7设置听写结果是否带标点符号
        mIat.setParameter(SpeechConstant.ASR_PTT, "1");
    }

    //开始识别
    public void startSpeak() {
        mVoiceRecognizerListener = new VoiceRecognizerListener();
        if (mIat != null)
            mIat.startListening(mVoiceRecognizerListener);
    }

    //结束识别
    public void stopSpeak() {
        if (mIat != null) {
            if (mIat.isListening())
                mIat.stopListening();
        }
    }

    public static void destoryVoice() {
        if (mIat != null) {
            mIat.destroy();
        }

    }

    /**
     * Set by onResult just before printResult reads it, carrying the SDK's last-result flag.
     */
    boolean isLast;
    private static VoiceRecognizerListener mVoiceRecognizerListener;

    private void printResult(RecognizerResult results) {
        String text = JsonParser.parseIatResult(results.getResultString());

        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // If parsing fails, sn stays null and the segment is stored under the null key, which
            // LinkedHashMap allows.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        mIatResults.put(sn, text);

        // The full text is rebuilt on every segment: "hello" under sn 1 then " world" under sn 2
        // give "hello world" on the second call.
        StringBuffer resultBuffer = new StringBuffer();
        for (String key : mIatResults.keySet()) {
            resultBuffer.append(mIatResults.get(key));
        }
        Log.e("text", resultBuffer.toString());

        // Intermediate segments are only logged; the listener fires once, with the accumulated
        // text, when isLast is true.
        if (listener != null && isLast) {
            listener.getResult(resultBuffer.toString());
        }

    }

    private class VoiceRecognizerListener implements RecognizerListener {
        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onBeginOfSpeech() {

        }

        @Override
        public void onEndOfSpeech() {

        }

        @Override
        public void onResult(RecognizerResult recognizerResult, boolean b) {
            isLast = b;
            printResult(recognizerResult);
        }

        @Override
        public void onError(SpeechError speechError) {
            // 10118: no speech detected, start listening again
            if (speechError.getErrorCode() == 10118) {
                startSpeak();
            }
        }

        @Override
        public void onEvent(int i, int i1, int i2, Bundle bundle) {

        }
    }

    //回调到听写该页面
    public interface voiceClickListener {
        void getResult(String word);
    }

}
