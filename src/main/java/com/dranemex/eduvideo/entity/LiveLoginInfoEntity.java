/*
 * Mutable set of values for joining a live session: type, uid, from_type, username, live_id and
 * student_num, all strings. Each getter and setter reads or writes its field directly with no
 * checks, so null and empty values pass through unchanged.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LiveLoginInfoEntity implements Serializable {
    private String type;
    private String uid;
    private String from_type;
    private String username;
    private String live_id;
    /**
     * Kept as a string, so a caller needing a count must parse it and handle null.
     */
    private String student_num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getStudent_num() {
        return student_num;
    }

    public void setStudent_num(String student_num) {
        this.student_num = student_num;
    }

}
