/*
 * Holds a commend_id and an int read state. Only isread has a setter, so marking an entry as read
 * changes it in place.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class RecommendPostEntity implements Serializable {
    private String commend_id;
    private int isread;

    public String getCommend_id() {
        return commend_id;
    }

    public int getIsread() {
        return isread;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

}
