/*
 * Mutable bean for one specialty: its id, group and name, all Strings with getters and setters and
 * no checks. It is Serializable so it can be passed whole.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Specialty implements Serializable {
    private String id;
    private String group;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
