package com.dranemex.eduvideo.module_video.view.cc.view.bean;

/**
 * One line of the live danmaku: a comment, a like or a gift, with who sent it and when.
 */
public class Danmu {
    /**
     * "Comment" or "Like".
     */
    public String type;
    public String avatarUrl;
    public String content;
    public String userName;
    public String time;
    /**
     * 1 chat, 2 like, 3 gift.
     */
    public String contentType;
    public String userId;

    public Danmu(String type, String avatarUrl, String content, String userName, String time, String contentType) {
        this.type = type;
        this.avatarUrl = avatarUrl;
        this.content = content;
        this.userName = userName;
        this.time = time;
        this.contentType = contentType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
