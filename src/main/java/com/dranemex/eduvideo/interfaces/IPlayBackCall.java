/*
 * Declares one callback, onPlayBackCall, that hands the implementer a LessonLiveEntity.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.entity.LessonLiveEntity;

/**
 * 点击回放Item的回调，准备播放回放的视频
 */

public interface IPlayBackCall {
    void onPlayBackCall(LessonLiveEntity part);
}
