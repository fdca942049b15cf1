/*
 * Groups a list of Message items, an AttationEntity and an int newCount into one Serializable
 * result. The setters store the given references as they are, so a list passed to setMessage stays
 * shared with the caller, and newCount reads 0 until set.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;
import java.util.List;

public class MessageData implements Serializable {
    private List<Message> message;
    private AttationEntity attation;
    private int newCount;

    public List<Message> getMessage() {
        return message;
    }

    public void setMessage(List<Message> message) {
        this.message = message;
    }

    public AttationEntity getAttation() {
        return attation;
    }

    public void setAttation(AttationEntity attation) {
        this.attation = attation;
    }

    public int getNewCount() {
        return newCount;
    }

    public void setNewCount(int newCount) {
        this.newCount = newCount;
    }

}
