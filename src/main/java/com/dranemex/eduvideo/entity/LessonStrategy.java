/*
 * Read-only option with an id, a name and ss_price, all strings; the price is kept as text, so
 * callers parse it before any arithmetic.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonStrategy implements Serializable {
    private String id;
    private String name;
    private String ss_price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSs_price() {
        return ss_price;
    }

}
