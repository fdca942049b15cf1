/*
 * Stand-in for the CC projection SDK's ProjectionControlCallback (com.bokecc.projection), not served by Maven
 * Central: whether a control action reached the renderer.
 */
package com.bokecc.projection;

public interface ProjectionControlCallback {
    void success(ProjectionIResponse response);

    void fail(ProjectionIResponse response);
}
