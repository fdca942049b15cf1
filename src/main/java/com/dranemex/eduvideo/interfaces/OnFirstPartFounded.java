/*
 * Declares one callback, onPartFound, whose sole argument is the WrappedLessonPart that was found.
 */
package com.dranemex.eduvideo.interfaces;

import com.dranemex.eduvideo.module_video.view.cc.view.bean.WrappedLessonPart;

/**
 * 找到第一个LessonPart
 */

public interface OnFirstPartFounded {
    void onPartFound(WrappedLessonPart first);
}
