package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

/**
 * 课程视频播放的状态回调
 */

public interface ILessonPlayStateCallback {

    /**
     * 视频正在播放
     * @param item 传递当前的lessonpart
     * @param isPlaying 回调播放的状态
     */
    void notifyVideoPlayState(WrappedLessonPart item, boolean isPlaying);

}
