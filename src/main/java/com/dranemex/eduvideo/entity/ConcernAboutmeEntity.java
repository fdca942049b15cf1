/*
 * Holds a group's id, name, logo, introduction and member count, plus an int attention value that
 * is the only field with a setter, so a screen can change it in place.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ConcernAboutmeEntity implements Serializable {
    private String member_num;
    private String introduce;
    private String logo;
    private String gid;
    /**
     * attention defaults to 0 until set, while member_num stays a String.
     */
    private int attention;
    private String group_name;

    public String getGid() {
        return gid;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getMember_num() {
        return member_num;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getLogo() {
        return logo;
    }
}
