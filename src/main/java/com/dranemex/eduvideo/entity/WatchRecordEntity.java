/*
 * One entry of the user's watch history: time, source type, thumbnail, lesson name and id, and
 * part id, all Strings behind getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class WatchRecordEntity implements Serializable {
    private String time;
    private String from_type;
    private String thumb;
    private String lesson_name;
    private String lesson_id;
    private String part_id;

    public String getThumb() {
        return thumb;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getTime() {
        return time;
    }

    public String getFrom_type() {
        return from_type;
    }
}
