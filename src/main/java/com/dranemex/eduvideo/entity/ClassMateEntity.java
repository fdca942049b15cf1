/*
 * Read-only record of one classmate: uid, name, avatar, position, company and total score.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ClassMateEntity implements Serializable {
    private String position;
    private String company;
    /**
     * sum_score is text, so ranking classmates by it needs parsing first.
     */
    private String sum_score;
    private String uid;
    private String avatar;
    private String username;

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getPosition() {
        return position;
    }

    public String getCompany() {
        return company;
    }

    public String getSum_score() {
        return sum_score;
    }
}
