/*
 * Read-only record of one saved lesson: its id, name, type, student count, price, rate and
 * picture.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ClassCollectBean implements Serializable {
    private String type;
    private String lesson_id;
    private String lesson_name;
    /**
     * studentnum, price and rate are strings, so any arithmetic or numeric sort needs parsing
     * first.
     */
    private String studentnum;
    private String price;
    private String rate;
    private String pic;

    public String getType() {
        return type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getPrice() {
        return price;
    }

    public String getRate() {
        return rate;
    }

    public String getPic() {
        return pic;
    }

}
