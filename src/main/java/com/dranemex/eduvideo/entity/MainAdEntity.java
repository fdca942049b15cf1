/*
 * Read-only advertisement with an info URL, a start and an end time and a jump URL, all strings;
 * any comparison of the times must parse them first.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class MainAdEntity implements Serializable {
    private String info_url;
    private String start_time;
    private String end_time;
    private String jump_url;

    public String getInfo_url() {
        return info_url;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getJump_url() {
        return jump_url;
    }

}
