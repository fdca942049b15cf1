/*
 * Stand-in for the CC projection SDK's ProjectionDeviceList (com.bokecc.projection), not served by Maven Central:
 * the devices last listed, kept for the app.
 */
package com.bokecc.projection;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ProjectionDeviceList {
    private static final ProjectionDeviceList INSTANCE = new ProjectionDeviceList();
    private final List<ProjectionDevice> devices = new ArrayList<>();

    public static ProjectionDeviceList getInstance() {
        return INSTANCE;
    }

    public synchronized void setClingDeviceList(Collection<ProjectionDevice> list) {
        devices.clear();
        if (list != null) {
            devices.addAll(list);
        }
    }
}
