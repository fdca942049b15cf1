/*
 * Read-only reference to a related lesson by name, id and from_type, all strings; each getter
 * returns null when the value was never filled.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonRelevant implements Serializable {
    private String lesson_name;
    private String from_type;
    private String lesson_id;

    public String getLesson_name() {
        return lesson_name;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

}
