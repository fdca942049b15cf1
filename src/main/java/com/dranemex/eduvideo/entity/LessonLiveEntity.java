/*
 * Read-only description of a lesson's live session: name, live flag, id and start time. is_liveing
 * is an int, so an absent value reads 0, while the strings read null.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LessonLiveEntity implements Serializable {
    private String live_name;
    private int is_liveing;
    private String wkt_id;
    private String startTime;

    public String getLive_name() {
        return live_name;
    }

    public int getIs_liveing() {
        return is_liveing;
    }

    public String getWkt_id() {
        return wkt_id;
    }

    public String getStartTime() {
        return startTime;
    }

}
