/*
 * Holds one group list row (id, name, avatar, introduction and member count) with is_ftop as the
 * only mutable field, so it can be changed without rebuilding the row.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class DataGroupListEntity implements Serializable {
    private String member_num;
    private String introduce;
    private String avatar;
    private String gid;
    /**
     * is_ftop is an int defaulting to 0 until set.
     */
    private int is_ftop;
    private String group_name;

    public String getGid() {
        return gid;
    }

    public int getIs_ftop() {
        return is_ftop;
    }

    public void setIs_ftop(int is_ftop) {
        this.is_ftop = is_ftop;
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

    public String getAvatar() {
        return avatar;
    }
}
