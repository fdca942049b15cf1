/*
 * Declares one callback, onLastPartFound, whose sole argument is the WrappedLessonPart that was
 * found.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

/**
 * 找到末尾的LessonPart
 */

public interface OnLastPartFounded {
    void onLastPartFound(WrappedLessonPart last);
}
