/*
 * Task-center state for the user: the thread address, coin balance, streak days, an image list and
 * the addthread, reply and share values. Numbers arrive as Strings and are not parsed here.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class TaskCenterEntity implements Serializable {
    private String thread_url;
    private String my_coin;
    private String continue_day;
    private List<String> img;
    private String addthread;
    private String reply;
    private String share;

    public String getThread_url() {
        return thread_url;
    }

    public String getMy_coin() {
        return my_coin;
    }

    public String getContinue_day() {
        return continue_day;
    }

    public List<String> getImg() {
        return img;
    }

    public String getAddthread() {
        return addthread;
    }

    public String getReply() {
        return reply;
    }

    public String getShare() {
        return share;
    }

}
