package com.dranemex.eduvideo.module_video.view.cc.view.bean;

/**
 * The login and logout message sent over the danmaku socket, as JSON.
 */
public class LiveLoginInfoEntity {
    private String type;
    private String uid;
    private String live_id;
    private String from_type;
    private String username;
    private String student_num;

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setStudent_num(String student_num) {
        this.student_num = student_num;
    }
}
