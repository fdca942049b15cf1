package com.dranemex.eduvideo.interfaces;

/**
 * 直播播放状态回调
 */
public interface ILivePlayStateCallback {

    /**
     * 通知回调正在播放
     * @param state 回调字符串信息
     */
    void isPlaying(String state);

    /**
     * 播放过程中的回调
     */
    void onTick();

}
