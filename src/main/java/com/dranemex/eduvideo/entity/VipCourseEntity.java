/*
 * Mutable bean for one VIP course as listed: ids, name, student count, rating, thumbnail, length,
 * teacher, address, price and comment level. Each field has a getter and a setter with no checks.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class VipCourseEntity implements Serializable {
    private String lesson_id;
    /**
     * The only int field, so a course whose data omits it reads 0, while every String field reads
     * null.
     */
    private int vip_tag_status;
    private String lesson_name;
    /**
     * Stored as text, so a caller that compares counts or sorts by them must parse the value
     * first.
     */
    private String studentnum;
    private String comment_rate;
    private String thumb;
    /**
     * Kept as given text; no unit or format is applied here.
     */
    private String length;
    private String teacher_name;
    private String url;
    /**
     * Price as text; any arithmetic on it needs parsing and a fallback for non-numeric input.
     */
    private String price;
    private String comment_level;

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public int getVip_tag_status() {
        return vip_tag_status;
    }

    public void setVip_tag_status(int vip_tag_status) {
        this.vip_tag_status = vip_tag_status;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public String getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(String studentnum) {
        this.studentnum = studentnum;
    }

    public String getComment_rate() {
        return comment_rate;
    }

    public void setComment_rate(String comment_rate) {
        this.comment_rate = comment_rate;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getComment_level() {
        return comment_level;
    }

    public void setComment_level(String comment_level) {
        this.comment_level = comment_level;
    }

}
