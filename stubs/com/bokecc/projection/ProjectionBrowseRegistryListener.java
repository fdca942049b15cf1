/*
 * Stand-in for the CC projection SDK's ProjectionBrowseRegistryListener (com.bokecc.projection), not served by
 * Maven Central: hears the registry find and lose renderers and passes them on.
 */
package com.bokecc.projection;

public class ProjectionBrowseRegistryListener {
    private ProjectionDeviceListChangedListener listener;

    public void setOnDeviceListChangedListener(ProjectionDeviceListChangedListener listener) {
        this.listener = listener;
    }

    void deviceAdded(ProjectionDevice device) {
        if (listener != null) {
            listener.onDeviceAdded(device);
        }
    }

    void deviceRemoved(ProjectionDevice device) {
        if (listener != null) {
            listener.onDeviceRemoved(device);
        }
    }
}
