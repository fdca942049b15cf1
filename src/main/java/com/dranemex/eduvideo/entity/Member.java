/*
 * Serves as an item of a sectioned list built on the SectionEntity type of the
 * BaseRecyclerViewAdapterHelper library, so one class covers both header rows and member rows.
 * Which kind an object is gets fixed in the constructor and passed to SectionEntity; member rows
 * then get their profile fields through setters. Every field is mutable and no setter checks its
 * value.
 */
package com.dranemex.eduvideo.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A group member row of the member list, or a section header ("管理团队", "热心网友") made with
 * {@link #Member(String)}.
 */
public class Member extends SectionEntity<Member> {
    private String uid;
    /**
     * type and online are ints and read 0 until set.
     */
    private int type;
    private String title;
    private String username;
    private String specialty;
    private String avatar;
    private String fid;
    private String manage_integral;
    private int online;
    private String province;
    private String city;
    private String gid;
    private String user_hot;

    /**
     * Builds a member row: isHeader is false and the header text null, so the adapter treats it as
     * an ordinary item, to be filled through the setters.
     */
    public Member() {
        super(false, null);
    }

    /**
     * Builds a header row whose header text is the given string; its member fields stay unset, so
     * ints read 0 and strings null.
     */
    public Member(String header) {
        super(true, header);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getManage_integral() {
        return manage_integral;
    }

    public void setManage_integral(String manage_integral) {
        this.manage_integral = manage_integral;
    }

    public int getOnline() {
        return online;
    }

    public void setOnline(int online) {
        this.online = online;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getUser_hot() {
        return user_hot;
    }

    public void setUser_hot(String user_hot) {
        this.user_hot = user_hot;
    }

}
