/*
 * Read-only record naming a lesson and one of its parts by id and name, with front_min and
 * from_type, all strings. front_min must be parsed by callers before any numeric use, and each
 * field reads null when absent.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class NeedUpVideoData implements Serializable {
    private String lesson_id;
    private String lesson_name;
    private String part_id;
    private String part_name;
    private String front_min;
    private String from_type;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getPart_name() {
        return part_name;
    }

    public String getFront_min() {
        return front_min;
    }

    public String getFrom_type() {
        return from_type;
    }

}
