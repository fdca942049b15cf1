package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * One row of a class score table: the left and right columns, up to two middle columns
 * (toduration, then duration) and the text size of the row.
 */
public class ClassScoreWrapper implements Serializable {
    private String left;
    private String right;
    private float textSize;
    private boolean last;
    private String toduration;
    private String duration;

    public ClassScoreWrapper(String left, String right) {
        this(left, right, 14);
    }

    public ClassScoreWrapper(String left, String right, float textSize) {
        this.left = left;
        this.right = right;
        this.textSize = textSize;
    }

    public ClassScoreWrapper(String left, String toduration, String right, float textSize) {
        this(left, right, textSize);
        this.toduration = toduration;
    }

    public ClassScoreWrapper(String left, String toduration, String duration, String right, float textSize) {
        this(left, toduration, right, textSize);
        this.duration = duration;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public float getTextSize() {
        return textSize;
    }

    public boolean isLast() {
        return last;
    }

    public String getToduration() {
        return toduration;
    }

    public String getDuration() {
        return duration;
    }

}
