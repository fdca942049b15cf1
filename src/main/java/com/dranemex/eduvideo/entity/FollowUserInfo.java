/*
 * Read-only profile summary of a followed user: uid, creation time, avatar, province, city,
 * username, specialty, and thread and fan counts.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class FollowUserInfo implements Serializable {
    private String uid;
    private String create_time;
    private String avatar;
    private String province;
    private String city;
    private String username;
    private String specialty;
    /**
     * threadnum and fansnum are Strings, so they must be parsed before arithmetic or numeric
     * sorting.
     */
    private String threadnum;
    private String fansnum;

    public String getUid() {
        return uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getUsername() {
        return username;
    }

    public String getSpecialty() {
        return specialty;
    }

    public String getThreadnum() {
        return threadnum;
    }

    public String getFansnum() {
        return fansnum;
    }

}
