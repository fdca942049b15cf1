/*
 * Holds one comment of a live session: author id, name and image, time, text, id and a like flag.
 * Unlike the read-only entities beside it, it has setters, so callers can build or update a
 * comment in place.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LiveComment implements Serializable {
    private String userid;
    private String add_time;
    private String content;
    private String username;
    private String id;
    /**
     * A boolean, so it is false until setLike changes it.
     */
    private boolean like;
    private String userimg;

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    /**
     * userid has a setter but no getter, so it can be stored and serialized with the object but
     * not read back through this class.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }
}
