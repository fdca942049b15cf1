/*
 * Holds a reply's user name, avatar and message; with no setters or constructor, all three stay
 * null unless filled from outside the class.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * A staff reply under a feedback entry.
 */
public class Comment implements Serializable {
    private String username;
    private String avatar;
    private String message;

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getMessage() {
        return message;
    }
}
