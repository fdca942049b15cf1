/*
 * Stand-in for com.gauss.speex.encode.SpeexPlayer (Speex player, JNI, not served on Maven
 * Central). There is no audio output here: playing a file reports its completion.
 */
package com.gauss.speex.encode;

import android.os.Handler;
import android.os.Looper;

public class SpeexPlayer {
    public interface OnCompletionListener {
        void onCompletion();
    }

    private final String fileName;
    private final OnCompletionListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;

    public SpeexPlayer(String fileName, OnCompletionListener listener) {
        this.fileName = fileName;
        this.listener = listener;
    }

    public void startPlay() {
        playing = true;
        handler.post(() -> {
            if (!playing) {
                return;
            }
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        });
    }

    public void stopPlay() {
        playing = false;
    }
}
