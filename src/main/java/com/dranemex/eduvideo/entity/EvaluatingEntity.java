package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class EvaluatingEntity implements Serializable {
    private String num;
    private String score;
    private String lesson_name;

    public String getNum() {
        return num;
    }

    public String getScore() {
        return score;
    }

    public String getLesson_name() {
        return lesson_name;
    }

}
