/*
 * Holds one post summary with its id, author, time, counts, picture, essence and top flags, and
 * title, all Strings with getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class PostsOfCollectionEntity implements Serializable {
    private String tid;
    private String username;
    private String create_time;
    /**
     * reply_num and view_num are text, so sorting by them needs a numeric parse; compared as
     * strings, "9" sorts after "10".
     */
    private String reply_num;
    private String view_num;
    private String pic;
    private String is_essence;
    private String is_top;
    private String title;

    public String getTid() {
        return tid;
    }

    public String getUsername() {
        return username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getReply_num() {
        return reply_num;
    }

    public String getView_num() {
        return view_num;
    }

    public String getPic() {
        return pic;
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

}
