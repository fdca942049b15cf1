/*
 * Read-only exam result of one lesson: lesson id and name, score, total, avg, from_type and
 * paper_id, all strings. Score, total and avg must be parsed before numeric comparison, and each
 * reads null when absent.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class MyExamEntity implements Serializable {
    private String lesson_id;
    private String score;
    private String lesson_name;
    private String total;
    private String avg;
    private String from_type;
    private String paper_id;

    public String getLesson_id() {
        return lesson_id;
    }

    public String getScore() {
        return score;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public String getTotal() {
        return total;
    }

    public String getAvg() {
        return avg;
    }

    public String getFrom_type() {
        return from_type;
    }

    public String getPaper_id() {
        return paper_id;
    }

}
