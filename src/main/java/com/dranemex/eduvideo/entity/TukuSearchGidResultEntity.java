/*
 * One post in the results of a picture-board search by group id. image_width and image_height are
 * ints, so they read 0 when missing; a caller using them for an aspect ratio must guard against a
 * zero height.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class TukuSearchGidResultEntity implements Serializable {
    private String title;
    private String view_num;
    private String reply_num;
    private int image_width;
    private int image_height;
    private String pics;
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

    public int getImage_width() {
        return image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public String getPics() {
        return pics;
    }
}
