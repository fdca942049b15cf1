/*
 * Read-only record pairing a lesson id with an int del value and an expiration time string;
 * without setters the fields keep their defaults unless filled from outside.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class DelCacheInfo implements Serializable {
    private String lesson_id;
    private int del;
    private String expiration_time;

    public String getLesson_id() {
        return lesson_id;
    }

    public int getDel() {
        return del;
    }

    public String getExpiration_time() {
        return expiration_time;
    }

}
