package com.dranemex.eduvideo.library_base.bus;

import java.util.HashMap;
import java.util.Map;

/**
 * Token messages between ViewModels, kept per recipient. Pages unregister their ViewModel when they
 * are destroyed, which drops everything held for it.
 */
public class Messenger {
    private static Messenger defaultInstance;
    private final Map<Object, Map<Object, Object>> recipients = new HashMap<>();

    public static synchronized Messenger getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new Messenger();
        }
        return defaultInstance;
    }

    /**
     * Drops every registration of the recipient; unknown or null recipients are ignored.
     */
    public synchronized void unregister(Object recipient) {
        if (recipient != null) {
            recipients.remove(recipient);
        }
    }
}
