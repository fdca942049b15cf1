/*
 * Read-only record of a bought course, with picture, registration and live markers, date text,
 * learning and length text, type codes, lesson and live ids, gid, contract link, invoice and order
 * numbers and phone. There are no setters or constructors, so every field keeps its default (null,
 * or 0 for the two ints) unless filled from outside the class.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class CourseBoughtEntity implements Serializable {
    private String pic;
    private String is_register;
    /**
     * live_status and fp_status are the only int fields; is_live and is_register are Strings, so
     * they must be compared as text, not as booleans.
     */
    private int live_status;
    private String date_str;
    private String learn;
    private String length;
    private String course_type;
    private String is_live;
    private String type;
    private String lesson_id;
    private String lesson_name;
    private String live_id;
    private String gid;
    private String contract_url;
    private int fp_status;
    private String order_sn;
    private String invoice_id;
    private String phone;

    public String getIs_live() {
        return is_live;
    }

    public String getType() {
        return type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getLive_id() {
        return live_id;
    }

    public String getGid() {
        return gid;
    }

    public String getContract_url() {
        return contract_url;
    }

    public int getFp_status() {
        return fp_status;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public String getInvoice_id() {
        return invoice_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getPic() {
        return pic;
    }

    public String getIs_register() {
        return is_register;
    }

    public int getLive_status() {
        return live_status;
    }

    public String getDate_str() {
        return date_str;
    }

    public String getLearn() {
        return learn;
    }

    public String getLength() {
        return length;
    }

    public String getCourse_type() {
        return course_type;
    }
}
