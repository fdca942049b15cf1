/*
 * Stand-in for the CC live SDK's DWLive (com.bokecc.sdk.mobile.live), not served by Maven Central.
 * The live room is a server: a login asks the local stand-in of the CC service (CCServer,
 * "cc/live/login") for the room, which answers whether the room and account exist, the room's
 * status (playing or not started) and its stream size. Starting then reports the status to the
 * DWLiveListener and, while the room plays, the stream to the DWLivePlayer; public chat goes to
 * the room and comes back to every viewer, the sender included; the played time is counted while
 * the stream runs. Callbacks arrive on the main thread.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bokecc.sdk.mobile.util.CCServer;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class DWLive {
    public enum PlayStatus {
        PREPARING,
        PLAYING
    }

    private static DWLive instance;

    private final Handler main = new Handler(Looper.getMainLooper());
    private DWLiveLoginListener loginListener;
    private LoginInfo loginInfo;
    private DWLiveListener listener;
    private DWLivePlayer player;
    private boolean loggedIn;
    private boolean roomPlaying;
    private int streamWidth;
    private int streamHeight;
    private PlayStatus playStatus = PlayStatus.PREPARING;
    private long streamStartedAt = -1;
    private long playedMillis;

    public static synchronized DWLive getInstance() {
        if (instance == null) {
            instance = new DWLive();
        }
        return instance;
    }

    public void setDWLiveLoginParams(DWLiveLoginListener listener, LoginInfo info) {
        this.loginListener = listener;
        this.loginInfo = info;
    }

    public void startLogin(LoginInfo info, DWLiveLoginListener listener) {
        setDWLiveLoginParams(listener, info);
        startLogin();
    }

    public void startLogin() {
        final LoginInfo info = loginInfo;
        final DWLiveLoginListener callback = loginListener;
        loggedIn = false;
        new Thread(() -> {
            try {
                if (info == null || isEmpty(info.getRoomId()) || isEmpty(info.getUserId())) {
                    throw new DWLiveException("room id and user id are required");
                }
                Map<String, String> query = new LinkedHashMap<>();
                query.put("roomid", info.getRoomId());
                query.put("userid", info.getUserId());
                query.put("viewername", info.getViewerName());
                JSONObject answer = CCServer.getJson("cc/live/login", query);
                if (answer.optInt("code", -1) != 0) {
                    throw new DWLiveException(answer.optString("msg", "login refused"));
                }
                main.post(() -> {
                    loggedIn = true;
                    roomPlaying = "playing".equals(answer.optString("status"));
                    streamWidth = answer.optInt("width");
                    streamHeight = answer.optInt("height");
                    playedMillis = 0;
                    streamStartedAt = -1;
                    if (callback != null) {
                        callback.onLogin(new TemplateInfo(), new Viewer(), new RoomInfo(), new PublishInfo());
                    }
                });
            } catch (DWLiveException e) {
                main.post(() -> {
                    if (callback != null) {
                        callback.onException(e);
                    }
                });
            } catch (Exception e) {
                DWLiveException failure = new DWLiveException("network error: " + e.getMessage());
                main.post(() -> {
                    if (callback != null) {
                        callback.onException(failure);
                    }
                });
            }
        }, "cc-live-login").start();
    }

    public void setDWLivePlayParams(DWLiveListener listener, Context context, View docView, DWLivePlayer player) {
        this.listener = listener;
        this.player = player;
    }

    public void start(Surface surface) {
        start();
    }

    /** Joins the room's stream: reports the room status, and the stream while it plays. */
    public void start() {
        main.post(() -> {
            if (!loggedIn) {
                if (listener != null) {
                    listener.onException(new DWLiveException("not logged in"));
                }
                return;
            }
            playStatus = roomPlaying ? PlayStatus.PLAYING : PlayStatus.PREPARING;
            if (listener != null) {
                listener.onLiveStatus(playStatus);
            }
            if (roomPlaying) {
                if (streamStartedAt < 0) {
                    streamStartedAt = SystemClock.uptimeMillis();
                }
                if (player != null) {
                    player.onStream(streamWidth, streamHeight);
                }
                if (listener != null) {
                    listener.onStreamStart();
                }
            }
        });
    }

    public void pause() {
        countPlayed();
        if (player != null) {
            player.pause();
        }
    }

    public void stop() {
        countPlayed();
        if (player != null) {
            player.onStreamStopped();
        }
    }

    public void onDestroy() {
        stop();
        loggedIn = false;
        listener = null;
        player = null;
        playStatus = PlayStatus.PREPARING;
    }

    public PlayStatus getPlayStatus() {
        return playStatus;
    }

    /** Reports the whole seconds the stream has run for this viewer. */
    public void getLivePlayedTime() {
        long now = streamStartedAt < 0 ? playedMillis : playedMillis + SystemClock.uptimeMillis() - streamStartedAt;
        int seconds = (int) (now / 1000);
        main.post(() -> {
            if (listener != null) {
                listener.onLivePlayedTime(seconds);
            }
        });
    }

    /** Sends a public chat line; the room hands it to every viewer, the sender too. */
    public void sendPublicChatMsg(String message) {
        if (!loggedIn || loginInfo == null) {
            return;
        }
        ChatMessage chat = new ChatMessage(loginInfo.getViewerName() == null ? "" : loginInfo.getViewerName(), message,
                new SimpleDateFormat("HH:mm:ss", Locale.CHINA).format(new Date()));
        main.post(() -> {
            if (listener != null) {
                listener.onPublicChatMessage(chat);
            }
        });
    }

    private void countPlayed() {
        if (streamStartedAt >= 0) {
            playedMillis += SystemClock.uptimeMillis() - streamStartedAt;
            streamStartedAt = -1;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
