/*
 * Mutable holder for one followed-feed item: tid, a long create_time, an int type, author username
 * and avatar, group name and logo, view count, title, content, and picture data in sourcePics,
 * pic_path and pics. Each field has a plain getter and setter, and the list setters keep the
 * caller's list object rather than copying it, so both sides see later changes.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FollowEntity implements Serializable {
    private String tid;
    /**
     * create_time is a long, unlike the String times in the other records, so it can be compared
     * directly; its unit is not fixed in this class.
     */
    private long create_time;
    /**
     * type is an int and no constants for its values are defined in this class.
     */
    private int type;
    private String username;
    private String group_name;
    private String avatar;
    private String group_logo;
    /**
     * view_num is an int defaulting to 0 until set.
     */
    private int view_num;
    private String title;
    private String content;
    /**
     * sourcePics, pics and pic_path are independent; nothing here keeps them in step, so whoever
     * fills one must fill the others as needed.
     */
    private ArrayList<String> sourcePics;
    private String pic_path;
    private ArrayList<String> pics;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGroup_logo() {
        return group_logo;
    }

    public void setGroup_logo(String group_logo) {
        this.group_logo = group_logo;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getSourcePics() {
        return sourcePics;
    }

    public void setSourcePics(ArrayList<String> sourcePics) {
        this.sourcePics = sourcePics;
    }

    public String getPic_path() {
        return pic_path;
    }

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public ArrayList<String> getPics() {
        return pics;
    }

    public void setPics(ArrayList<String> pics) {
        this.pics = pics;
    }
}
