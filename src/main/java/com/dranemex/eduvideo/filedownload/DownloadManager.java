/*
 * Keeps one in-memory list of material downloads, loaded from the database when the single
 * instance is built and saved back on state changes. A request goes from start to startWaiting,
 * which launches up to MAX_RUNNING waiting items in list order through run. Each xUtils callback
 * saves the new state and passes it to the view holder registered for that item. onFinished frees
 * the slot and launches the next waiting item. The running map and the holder map use the list's
 * own DownloadInfo objects as keys, so callers must pass items taken from getDownloadInfoList.
 */
package com.dranemex.eduvideo.filedownload;

import android.text.TextUtils;

import com.dranemex.eduvideo.net.HttpUrlUtil;

import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads of course materials (attachments, textbooks, PDFs) with xUtils HTTP. Each download is
 * a DownloadInfo saved in the materials database, found again by its task id (tid); at most
 * MAX_RUNNING run at once. Progress and the end of a download are saved and told to the row
 * showing it.
 */
public class DownloadManager {
    /**
     * The cap checked in startWaiting. With 3 running, a fourth WAITING item waits until some
     * onFinished removes a running entry and calls startWaiting again.
     */
    private static final int MAX_RUNNING = 3;
    /**
     * Database settings used once, by the constructor, to open the materials database.
     */
    private static final DbManager.DaoConfig DAO_CONFIG = new DbManager.DaoConfig()
            .setDbName("file_download.db")
            .setDbVersion(1);
    /**
     * Created lazily by getInstance, under the class lock.
     */
    private static DownloadManager instance;

    /**
     * The master list, in insertion order. startWaiting launches WAITING items in this order, and
     * findByTid returns the first match.
     */
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();
    /**
     * Holds the Cancelable of each active request. DownloadInfo defines no equals or hashCode, so
     * keys match by object identity.
     */
    private final Map<DownloadInfo, Callback.Cancelable> running = new HashMap<>();
    /**
     * The row currently showing each item. A new start call for the same tid replaces it, so only
     * the latest holder gets callbacks.
     */
    private final Map<DownloadInfo, DownloadViewHolder> holders = new HashMap<>();
    /**
     * Final and assigned once in the constructor. Every other method uses this handle.
     */
    private final DbManager db;

    /**
     * Loads every saved row. Items that were STARTED or WAITING become STOPPED, because no request
     * is running for them in a new instance.
     */
    private DownloadManager() {
        DbManager opened = null;
        try {
            opened = x.getDb(DAO_CONFIG);
            List<DownloadInfo> saved = opened.selector(DownloadInfo.class).findAll();
            if (saved != null) {
                for (DownloadInfo info : saved) {
                    // The STOPPED state is set in memory only. The database row keeps its old
                    // state until that item is saved again.
                    if (info.getState() == DownloadState.STARTED || info.getState() == DownloadState.WAITING) {
                        info.setState(DownloadState.STOPPED);
                    }
                    downloadInfoList.add(info);
                }
            }
        } catch (DbException e) {
            // A read failure is only printed, so the list may start empty or partly filled.
            e.printStackTrace();
        }
        // Assigned after the try, so the final field gets exactly one assignment whether or not
        // opening succeeded.
        db = opened;
    }

    /**
     * Synchronized, so two threads asking at once cannot build two instances with separate lists.
     */
    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /**
     * Returns the live list itself. Callers see every later add and remove, and the objects they
     * get back are the keys the maps use.
     */
    public List<DownloadInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    /**
     * Compares with TextUtils.equals, so a null tid matches the first item whose tid is null.
     * Returns null when nothing matches.
     */
    private DownloadInfo findByTid(String tid) {
        for (DownloadInfo info : downloadInfoList) {
            if (TextUtils.equals(info.getTid(), tid)) {
                return info;
            }
        }
        return null;
    }

    /** True when the task (its tid) is already in the list. */
    public boolean isalreadyDownload(String tid) {
        return findByTid(tid) != null;
    }

    /**
     * Entry point when the size is already a number. No anti-leech code is passed.
     */
    public void startDownload(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                              DownloadViewHolder viewHolder, String tid, String tname, long fileSize) throws DbException {
        start(url, label, savePath, autoResume, autoRename, viewHolder, tid, tname, fileSize, null);
    }

    /**
     * Same as the long overload, with the size given as text and parsed by parseSize.
     */
    public void startDownload(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                              DownloadViewHolder viewHolder, String tid, String tname, String fileSize) throws DbException {
        start(url, label, savePath, autoResume, autoRename, viewHolder, tid, tname, parseSize(fileSize), null);
    }

