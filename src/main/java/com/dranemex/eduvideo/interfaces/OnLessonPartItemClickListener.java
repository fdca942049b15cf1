/*
 * Declares eight click callbacks, seven for the kinds of lesson part item plus one for a video's
 * download button, each receiving the clicked LessonPartEntity; only the video and live item
 * callbacks also get the parent LessonDetail.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.entity.LessonDetail;
import com.dranemex.eduvideo.entity.LessonPartEntity;

public interface OnLessonPartItemClickListener {

    void onJiaocaiItemClicked(LessonPartEntity item);

    void onZiliaoItemClicked(LessonPartEntity item);

    void onVideoItemClicked(LessonPartEntity item, LessonDetail parent);

    void onLiveItemClicked(LessonPartEntity item, LessonDetail parent);

    void onZuoyeItemClicked(LessonPartEntity item);

    void onCeshiItemClicked(LessonPartEntity item);

    void onServeyItemClicked(LessonPartEntity item);

    void onVideoDownloadClicked(LessonPartEntity item);

}
