/*
 * Stand-in for the CC video SDK's DWStorageUtil (com.bokecc.sdk.mobile.util), not served by Maven
 * Central: holds the store the app gives the SDK for its DRM values. The DRM stand-in keeps none.
 */
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage dwSdkStorage) {
        storage = dwSdkStorage;
    }
}
