package com.dranemex.eduvideo.service;

/**
 * Lets the player ask for playback events to be reported. Positions are passed as strings and
 * forwarded as-is.
 */
public interface IMediaPlayActionListener {

    /**
     * 调用Service上报视频视频播放速度变化
     *
     * @param speed 目标视频速度
     */
    void startServiceReportSpeed(float speed);

    /**
     * 调用Service上报视频视频播放位置Seek
     *
     * @param startProgress 开始Seek位置
     * @param endProgress   Seek后目标位置
     */
    void startServiceReportSeek(String startProgress, String endProgress);


    /**
     * 调用Service上报视频视频播放位置pause
     *
     * @param startProgress pause的位置
     */
    void startServiceReportPause(String startProgress);

    /**
     * 调用Service上报视频视频播放位置resume
     *
     * @param startProgress resume的位置
     */
    void startServiceReportResume(String startProgress);
}
