/*
 * Stand-in for the CC video SDK's DRMServer (com.bokecc.sdk.mobile.drm), not served by Maven
 * Central. The real one is a local decrypting proxy for the players; files of this stand-in are not
 * encrypted, so it only keeps its state (started, port, retry count) and notes the start in the
 * store the app gave DWStorageUtil.
 */
package com.bokecc.sdk.mobile.drm;

import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

public class DRMServer {
    private int retryCount = 3;
    private int port;
    private boolean started;

    public void setRequestRetryCount(int count) {
        retryCount = count;
    }

    public int getRequestRetryCount() {
        return retryCount;
    }

    public void start() {
        if (started) {
            return;
        }
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        } catch (IOException e) {
            throw new RuntimeException("DRMServer start failed", e);
        }
        started = true;
        DWSdkStorage storage = DWStorageUtil.getDWSdkStorage();
        if (storage != null) {
            storage.put("drm_port", String.valueOf(port));
        }
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    public int getPort() {
        return port;
    }

    public void reset() {
    }
}
