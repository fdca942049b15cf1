/*
 * Stand-in for the CC live SDK's BroadCastAction (com.bokecc.sdk.mobile.live.pojo), not served by Maven
 * Central. The app only receives it in callbacks and reads none of its members.
 */
package com.bokecc.sdk.mobile.live.pojo;

public class BroadCastAction {
}
