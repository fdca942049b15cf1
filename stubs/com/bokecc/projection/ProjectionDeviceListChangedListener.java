/*
 * Stand-in for the CC projection SDK's ProjectionDeviceListChangedListener (com.bokecc.projection), not served by
 * Maven Central: renderers coming onto and leaving the network.
 */
package com.bokecc.projection;

public interface ProjectionDeviceListChangedListener {
    void onDeviceAdded(ProjectionIDevice device);

    void onDeviceRemoved(ProjectionIDevice device);
}
