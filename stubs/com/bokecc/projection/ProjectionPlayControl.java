/*
 * Stand-in for the CC projection SDK's ProjectionPlayControl (com.bokecc.projection), not served by Maven Central:
 * plays, resumes and seeks on the renderer chosen in ProjectionManager. The renderer is a device
 * the local stand-in of the CC service keeps ("cc/projection/control"); each action answers on a
 * background thread through the callback. States: 1 playing, 2 paused, 3 stopped.
 */
package com.bokecc.projection;

import com.bokecc.sdk.mobile.util.CCServer;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ProjectionPlayControl {
    private int currentState = 3;

    public int getCurrentState() {
        return currentState;
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /** Loads the video on the renderer and plays it from the start. */
    public void playNew(String url, ProjectionControlCallback callback) {
        control("play", url, 0, callback);
    }

    /** Goes on playing what the renderer has. */
    public void play(ProjectionControlCallback callback) {
        control("play", null, -1, callback);
    }

    /** Moves the renderer to the position, in seconds. */
    public void seek(int position, ProjectionControlCallback callback) {
        control("seek", null, position, callback);
    }

    private void control(String action, String url, int position, ProjectionControlCallback callback) {
        ProjectionDevice device = ProjectionManager.getInstance().getSelectedDevice();
        ProjectionIResponse response = new ProjectionIResponse() {
        };
        new Thread(() -> {
            boolean ok = false;
            String state = null;
            if (device != null) {
                try {
                    Map<String, String> query = new LinkedHashMap<>();
                    query.put("udn", device.getDevice().udn);
                    query.put("action", action);
                    if (url != null) {
                        query.put("url", url);
                    }
                    if (position >= 0) {
                        query.put("position", String.valueOf(position));
                    }
                    JSONObject answer = CCServer.getJson("cc/projection/control", query);
                    ok = answer.optInt("code", -1) == 0;
                    state = answer.optString("state", null);
                } catch (Exception e) {
                    ok = false;
                }
            }
            if (ok) {
                if (state != null) {
                    ProjectionManager.getInstance().onTransportState(state);
                }
                callback.success(response);
            } else {
                callback.fail(response);
            }
        }, "cc-projection-control").start();
    }
}
