/*
 * Mutable holder for one feedback message: author avatar and name, a teacher flag, time, content
 * and a list of picture URLs. setPicUrls stores the given list object itself, so later changes to
 * that list by the caller show through getPicUrls.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedBackLocalBean implements Serializable {
    private String avatar;
    private String name;
    /**
     * teacher defaults to false until setTeacher is called.
     */
    private boolean teacher;
    private String time;
    private String content;
    /**
     * picUrls stays null until set, so callers must check it before iterating.
     */
    private ArrayList<String> picUrls;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isTeacher() {
        return teacher;
    }

    public void setTeacher(boolean teacher) {
        this.teacher = teacher;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<String> getPicUrls() {
        return picUrls;
    }

    public void setPicUrls(ArrayList<String> picUrls) {
        this.picUrls = picUrls;
    }
}
