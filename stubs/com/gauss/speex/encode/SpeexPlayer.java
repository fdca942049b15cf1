/*
 * Stand-in for com.gauss.speex.encode.SpeexPlayer (Speex player, JNI, not served on Maven
 * Central). There is no audio output here: playing a file of the stand-in's codec (SpeexEncoder)
 * takes as long as its frames last, then reports its completion; another file completes at once.
 */
package com.gauss.speex.encode;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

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
        int frames = SpeexEncoder.frames(new File(fileName));
        long length = Math.max(0, frames) * 1000L * SpeexEncoder.FRAME_SIZE / SpeexEncoder.RATE;
        handler.postDelayed(() -> {
            if (!playing) {
                return;
            }
            playing = false;
            if (listener != null) {
                listener.onCompletion();
            }
        }, length);
    }

    public void stopPlay() {
        playing = false;
    }
}
