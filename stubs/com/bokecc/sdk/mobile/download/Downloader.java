/*
 * Stand-in for the CC SDK's Downloader (com.bokecc.sdk.mobile.download), not served by Maven
 * Central. It really fetches the video file over HTTP from the local stand-in of the CC service
 * (CCServer, "cc/video/file"), which checks the video id, account and verification code, and writes
 * it to dirPath + fileName + ".pcm", continuing a partial file where it stopped. The status codes
 * are the SDK's: 100 waiting, 200 downloading, 300 paused, 400 finished. Progress, status and
 * failures reach the DownloadListener on the download thread.
 */
package com.bokecc.sdk.mobile.download;

import com.bokecc.sdk.mobile.exception.ErrorCode;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.util.CCServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Downloader {
    public static final int WAIT = 100;
    public static final int DOWNLOAD = 200;
    public static final int PAUSE = 300;
    public static final int FINISH = 400;

    private final File file;
    private final String videoId;
    private final String userId;
    private final String verificationCode;
    private DownloadListener listener;
    private int definition;
    private int reconnectLimit;
    private volatile int status = WAIT;
    private Thread worker;

    public Downloader(String dirPath, String fileName, String videoId, String userId, String apiKey, String verificationCode) {
        this.file = new File(dirPath, fileName + ".pcm");
        this.videoId = videoId;
        this.userId = userId;
        this.verificationCode = verificationCode;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    public void setDownloadDefinition(int definition) {
        this.definition = definition;
    }

    public void setReconnectLimit(int reconnectLimit) {
        this.reconnectLimit = reconnectLimit;
    }

    public void setHttps(boolean https) {
    }

    public int getStatus() {
        return status;
    }

    /** Queues the task: any running transfer stops, the part already written stays. */
    public synchronized void setToWaitStatus() {
        stopWorker();
        status = WAIT;
    }

    public synchronized void pause() {
        stopWorker();
        status = PAUSE;
    }

    /** Starts or continues the transfer. */
    public synchronized void resume() {
        if (status == DOWNLOAD || status == FINISH) {
            return;
        }
        status = DOWNLOAD;
        worker = new Thread(this::run, "cc-download-" + videoId);
        worker.start();
    }

    /** Stops the transfer and drops the part written. */
    public synchronized void cancel() {
        stopWorker();
        status = PAUSE;
        file.delete();
        if (listener != null) {
            listener.handleCancel(videoId);
        }
    }

    private void stopWorker() {
        if (worker != null) {
            worker.interrupt();
            worker = null;
        }
    }

    private void run() {
        Thread self = Thread.currentThread();
        if (listener != null) {
            listener.getFormat("pcm");
        }
        int attempts = 0;
        while (true) {
            try {
                if (transfer(self)) {
                    finish(FINISH);
                }
                return;
            } catch (HuodeException e) {
                fail(self, e, e.getErrorCode() == ErrorCode.INVALID_REQUEST ? 400 : 0);
                return;
            } catch (IOException e) {
                if (self.isInterrupted()) {
                    return;
                }
                if (++attempts > reconnectLimit) {
                    fail(self, new HuodeException(ErrorCode.NETWORK_ERROR, String.valueOf(e.getMessage())), 0);
                    return;
                }
            }
        }
    }

    /** Returns true when the whole file is there, false when the transfer was stopped. */
    private boolean transfer(Thread self) throws IOException, HuodeException {
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new HuodeException(ErrorCode.DOWNLOAD_INIT_IOEXCEPTION, "cannot create " + dir);
        }
        long have = file.exists() ? file.length() : 0;
        Map<String, String> query = new LinkedHashMap<>();
        query.put("videoid", videoId);
        query.put("userid", userId);
        query.put("verificationcode", verificationCode);
        query.put("definition", String.valueOf(definition));
        HttpURLConnection connection = CCServer.open("cc/video/file", query);
        try {
            if (have > 0) {
                connection.setRequestProperty("Range", "bytes=" + have + "-");
            }
            int code = connection.getResponseCode();
            if (code == 416) {
                report(have, have);
                return true;
            }
            if (code >= 400) {
                throw new HuodeException(ErrorCode.INVALID_REQUEST, "service answered " + code);
            }
            boolean append = code == 206;
            long length = connection.getContentLengthLong();
            long total = append ? have + length : length;
            long done = append ? have : 0;
            try (InputStream in = connection.getInputStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    if (self.isInterrupted()) {
                        return false;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    report(done, total);
                }
            } catch (java.io.FileNotFoundException e) {
                throw new HuodeException(ErrorCode.DOWNLOAD_INIT_IOEXCEPTION, e.getMessage());
            }
            if (total >= 0 && done < total) {
                throw new IOException("transfer broke off at " + done + " of " + total);
            }
            return !self.isInterrupted();
        } finally {
            connection.disconnect();
        }
    }

    private void report(long done, long total) {
        if (listener != null) {
            listener.handleProcess(done, total, videoId);
        }
    }

    private void finish(int finalStatus) {
        synchronized (this) {
            status = finalStatus;
            worker = null;
        }
        if (listener != null) {
            listener.handleStatus(videoId, finalStatus);
        }
    }

    private void fail(Thread self, HuodeException e, int responseCode) {
        synchronized (this) {
            if (worker != self) {
                return;
            }
            status = PAUSE;
            worker = null;
        }
        if (listener != null) {
            listener.handleException(e, responseCode);
        }
    }
}
