/*
 * Stand-in for the CC SDK's DownloadListener (com.bokecc.sdk.mobile.download), not served by Maven
 * Central: what a Downloader reports while it fetches a video.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.HuodeException;

public interface DownloadListener {
    void getFormat(String format);

    void handleProcess(long downloadSize, long totalSize, String videoId);

    void handleException(HuodeException exception, int responseCode);

    void handleStatus(String videoId, int status);

    void handleCancel(String videoId);
}
