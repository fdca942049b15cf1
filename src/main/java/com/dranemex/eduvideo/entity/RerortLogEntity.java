package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * An offline play of a downloaded part, kept (as JSON under "ReportLog") until it can be reported:
 * the part id, the user id and the time of the play.
 */
public class RerortLogEntity implements Serializable {
    private String part_id;
    private String uid;
    private String time;

    public RerortLogEntity(String part_id, String uid, String time) {
        this.part_id = part_id;
        this.uid = uid;
        this.time = time;
    }

    public String getPart_id() {
        return part_id;
    }

    public String getUid() {
        return uid;
    }

    public String getTime() {
        return time;
    }
}
