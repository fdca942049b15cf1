/*
 * Holds device and app details in private fields reachable only through setters; there are no
 * getters, so the class itself never hands the values back.
 */
package com.dranemex.eduvideo.library_base.bean;

/**
 * Device details collected at start (screen, ids, versions). Stored as JSON under
 * "key_device_info", where the network layer reads the same fields for its request headers.
 */
public class AppDeviceInfo {
    /**
     * Stored as given; it is the only float field.
     */
    private float screenDensity;
    private int screenHeight;
    private int screenWidth;
    private String androidId;
    private String appVersionName;
    /**
     * The numeric app version, kept beside the text form in appVersionName.
     */
    private int appVersionNo;
    private String deviceName;
    private String deviceId;
    /**
     * Stored as a String, unlike the int appVersionNo.
     */
    private String androidVersionCode;

    public void setScreenDensity(float screenDensity) {
        this.screenDensity = screenDensity;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setAppVersionNo(int appVersionNo) {
        this.appVersionNo = appVersionNo;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setAndroidVersionCode(String androidVersionCode) {
        this.androidVersionCode = androidVersionCode;
    }
}
