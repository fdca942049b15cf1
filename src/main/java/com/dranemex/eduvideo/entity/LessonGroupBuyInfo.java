/*
 * Read-only group-buy state of a lesson: an id, a user status code, a count and an end time. The
 * two int fields read 0 when never filled, and the strings read null.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonGroupBuyInfo implements Serializable {
    private String id;
    private int user_status;
    private int synum;
    private String end_time;

    public String getId() {
        return id;
    }

    public int getUser_status() {
        return user_status;
    }

    public int getSynum() {
        return synum;
    }

    public String getEnd_time() {
        return end_time;
    }

}
