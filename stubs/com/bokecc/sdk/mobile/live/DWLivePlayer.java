/*
 * Stand-in for the CC live SDK's DWLivePlayer (com.bokecc.sdk.mobile.live), not served by Maven
 * Central. The real one decodes the room's stream; this one is a device stand-in that keeps the
 * player state (prepared, playing, video size) the room (DWLive) sets and reports it to its
 * PlayerEvent listener.
 */
package com.bokecc.sdk.mobile.live;

import android.content.Context;
import android.view.Surface;

import com.bokecc.sdk.mobile.live.player.PlayerEvent;

public class DWLivePlayer {
    private PlayerEvent playerEvent;
    private boolean prepared;
    private boolean playing;
    private boolean released;
    private int videoWidth;
    private int videoHeight;

    public DWLivePlayer(Context context) {
    }

    public void setPlayerEventListener(PlayerEvent playerEvent) {
        this.playerEvent = playerEvent;
    }

    /** Called by the room when its stream is on: the stream's size, then prepared. */
    void onStream(int width, int height) {
        if (released) {
            return;
        }
        videoWidth = width;
        videoHeight = height;
        prepared = true;
        if (playerEvent != null) {
            playerEvent.onVideoSizeChanged(width, height);
            playerEvent.onPrepared();
        }
    }

    /** Called by the room when its stream stops. */
    void onStreamStopped() {
        prepared = false;
        playing = false;
    }

    /** The surface the stream would be drawn on; this stand-in decodes nothing and draws nothing. */
    public void setSurface(Surface surface) {
    }

    public void start() {
        if (prepared && !released) {
            playing = true;
        }
    }

    public void pause() {
        playing = false;
    }

    public void stop() {
        playing = false;
        prepared = false;
    }

    public void release() {
        stop();
        released = true;
        playerEvent = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
