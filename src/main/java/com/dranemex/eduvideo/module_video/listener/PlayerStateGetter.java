/*
 * Lists the playback facts a player exposes: local-file flag, position, duration, buffering, rate,
 * status and debug text.
 */
package com.dranemex.eduvideo.module_video.listener;

/**
 * 提供播放器的一些播放信息
 */
public interface PlayerStateGetter {

    boolean isPlayLocalVideo();

    int getCurrentPosition();

    int getDuration();

    int getBufferPercentage();

    float getPlayRate();

    String getPlayerStatus();

    String getMediaPlayerDebugInfo();

    String getVideoInfo();
}
