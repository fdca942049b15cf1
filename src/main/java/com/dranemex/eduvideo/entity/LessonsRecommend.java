/*
 * Read-only recommended lesson for a list: thumbnail, name, rate, student count and price. Every
 * field is a string, so rate, count and price need parsing by callers and may be null.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonsRecommend implements Serializable {
    private String thumb;
    private String lesson_name;
    private String rate;
    private String studentnum;
    private String price;

    public String getThumb() {
        return thumb;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getRate() {
        return rate;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public String getPrice() {
        return price;
    }

}
