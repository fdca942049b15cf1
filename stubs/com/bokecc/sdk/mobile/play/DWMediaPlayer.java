/*
 * Stand-in for the CC video SDK's DWMediaPlayer (com.bokecc.sdk.mobile.play), not served by Maven
 * Central. The player is a device: this one decodes nothing, it keeps and reports the states the
 * app waits for. A CC video (setVideoPlayInfo) is prepared by asking the local stand-in of the CC
 * service (CCServer, "cc/video/playinfo") for its length, size and definitions; the service
 * refuses an unknown video or a wrong verification code, which the player reports as an error. A
 * downloaded file (setDataSource) is prepared from the header the service wrote into it
 * ("CCVIDEO duration=<ms> width=<px> height=<px>"); a missing or foreign file is an error. Once
 * started, the position runs with the clock at the chosen speed, and completion is reported when
 * it reaches the duration. Callbacks arrive on the main thread.
 */
package com.bokecc.sdk.mobile.play;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.util.CCServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class DWMediaPlayer {
    public static final int NORMAL_DEFINITION = 10;
    public static final int HIGH_DEFINITION = 20;

    public interface OnPreparedListener {
        void onPrepared(DWMediaPlayer player);
    }

    public interface OnCompletionListener {
        void onCompletion(DWMediaPlayer player);
    }

    public interface OnErrorListener {
        void onError(DWMediaPlayer player, HuodeException exception);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnErrorListener onErrorListener;

    private String videoId;
    private String userId;
    private String verificationCode;
    private String path;
    private String customId;
    private Map<String, Integer> definitions = new LinkedHashMap<>();
    private int definition = NORMAL_DEFINITION;

    private boolean prepared;
    private boolean playing;
    private boolean released;
    private int duration;
    private int videoWidth;
    private int videoHeight;
    private float speed = 1f;
    private long basePosition;
    private long startedAt;

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    /** Plays a video of the CC service. */
    public void setVideoPlayInfo(String videoId, String userId, String apiKey, String verificationCode, Context context) {
        this.videoId = videoId;
        this.userId = userId;
        this.verificationCode = verificationCode;
        this.path = null;
    }

    /** Plays a downloaded file. */
    public void setDataSource(String path) {
        this.path = path;
        this.videoId = null;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void prepareAsync() {
        final String localPath = path;
        new Thread(() -> {
            try {
                if (localPath != null) {
                    readHeader(localPath);
                } else {
                    readPlayInfo();
                }
                main.post(() -> {
                    if (released) {
                        return;
                    }
                    prepared = true;
                    basePosition = 0;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(this);
                    }
                });
            } catch (HuodeException e) {
                postError(e);
            } catch (Exception e) {
                postError(new HuodeException(ErrorCode.NETWORK_ERROR, String.valueOf(e.getMessage())));
            }
        }, "cc-player-prepare").start();
    }

    private void readPlayInfo() throws Exception {
        Map<String, String> query = new LinkedHashMap<>();
        query.put("videoid", videoId);
        query.put("userid", userId);
        query.put("verificationcode", verificationCode);
        query.put("customid", customId);
        JSONObject answer = CCServer.getJson("cc/video/playinfo", query);
        if (answer.optInt("code", -1) != 0) {
            throw new HuodeException(ErrorCode.INVALID_REQUEST, answer.optString("msg", "play refused"));
        }
        duration = answer.optInt("duration");
        videoWidth = answer.optInt("width");
        videoHeight = answer.optInt("height");
        Map<String, Integer> found = new LinkedHashMap<>();
        JSONArray list = answer.optJSONArray("definitions");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject d = list.getJSONObject(i);
            found.put(d.getString("name"), d.getInt("value"));
        }
        definitions = found;
    }

    private void readHeader(String localPath) throws Exception {
        File file = new File(localPath);
        if (!file.isFile()) {
            throw new HuodeException(ErrorCode.DOWNLOAD_INIT_IOEXCEPTION, "no file " + localPath);
        }
        String header;
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            header = reader.readLine();
        }
        if (header == null || !header.startsWith("CCVIDEO ")) {
            throw new HuodeException(ErrorCode.INVALID_REQUEST, "not a CC video file: " + localPath);
        }
        for (String field : header.substring(8).trim().split(" ")) {
            String[] kv = field.split("=", 2);
            if (kv.length < 2) {
                continue;
            }
            int value = Integer.parseInt(kv[1]);
            if ("duration".equals(kv[0])) {
                duration = value;
            } else if ("width".equals(kv[0])) {
                videoWidth = value;
            } else if ("height".equals(kv[0])) {
                videoHeight = value;
            }
        }
        definitions = new LinkedHashMap<>();
    }

    private void postError(HuodeException e) {
        main.post(() -> {
            if (!released && onErrorListener != null) {
                onErrorListener.onError(this, e);
            }
        });
    }

    public void start() {
        if (!prepared || released || playing) {
            return;
        }
        if (basePosition >= duration) {
            basePosition = 0;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        main.postDelayed(completion, (long) ((duration - basePosition) / speed));
    }

    public void pause() {
        if (!playing) {
            return;
        }
        basePosition = getCurrentPosition();
        playing = false;
        main.removeCallbacks(completion);
    }

    public void stop() {
        pause();
        prepared = false;
    }

    /** Back to idle: the source is dropped and a new one may be set and prepared. */
    public void reset() {
        stop();
        main.removeCallbacksAndMessages(null);
        path = null;
        videoId = null;
        basePosition = 0;
    }

    /** The surface the picture would be drawn on; this stand-in decodes nothing and draws nothing. */
    public void setSurface(Surface surface) {
    }

    public void release() {
        stop();
        released = true;
        main.removeCallbacksAndMessages(null);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurrentPosition() {
        if (!playing) {
            return (int) basePosition;
        }
        long position = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return (int) Math.min(position, duration);
    }

    public int getDuration() {
        return duration;
    }

    public void seekTo(int position) {
        boolean wasPlaying = playing;
        pause();
        basePosition = Math.max(0, Math.min(position, duration));
        if (wasPlaying) {
            start();
        }
    }

    public void setSpeed(float speed) {
        boolean wasPlaying = playing;
        pause();
        this.speed = speed;
        if (wasPlaying) {
            start();
        }
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public Map<String, Integer> getDefinitions() {
        return definitions;
    }

    public int getDefinition() {
        return definition;
    }

    /** Switches the definition and goes on from the same position. */
    public void setDefinition(Context context, int definition) {
        this.definition = definition;
    }

    private void complete() {
        if (!playing) {
            return;
        }
        basePosition = duration;
        playing = false;
        if (onCompletionListener != null) {
            onCompletionListener.onCompletion(this);
        }
    }
}
