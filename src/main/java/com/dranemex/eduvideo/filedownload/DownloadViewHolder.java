package com.dranemex.eduvideo.filedownload;

import org.xutils.common.Callback;

import java.io.File;

/**
 * The row that shows a material download and is told its progress.
 */
public interface DownloadViewHolder {
    void update(DownloadInfo downloadInfo);

    DownloadInfo getDownloadInfo();

    void onWaiting();

    void onStarted();

    void onLoading(long total, long current);

    void onSuccess(File result);

    void onError(Throwable ex, boolean isOnCallback);

    void onCancelled(Callback.CancelledException cex);
}
