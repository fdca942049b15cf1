package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class LiveSendDataEntity implements Serializable {
    private String giftType;
    private int giftCount;
    private String type;
    private String uid;
    private String username;
    private String live_id;
    private String content;
    private String content_type;
    private int zanCount;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_type() {
        return content_type;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public void setGiftType(String giftType) {
        this.giftType = giftType;
    }

    public void setGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }
}
