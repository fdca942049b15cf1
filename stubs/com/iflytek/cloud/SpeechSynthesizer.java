/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): speech synthesis. There is no audio output here: speaking a text reports its
 * begin and completion at once.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean speaking;
    private boolean paused;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = true;
        paused = false;
        handler.post(() -> {
            listener.onSpeakBegin();
            listener.onSpeakProgress(100, 0, text == null ? 0 : text.length());
            speaking = false;
            listener.onCompleted(null);
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public void stopSpeaking() {
        speaking = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void pauseSpeaking() {
        paused = speaking;
    }

    public void resumeSpeaking() {
        paused = false;
    }

    public boolean destroy() {
        stopSpeaking();
        return true;
    }
}
