/*
 * Stand-in for the CC live SDK's LoginInfo (com.bokecc.sdk.mobile.live.pojo), not served by Maven
 * Central: the room, account and viewer a login is made with.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class LoginInfo {
    private String roomId;
    private String userId;
    private String viewerName;
    private String viewerCustomUa;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getViewerName() {
        return viewerName;
    }

    public void setViewerName(String viewerName) {
        this.viewerName = viewerName;
    }

    public String getViewerCustomUa() {
        return viewerCustomUa;
    }

    public void setViewerCustomUa(String viewerCustomUa) {
        this.viewerCustomUa = viewerCustomUa;
    }
}
