/*
 * A serializable bean for one live-room comment. It holds the sender ids, name and pictures, the
 * text, time strings, integer type codes, a like count and several like and websocket flags. Each
 * field is read and written only through its getter and setter, with no parsing or checks.
 */
package com.dranemex.eduvideo.live.danmu.model;

import java.io.Serializable;

/**
 * Serializable, so an entity can travel in a Bundle or Intent extra. No serialVersionUID is
 * declared, so the JVM derives one from the class shape, and adding or removing fields changes it.
 */
public class DanmakuEntity implements Serializable {
    /**
     * uid and userId are separate fields, and setting one leaves the other untouched.
     */
    private String uid;
    private String contentType;
    private String username;
    private String userimg;
    /**
     * add_time and time are kept as strings; nothing here parses or compares them.
     */
    private String add_time;
    /**
     * DanMuHelper.addDanMu skips an entity whose content is null or empty, so such comments never
     * reach the danmaku views.
     */
    private String content;
    private int danmutype;
    private int type;
    private boolean like;
    /**
     * Read and written by isIsWebSocketLike and setIsWebSocketLike. It is a different field from
     * webSocketLike below.
     */
    private boolean isWebSocketLike;
    private String id;
    private String avatar;
    private String time;
    private String typeLoginLogoutSay;
    private String url;
    /**
     * The like count is a String, so the caller must convert it before doing any arithmetic.
     */
    private String zanCount;
    private boolean isWebSocket;
    /**
     * Returned by isWebSocketLike(). This class has no setter for it, so its value comes only from
     * outside the shown methods, and it is false by default.
     */
    private boolean webSocketLike;
    private String userId;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserimg() {
        return userimg;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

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

    public int getDanmutype() {
        return danmutype;
    }

    public void setDanmutype(int danmutype) {
        this.danmutype = danmutype;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public boolean isIsWebSocketLike() {
        return isWebSocketLike;
    }

    public void setIsWebSocketLike(boolean isWebSocketLike) {
        this.isWebSocketLike = isWebSocketLike;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTypeLoginLogoutSay() {
        return typeLoginLogoutSay;
    }

    public void setTypeLoginLogoutSay(String typeLoginLogoutSay) {
        this.typeLoginLogoutSay = typeLoginLogoutSay;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZanCount() {
        return zanCount;
    }

    public void setZanCount(String zanCount) {
        this.zanCount = zanCount;
    }

    public boolean isIsWebSocket() {
        return isWebSocket;
    }

    public void setIsWebSocket(boolean isWebSocket) {
        this.isWebSocket = isWebSocket;
    }

    public boolean isWebSocketLike() {
        return webSocketLike;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
