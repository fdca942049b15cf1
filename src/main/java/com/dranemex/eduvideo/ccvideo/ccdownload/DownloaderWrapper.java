package com.dranemex.eduvideo.ccvideo.ccdownload;

import com.bokecc.sdk.mobile.download.Downloader;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;

/**
 * One offline download: its database record and the CC Downloader that fetches the file. The
 * record's status follows the downloader's.
 */
public class DownloaderWrapper {
    private final DownloadInfo downloadInfo;
    private final Downloader downloader;

    DownloaderWrapper(DownloadInfo downloadInfo, Downloader downloader) {
        this.downloadInfo = downloadInfo;
        this.downloader = downloader;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    Downloader getDownloader() {
        return downloader;
    }

    /** The CC status: 100 waiting, 200 downloading, 300 paused, 400 done. */
    public int getStatus() {
        return downloadInfo.getStatus();
    }
}
