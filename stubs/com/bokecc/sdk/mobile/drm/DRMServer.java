/*
 * Stand-in for the CC video SDK's DRMServer (com.bokecc.sdk.mobile.drm), not served by Maven
 * Central. The real one is a local proxy that decrypts downloaded videos for the player; the files
 * of this stand-in are not encrypted (the DWMediaPlayer stand-in reads them as they are), so it
 * only keeps its settings and whether it was started.
 */
package com.bokecc.sdk.mobile.drm;

public class DRMServer {
    private int requestRetryCount = 3;
    private boolean started;

    public void setRequestRetryCount(int count) {
        requestRetryCount = count;
    }

    public void start() {
        started = true;
    }
}
