/*
 * Mutable record of one entry with an int type and four strings, each with a plain getter and
 * setter.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class AttationEntity implements Serializable {
    /**
     * An int, so it reads 0 until setType is called; a stored 0 can't be told apart from an unset
     * value.
     */
    private int type;
    private String username;
    private String group_name;
    /**
     * dataStr and create_time are both text, and nothing here checks their format.
     */
    private String dataStr;
    private String create_time;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getDataStr() {
        return dataStr;
    }

    public void setDataStr(String dataStr) {
        this.dataStr = dataStr;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

}
