/*
 * Stand-in for the CC projection SDK's ProjectionDevice (com.bokecc.projection), not served by Maven Central: a
 * media renderer (a TV) found on the network, with its unique id and the name it shows.
 */
package com.bokecc.projection;

public class ProjectionDevice implements ProjectionIDevice {
    private final Device device;

    public ProjectionDevice(String udn, String friendlyName) {
        this.device = new Device(udn, new Details(friendlyName));
    }

    public Device getDevice() {
        return device;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ProjectionDevice && ((ProjectionDevice) o).device.udn.equals(device.udn);
    }

    @Override
    public int hashCode() {
        return device.udn.hashCode();
    }

    /** The renderer as the network describes it. */
    public static final class Device {
        final String udn;
        private final Details details;

        Device(String udn, Details details) {
            this.udn = udn;
            this.details = details;
        }

        public Details getDetails() {
            return details;
        }
    }

    public static final class Details {
        private final String friendlyName;

        Details(String friendlyName) {
            this.friendlyName = friendlyName;
        }

        public String getFriendlyName() {
            return friendlyName;
        }
    }
}
