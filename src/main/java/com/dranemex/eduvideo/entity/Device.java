/*
 * Collects a device's screen size, local IP, name, system, version and id. Every field has a
 * setter, but screenHeight has no getter, so a value stored there cannot be read back through this
 * class's methods.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class Device implements Serializable {
    private int screenHeight;
    private String localIp;
    private String deviceName;
    private String system;
    private String version;
    private String deviceId;
    /**
     * Both screen dimensions are ints defaulting to 0, so a 0 may simply mean the setter was never
     * called.
     */
    private int screenWidth;

    public String getLocalIp() {
        return localIp;
    }

    public void setLocalIp(String localIp) {
        this.localIp = localIp;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getSystem() {
        return system;
    }

    public String getVersion() {
        return version;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
