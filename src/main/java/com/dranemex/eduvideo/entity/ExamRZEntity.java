/*
 * Mutable holder for one exam entry: lesson name, type and id, an int score, corrent, url, number
 * and true_rate, each with a plain getter and setter and no validation.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ExamRZEntity implements Serializable {
    private String lesson_name;
    /**
     * score is the only int and defaults to 0, so a 0 cannot be told apart from a score that was
     * never set.
     */
    private int score;
    private String lesson_type;
    private String lesson_id;
    /**
     * corrent is used as spelled, and its getter and setter follow that spelling.
     */
    private String corrent;
    private String url;
    private String number;
    private String true_rate;

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getLesson_type() {
        return lesson_type;
    }

    public void setLesson_type(String lesson_type) {
        this.lesson_type = lesson_type;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getCorrent() {
        return corrent;
    }

    public void setCorrent(String corrent) {
        this.corrent = corrent;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getTrue_rate() {
        return true_rate;
    }

    public void setTrue_rate(String true_rate) {
        this.true_rate = true_rate;
    }

}
