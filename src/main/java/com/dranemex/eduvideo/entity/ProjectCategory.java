/*
 * Pairs a category name with its id, both Strings with getters and setters, so the id is compared
 * as text rather than as a number.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ProjectCategory implements Serializable {
    private String class_name;
    private String class_id;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

}