    /** A textbook download: like startDownload, with the anti-leech code the address needs. */
    public void startDownloadCe(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                                DownloadViewHolder viewHolder, String tid, String tname, long fileSize,
                                String autocode) throws DbException {
        start(url, label, savePath, autoResume, autoRename, viewHolder, tid, tname, fileSize, autocode);
    }

    /**
     * Turns size text into bytes, falling back to 0: " 1024 " gives 1024, while "1.5M", null and
     * "" all give 0.
     */
    private static long parseSize(String size) {
        try {
            return TextUtils.isEmpty(size) ? 0 : Long.parseLong(size.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Synchronized with startWaiting and the stop methods. A new task is created, saved and
     * listed. A known tid reuses its existing item, so the url, path and other arguments of this
     * call are then ignored.
     */
    private synchronized void start(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                                    DownloadViewHolder viewHolder, String tid, String tname, long fileSize,
                                    String autocode) throws DbException {
        DownloadInfo info = findByTid(tid);
        if (info == null) {
            info = new DownloadInfo();
            info.setUrl(url);
            info.setLabel(label);
            info.setFileSavePath(savePath);
            info.setAutoResume(autoResume);
            info.setAutoRename(autoRename);
            info.setTid(tid);
            info.setTname(tname);
            info.setFileLength(fileSize);
            info.setAutocode(autocode);
            // Stored in epoch seconds: 5,250 ms since the epoch gives 5.
            info.setCreateTime(System.currentTimeMillis() / 1000);
            info.setState(DownloadState.WAITING);
            // saveBindingId writes the new row and fills in its generated id.
            db.saveBindingId(info);
            downloadInfoList.add(info);
        }
        // Attaches the holder before the early returns, so a row shown again for a running or
        // finished task still gets its current state.
        if (viewHolder != null) {
            holders.put(info, viewHolder);
            viewHolder.update(info);
        }
        // A task already running, or already finished, is not queued again.
        if (running.containsKey(info) || info.getState() == DownloadState.FINISHED) {
            return;
        }
        // Any other state (STOPPED, ERROR, WAITING) is set to WAITING. Only the state column is
        // written, and then the queue is run.
        info.setState(DownloadState.WAITING);
        db.update(info, "state");
        DownloadViewHolder holder = holders.get(info);
        if (holder != null) {
            holder.onWaiting();
        }
        startWaiting();
    }

    /**
     * Walks the list in order and starts WAITING items that are not already running, until
     * MAX_RUNNING requests are active.
     */
    private synchronized void startWaiting() {
        for (DownloadInfo info : downloadInfoList) {
            // Checked before each item, so the loop stops as soon as the cap is reached, even when
            // later items are waiting.
            if (running.size() >= MAX_RUNNING) {
                return;
            }
            if (info.getState() == DownloadState.WAITING && !running.containsKey(info)) {
                run(info);
            }
        }
    }

    /**
     * Builds the request address, starts the xUtils GET and records its Cancelable in running.
     * Callers hold the manager lock, and the callbacks below change state as the request moves on.
     */
    private void run(final DownloadInfo info) {
        String address = HttpUrlUtil.getInstance().adapt(info.getUrl());
        if (!TextUtils.isEmpty(info.getAutocode())) {
            // Appends the anti-leech code with the right separator. An address without "?" gets
            // "?autocode=X", and one already holding "?id=5" gets "&autocode=X".
            address += (address.contains("?") ? "&" : "?") + "autocode=" + info.getAutocode();
        }
        RequestParams params = new RequestParams(address);
        params.setAutoResume(info.isAutoResume());
        params.setAutoRename(info.isAutoRename());
        params.setSaveFilePath(info.getFileSavePath());
        // Lets a cancel take effect quickly, so stopDownload stops the transfer without waiting
        // for the current read.
        params.setCancelFast(true);
        // The Cancelable is stored under the item, so the running size counts toward MAX_RUNNING
        // right away.
        running.put(info, x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
                changeState(info, DownloadState.STARTED);
                DownloadViewHolder holder = holders.get(info);
                if (holder != null) {
                    holder.onStarted();
                }
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // A non-positive total means the server gave no length. The stored length and
                // progress are then left unchanged.
                if (total > 0) {
                    info.setFileLength(total);
                    // Multiplies as a long before dividing, so large files do not overflow: total
                    // 2,000,000 and current 500,000 give 50,000,000 / 2,000,000 = 25 percent.
                    info.setProgress((int) (current * 100 / total));
                }
                // Saves the whole row on each progress update, so a restart resumes with the last
                // known progress.
                save(info);
                DownloadViewHolder holder = holders.get(info);
                if (holder != null) {
                    holder.onLoading(total, current);
                }
            }

            @Override
            public void onSuccess(File result) {
                // Progress is forced to 100 and the path is replaced with the file xUtils actually
                // wrote, which can differ when auto-rename is on.
                info.setProgress(100);
                info.setFileSavePath(result.getAbsolutePath());
                changeState(info, DownloadState.FINISHED);
                DownloadViewHolder holder = holders.get(info);
                if (holder != null) {
                    holder.onSuccess(result);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                changeState(info, DownloadState.ERROR);
                DownloadViewHolder holder = holders.get(info);
                if (holder != null) {
                    holder.onError(ex, isOnCallback);
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancel from stopDownload or removeDownload ends here as STOPPED.
                changeState(info, DownloadState.STOPPED);
                DownloadViewHolder holder = holders.get(info);
                if (holder != null) {
                    holder.onCancelled(cex);
                }
            }

            @Override
            public void onFinished() {
                // Takes the manager lock to remove the entry, since start and startWaiting read
                // the map under that lock.
                synchronized (DownloadManager.this) {
                    running.remove(info);
                }
                // Frees the slot first, then launches the next WAITING item, so queued downloads
                // proceed without a new start call.
                startWaiting();
            }
        }));
    }

    /**
     * Sets the state and saves it only while the item is still in the list. A callback that
     * arrives after removeDownload therefore does not write the deleted row back.
     */
    private void changeState(DownloadInfo info, DownloadState state) {
        info.setState(state);
        if (downloadInfoList.contains(info)) {
            save(info);
        }
    }

    /**
     * Inserts or updates the whole row. A database error is only printed, so the in-memory state
     * can run ahead of the stored one.
     */
    private void save(DownloadInfo info) {
        try {
            db.saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Public way to save an item changed from outside, for example after setting releasePath.
     */
    public void saveOrUpdataDownloadinfo(DownloadInfo info) {
        save(info);
    }

    /**
     * A running item is cancelled, and onCancelled then marks it STOPPED and onFinished frees its
     * slot. A waiting item is marked STOPPED directly. Any other state is left as it is.
     */
    public synchronized void stopDownload(DownloadInfo info) {
        Callback.Cancelable cancelable = running.get(info);
        if (cancelable != null) {
            cancelable.cancel();
        } else if (info.getState() == DownloadState.WAITING) {
            changeState(info, DownloadState.STOPPED);
        }
    }

    public synchronized void stopAllDownload() {
        // Works over a snapshot of the list, so each item present at the call gets one stop
        // request.
        for (DownloadInfo info : new ArrayList<>(downloadInfoList)) {
            stopDownload(info);
        }
    }

    /** Queues every unfinished download again. */
    public synchronized void startAllDownload() {
        // Finished and running items are skipped. STOPPED and ERROR items become WAITING and are
        // saved, and then up to MAX_RUNNING of them are launched.
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != DownloadState.FINISHED && !running.containsKey(info)) {
                changeState(info, DownloadState.WAITING);
            }
        }
        startWaiting();
    }

    /**
     * Stops the item, then drops it from the list and the holder map before deleting its row, so
     * later callbacks for it neither save nor reach a row.
     */
    public synchronized void removeDownload(DownloadInfo info) throws DbException {
        stopDownload(info);
        downloadInfoList.remove(info);
        holders.remove(info);
        db.delete(info);
        // Only the downloaded file is deleted. A folder at releasePath is left in place, and the
        // result of delete is not checked.
        if (info.getFileSavePath() != null) {
            new File(info.getFileSavePath()).delete();
        }
    }

    /** True when some download is running or waiting. */
    public boolean isHaveDownload() {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() == DownloadState.STARTED || info.getState() == DownloadState.WAITING) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true for an empty list, since no item is unfinished.
     */
    public boolean isAllFinish() {
        for (DownloadInfo info : downloadInfoList) {
            if (info.getState() != DownloadState.FINISHED) {
                return false;
            }
        }
        return true;
    }

    /** True when the finished file (or its unpacked folder) is still on the device. */
    public boolean checkFileavailable(DownloadInfo info) {
        // Prefers releasePath, the unpacked folder, over the saved file. Only existence is
        // checked, not the item's state.
        String path = info.getReleasePath() != null ? info.getReleasePath() : info.getFileSavePath();
        return path != null && new File(path).exists();
    }
}
