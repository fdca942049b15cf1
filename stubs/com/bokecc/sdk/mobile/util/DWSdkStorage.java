/*
 * Stand-in for the CC video SDK's DWSdkStorage (com.bokecc.sdk.mobile.util), not served by Maven
 * Central: the key/value store the app hands to the SDK for its DRM values.
 */
package com.bokecc.sdk.mobile.util;

public interface DWSdkStorage {
    void put(String key, String value);

    String get(String key);
}
