package com.dranemex.eduvideo.utils.eventbus;

import java.util.HashMap;
import java.util.Map;

/**
 * The one EventBus event of the older screens: a numeric id saying what happened, an optional
 * payload, and optional named values.
 */
public class EventBusMessage<T> {
    private int id;
    private T message;
    private final Map<String, Object> values = new HashMap<>();

    public EventBusMessage() {
    }

    public EventBusMessage(int id, T message) {
        this.id = id;
        this.message = message;
    }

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

    public EventBusMessage<T> setMessage(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object getMessage(String key) {
        return values.get(key);
    }
}
