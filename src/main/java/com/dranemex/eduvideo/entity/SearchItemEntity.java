/*
 * One search result item with lesson, price, rating and picture fields behind getters only.
 * Counts, price and rate are Strings.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class SearchItemEntity implements Serializable {
    private String studentnum;
    private String price;
    private String rate;
    /**
     * The only int field, so it reads 0 when the source data leaves it out, where the String
     * fields read null.
     */
    private int vip_tag_status;
    private String thumb;
    private String type;
    private String id;
    /**
     * Kept beside id; each getter returns its own field, and nothing links the two.
     */
    private String lesson_id;
    private String lesson_name;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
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

    public int getVip_tag_status() {
        return vip_tag_status;
    }

    public String getThumb() {
        return thumb;
    }
}
