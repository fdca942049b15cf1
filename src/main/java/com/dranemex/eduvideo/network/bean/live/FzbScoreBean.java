/*
 * Holds a single score kept as a string, so callers parse it before doing arithmetic.
 */
package com.dranemex.eduvideo.network.bean.live;

import java.io.Serializable;

public class FzbScoreBean implements Serializable {
    private String score;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
