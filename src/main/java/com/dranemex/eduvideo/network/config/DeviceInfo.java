package com.dranemex.eduvideo.network.config;

/**
 * The device details stored as JSON under "key_device_info" when the app starts; only the ones
 * sent as request headers are read here.
 */
public class DeviceInfo {
    private String androidVersionCode;
    private String deviceId;
    private String deviceName;

    public String getAndroidVersionCode() {
        return androidVersionCode;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
