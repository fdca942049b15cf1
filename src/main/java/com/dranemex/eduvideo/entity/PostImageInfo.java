/*
 * Tracks one picture chosen for a post as it moves from a local file to an uploaded one. Only the
 * constructor and the setters change it, and the caller decides the order in which the flags are
 * set.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * A picture added to a post or feedback: its local path, its rotation, and its upload state
 * (the address it got once uploaded is in content).
 */
public class PostImageInfo implements Serializable {
    private String localPath;
    private String content;
    private boolean uploadFinish;
    /**
     * Has a getter but no setter, so it stays false unless deserialization or reflection sets it.
     */
    private boolean error;
    private int imageAngle;
    private String temp;
    private boolean used;

    /**
     * The only constructor takes just the rotation; localPath, content and temp start null and
     * every flag starts false, so a new image counts as neither uploaded nor used.
     */
    public PostImageInfo(int imageAngle) {
        this.imageAngle = imageAngle;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isUploadFinish() {
        return uploadFinish;
    }

    public void setUploadFinish(boolean uploadFinish) {
        this.uploadFinish = uploadFinish;
    }

    public boolean isError() {
        return error;
    }

    public int getImageAngle() {
        return imageAngle;
    }

    public void setImageAngle(int imageAngle) {
        this.imageAngle = imageAngle;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

}
