/*
 * Stand-in for com.iflytek.cloud (iFlytek speech SDK, not served on Maven Central; native in
 * reality): speech recognition. There is no microphone here: a session starts and ends with the
 * recording error (ERROR_AUDIO_RECORD), as the real engine does on a device without one, unless a
 * test's own call (speak) sets what the next session hears: that session hands it over as its last
 * result.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean listening;
    private static String heard;

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            recognizer.handler.post(() -> listener.onInit(ErrorCode.SUCCESS));
        }
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /** For a test: the next session recognises this result (the service's JSON text), once. */
    public static void speak(String resultJson) {
        heard = resultJson;
    }

    public int startListening(RecognizerListener listener) {
        listening = true;
        String result = heard;
        heard = null;
        handler.post(() -> {
            listening = false;
            if (result != null) {
                listener.onResult(new RecognizerResult(result), true);
            } else {
                listener.onError(new SpeechError(ErrorCode.ERROR_AUDIO_RECORD, "录音失败"));
            }
        });
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        handler.removeCallbacksAndMessages(null);
        return true;
    }
}
