/*
 * Wraps a single tag string read-only; getTag returns null until the field is assigned.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class GroupTag implements Serializable {
    private String tag;

    public String getTag() {
        return tag;
    }

}
