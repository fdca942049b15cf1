package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

/**
 * 播放课程视频
 */

public interface IPlayLessonPart {

    /**
     * 开始播放Part所对应的视频
     * @param part 课程小节
     */
    void playLessonPart(WrappedLessonPart part);

}
