/*
 * Read-only record of an unpaid course order: lesson id and name, thumbnail, amount, order number,
 * order id and a separate id.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class CourseUnpaidEntity implements Serializable {
    private String type;
    private String lesson_id;
    private String lesson_name;
    private String order_sn;
    private String thumb;
    /**
     * real_money is a String, so it must be parsed before any sum or comparison.
     */
    private String real_money;
    private String order_id;
    private String id;

    public String getType() {
        return type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getThumb() {
        return thumb;
    }

    public String getReal_money() {
        return real_money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getId() {
        return id;
    }

}
