/*
 * Holds the read-only cc_key, cc_uid and lesson_name strings of a video to play; there are no
 * setters, so the values come only from deserialization.
 */
package com.dranemex.eduvideo.mvp.fragment.lesson;

import java.io.Serializable;

public class LessonPlayVideoBean implements Serializable {
    private String cc_key;
    private String cc_uid;
    private String lesson_name;

    public String getCc_key() {
        return cc_key;
    }

    public String getCc_uid() {
        return cc_uid;
    }

    public String getLesson_name() {
        return lesson_name;
    }

}
