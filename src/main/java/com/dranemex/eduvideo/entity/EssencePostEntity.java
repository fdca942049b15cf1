/*
 * Read-only summary of a post: title, view and reply counts, creation time, picture and tid, all
 * kept as Strings.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class EssencePostEntity implements Serializable {
    private String title;
    /**
     * Counts are Strings, so sorting them as text would put "10" before "9".
     */
    private String view_num;
    private String reply_num;
    private String create_time;
    private String pic;
    private String tid;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getView_num() {
        return view_num;
    }

    public String getReply_num() {
        return reply_num;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPic() {
        return pic;
    }
}
