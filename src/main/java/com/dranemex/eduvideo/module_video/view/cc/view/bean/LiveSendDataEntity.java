package com.dranemex.eduvideo.module_video.view.cc.view.bean;

/**
 * The "say" message sent over the danmaku socket, as JSON: a chat line (content_type 1), likes
 * (2, with zan_count) or a gift (3, with gift_type and gift_count).
 */
public class LiveSendDataEntity {
    private String type;
    private String uid;
    private String username;
    private String live_id;
    private String content;
    private String content_type;
    private String gift_type;
    private int gift_count;
    private int zan_count;

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContent_type(String content_type) {
        this.content_type = content_type;
    }

    public void setGiftType(String giftType) {
        this.gift_type = giftType;
    }

    public void setGiftCount(int giftCount) {
        this.gift_count = giftCount;
    }

    public void setZanCount(int zanCount) {
        this.zan_count = zanCount;
    }
}
