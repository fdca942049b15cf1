/*
 * Holds one recommended item for an index list: an id, a type string, a title, counts, a date, a
 * picture and a rate. All are stored as text and exposed through getters only.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class IndexCommondEntity implements Serializable {
    private String commend_id;
    /**
     * type is text, so choosing a layout by it means comparing strings; rate is likewise not a
     * number here.
     */
    private String type;
    private String title;
    private String view_num;
    private String reply_num;
    private String date;
    private String pic;
    private String rate;

    public String getCommend_id() {
        return commend_id;
    }

    public String getType() {
        return type;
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

    public String getDate() {
        return date;
    }

    public String getPic() {
        return pic;
    }

    public String getRate() {
        return rate;
    }

}
