/*
 * Stand-in for the CC video SDK's DWStorageUtil (com.bokecc.sdk.mobile.util), not served by Maven
 * Central: holds the store the app gives the SDK; the DRM stand-in keeps its values there.
 */
package com.bokecc.sdk.mobile.util;

public class DWStorageUtil {
    private static DWSdkStorage storage;

    public static void setDWSdkStorage(DWSdkStorage dwSdkStorage) {
        storage = dwSdkStorage;
    }

    public static DWSdkStorage getDWSdkStorage() {
        return storage;
    }
}
