/*
 * Holds one lesson as a list item: type, id, name, price, comment rank, student count and
 * thumbnail, all as strings. No constructor or setter assigns them, so values arrive only by
 * deserialization or reflection, and a missing value reads null.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonEntity implements Serializable {
    private String type;
    private String lesson_id;
    private String lesson_name;
    private String price;
    private String comment_rank;
    private String studentnum;
    private String thumb;

    public String getType() {
        return type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getPrice() {
        return price;
    }

    public String getComment_rank() {
        return comment_rank;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getThumb() {
        return thumb;
    }

}
