package com.dranemex.eduvideo.entity;

/**
 * A group of the group list: the common group record plus the group's avatar.
 */
public class Group extends GroupBase {
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
