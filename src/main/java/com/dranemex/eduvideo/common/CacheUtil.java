package com.dranemex.eduvideo.common;

import com.bokecc.sdk.mobile.drm.DRMServer;

/**
 * Process-wide holder of the DRM decryption server that the application starts once.
 */
public class CacheUtil {
    private static volatile CacheUtil instance;
    private DRMServer drmServer;

    private CacheUtil() {
    }

    public static CacheUtil getInstance() {
        if (instance == null) {
            synchronized (CacheUtil.class) {
                if (instance == null) {
                    instance = new CacheUtil();
                }
            }
        }
        return instance;
    }

    public void setDRMServer(DRMServer drmServer) {
        this.drmServer = drmServer;
    }
}
