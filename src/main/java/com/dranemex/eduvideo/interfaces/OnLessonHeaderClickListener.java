/*
 * Declares four no-argument click callbacks, one per lesson header action.
 */
package com.dranemex.eduvideo.interfaces;

public interface OnLessonHeaderClickListener {

    void onContinueStudyClicked();

    void onDownloadAllClicked();

    void onAskForStudyClicked();

    void onEvaluateClicked();

}
