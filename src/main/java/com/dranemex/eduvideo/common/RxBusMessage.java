package com.dranemex.eduvideo.common;

/**
 * An RxBus event: the id (one of RxBusConfig's keys) says what happened, the message carries the
 * data that goes with it.
 */
public class RxBusMessage<T> {
    private int id;
    private T message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public T getMessage() {
        return message;
    }

    public void setMessage(T message) {
        this.message = message;
    }
}
