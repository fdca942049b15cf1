/*
 * Holds one post summary: its id, author, title, picture, counts and flags, plus who was last
 * active and when. Every field is a String with only a getter, so other code can change an
 * instance only through reflection or deserialization.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class PersonalHomePageEntity implements Serializable {
    private String tid;
    private String create_time;
    private String uid;
    private String last_time;
    private String last_username;
    private String username;
    /**
     * Counts such as reply_num and view_num are kept as text, so a caller must parse them before
     * doing arithmetic and must handle a null or non-numeric value.
     */
    private String reply_num;
    private String view_num;
    private String is_essence;
    private String is_top;
    private String title;
    private String pic;

    public String getCreate_time() {
        return create_time;
    }

    public String getUid() {
        return uid;
    }

    public String getLast_time() {
        return last_time;
    }

    public String getLast_username() {
        return last_username;
    }

    public String getUsername() {
        return username;
    }

    public String getReply_num() {
        return reply_num;
    }

    public String getView_num() {
        return view_num;
    }

    public String getIs_essence() {
        return is_essence;
    }

    public String getIs_top() {
        return is_top;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getTid() {
        return tid;
    }
}
