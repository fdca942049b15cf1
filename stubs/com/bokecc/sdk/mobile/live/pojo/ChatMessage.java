/*
 * Stand-in for the CC live SDK's ChatMessage (com.bokecc.sdk.mobile.live.pojo), not served by
 * Maven Central: one public chat line of the room.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class ChatMessage {
    private final String userName;
    private final String message;
    private final String time;

    public ChatMessage(String userName, String message, String time) {
        this.userName = userName;
        this.message = message;
        this.time = time;
    }

    public String getUserName() {
        return userName;
    }

    public String getMessage() {
        return message;
    }

    public String getTime() {
        return time;
    }

    @Override
    public String toString() {
        return userName + ": " + message + " (" + time + ")";
    }
}
