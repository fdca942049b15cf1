/*
 * Holds three string constants, login, say and logout, for outgoing data types.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.bean;

public class WebSocketSendDataType {

    public static final String LOGIN = "login";
    public static final String SAY = "say";
    public static final String LOGOUT = "logout";

    public WebSocketSendDataType() {
    }
}
