/*
 * Carries the data a share action needs. After construction, each piece is set through its own
 * setter. The link fields (title, text, shareUrl, websiturl, imageUrl) and the picture fields
 * (imagePath, filePath, picList) sit side by side, and the class does not check which ones are
 * filled for a given type.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What a share dialog shares: a page (title, text, link, picture address) or a local picture.
 */
public class ShareEntity implements Serializable {
    private String imagePath;
    private String filePath;
    private String title;
    private String text;
    private String shareUrl;
    private String websiturl;
    private String imageUrl;
    private ArrayList<String> picList;
    /**
     * Set only by a constructor and never changed afterwards. With the no-argument constructor it
     * stays 0, which is the page-link case.
     */
    private int type;

    public ShareEntity() {
    }

    /** type 0 shares a page link, any other value a local picture. */
    public ShareEntity(int type) {
        this.type = type;
    }
    private android.graphics.Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getWebsiturl() {
        return websiturl;
    }

    public void setWebsiturl(String websiturl) {
        this.websiturl = websiturl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it also shows through this
     * entity.
     */
    public ArrayList<String> getPicList() {
        return picList;
    }

    /**
     * Keeps the caller's list as it is, with no copy, so later changes to that list show here as
     * well.
     */
    public void setPicList(ArrayList<String> picList) {
        this.picList = picList;
    }

    public int getType() {
        return type;
    }

    public android.graphics.Bitmap getBitmap() {
        return bitmap;
    }
}
