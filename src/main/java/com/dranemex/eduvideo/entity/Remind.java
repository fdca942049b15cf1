/*
 * Mutable bean for one reminder entry: note text, ids, tag, date string, avatar, creation time,
 * notify values and a count, each with a getter and a setter. Being Serializable, it can be passed
 * whole between components. The setters store what they are given without any check.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Remind implements Serializable {
    private String note_content;
    private String id;
    /**
     * An int rather than a String, so an entry that never received a status reads as 0, not null.
     */
    private int notify_status;
    private String tag;
    private String datestr;
    private String avatar;
    private String create_time;
    private String notify_values;
    private String uid;
    /**
     * Also an int that defaults to 0; setCount stores any value as given, negative ones included.
     */
    private int count;

    public String getNote_content() {
        return note_content;
    }

    public void setNote_content(String note_content) {
        this.note_content = note_content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNotify_status() {
        return notify_status;
    }

    public void setNotify_status(int notify_status) {
        this.notify_status = notify_status;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDatestr() {
        return datestr;
    }

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getNotify_values() {
        return notify_values;
    }

    public void setNotify_values(String notify_values) {
        this.notify_values = notify_values;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
