/*
 * Holds one lesson comment with its author, target user, replies, tags and several flags. Every
 * field has a getter and a setter, so the object can be built or edited field by field. All scalar
 * values are text, and the two lists are stored and returned as the same objects the setters
 * receive.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class LessonComment implements Serializable {
    private String username;
    private String add_time;
    private String rank;
    private String content;
    private String img;
    /**
     * Replies are plain strings, not nested comments, so a reply carries no author of its own
     * here.
     */
    private List<String> replycontent;
    /**
     * Tags are bare strings; duplicates or an empty list are stored as given.
     */
    private List<String> tags;
    private String id;
    private String lesson_id;
    private String userid;
    /**
     * touserid and tousername are set separately, so changing one does not update the other; both
     * stay null unless set.
     */
    private String touserid;
    private String tousername;
    /**
     * isrealname, isreplay and istop are flags kept as text; compare them as strings and allow for
     * null.
     */
    private String isrealname;
    private String isreplay;
    private String istop;
    private String typeid;
    private String comment_type;
    /**
     * An amount kept as text; null or an empty string makes a number parse throw, so parse it with
     * care.
     */
    private String comment_return_money;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public List<String> getReplycontent() {
        return replycontent;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getReplycontent; setTags behaves the same way.
     */
    public void setReplycontent(List<String> replycontent) {
        this.replycontent = replycontent;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getTouserid() {
        return touserid;
    }

    public void setTouserid(String touserid) {
        this.touserid = touserid;
    }

    public String getTousername() {
        return tousername;
    }

    public void setTousername(String tousername) {
        this.tousername = tousername;
    }

    public String getIsrealname() {
        return isrealname;
    }

    public void setIsrealname(String isrealname) {
        this.isrealname = isrealname;
    }

    public String getIsreplay() {
        return isreplay;
    }

    public void setIsreplay(String isreplay) {
        this.isreplay = isreplay;
    }

    public String getIstop() {
        return istop;
    }

    public void setIstop(String istop) {
        this.istop = istop;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getComment_type() {
        return comment_type;
    }

    public void setComment_type(String comment_type) {
        this.comment_type = comment_type;
    }

    public String getComment_return_money() {
        return comment_return_money;
    }

    public void setComment_return_money(String comment_return_money) {
        this.comment_return_money = comment_return_money;
    }

}
