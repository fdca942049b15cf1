/*
 * Keeps one process-wide list of DownloaderWrapper objects for the current uid, rebuilt by init or
 * setUid from database rows whose String4 column holds that uid. Each downloader callback and each
 * user action updates the DownloadInfo, saves it with saveOrUpdate, posts a main-thread refresh to
 * the observers and calls startWaiting. startWaiting promotes WAIT entries in list order until
 * MAX_RUNNING are in DOWNLOAD. init must run once with a context before setUid can load anything,
 * because load needs appContext for the download folder.
 */
package com.dranemex.eduvideo.ccvideo.ccdownload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.dranemex.eduvideo.db.DownloadDBManager;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.DownloadInfo;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The offline video downloads of the signed-in user. Records live in the download database; each
 * has a CC Downloader. At most MAX_RUNNING downloads run at once, the others wait in order. Every
 * change of progress or status is saved and told to the attached observers (screens showing
 * download state).
 */
public class DownloadController {
    public interface Observer {
        void update();
    }

    /**
     * Enforced only in startWaiting: with 2, a third item added stays WAIT until a running one
     * finishes, pauses or fails.
     */
    private static final int MAX_RUNNING = 2;
    /**
     * Copy-on-write lists let callbacks and UI calls iterate while others add or remove entries;
     * each loop walks the snapshot taken when it began.
     */
    private static final List<DownloaderWrapper> wrappers = new CopyOnWriteArrayList<>();
    private static final List<Observer> observers = new CopyOnWriteArrayList<>();
    private static Context appContext;
    private static String uid;
    /**
     * Set by load; together with uid it lets init skip reloading the same user.
     */
    private static boolean loaded;

    private DownloadController() {
    }

    /** Loads the user's downloads (once per user); unfinished ones wait to be resumed. */
    public static synchronized void init(Context context, String userId) {
        appContext = context.getApplicationContext();
        // Same user already loaded: the existing wrappers are kept, so running downloads are not
        // paused and rebuilt. The context is refreshed either way.
        if (loaded && TextUtils.equals(uid, userId)) {
            return;
        }
        uid = userId;
        load();
    }

    /** Switches to another user's downloads. */
    public static synchronized void setUid(String userId) {
        if (TextUtils.equals(uid, userId)) {
            return;
        }
        uid = userId;
        // With no context yet only the uid is stored; loaded is still false then, so the first
        // init loads it.
        if (appContext != null) {
            load();
        }
    }

    private static void load() {
        // The previous user's downloaders are paused before the list is dropped, so none keeps
        // transferring without an entry.
        for (DownloaderWrapper wrapper : wrappers) {
            wrapper.getDownloader().pause();
        }
        wrappers.clear();
        loaded = true;
        try {
            List<DownloadInfo> infos = db().selector(DownloadInfo.class).where("String4", "=", uid).findAll();
            if (infos != null) {
                for (DownloadInfo info : infos) {
                    // A row stored as DOWNLOAD was running when the app last stopped; setting it
                    // to WAIT lets startWaiting resume it within the limit instead of counting it
                    // as running with no transfer behind it.
                    if (info.getStatus() == Downloader.DOWNLOAD) {
                        info.setStatus(Downloader.WAIT);
                    }
                    wrappers.add(wrap(info));
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
        startWaiting();
    }

    private static DbManager db() throws DbException {
        return x.getDb(DownloadDBManager.daoConfig);
    }

    private static File dir() {
        File base = appContext.getExternalFilesDir(null);
        // The app's external files folder when available, otherwise internal storage, always in a
        // ccdownload subfolder.
        return new File(base != null ? base : appContext.getFilesDir(), "ccdownload");
    }

    private static DownloaderWrapper wrap(final DownloadInfo info) {
        Downloader downloader = new Downloader(dir().getAbsolutePath(), info.getPrimarykey(), info.getVideoId(),
                info.getCc_uid(), info.getCc_key(), info.getCheckCode());
        downloader.setDownloadDefinition(info.getDefinition());
        downloader.setReconnectLimit(3);
        // The recorded path is <primarykey>.pcm inside the same folder handed to the Downloader.
        info.setPath(new File(dir(), info.getPrimarykey() + ".pcm").getAbsolutePath());
        final DownloaderWrapper wrapper = new DownloaderWrapper(info, downloader);
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void getFormat(String format) {
            }

            @Override
            public void handleProcess(long downloadSize, long totalSize, String videoId) {
                // Skips the update when the total is unknown (0), which would divide by zero; the
                // row is still saved. Example: 31457280 of 125829120 bytes gives progress 25 and
                // text "30.0M/120.0M".
                if (totalSize > 0) {
                    info.setFileLength(totalSize);
                    // The product is taken in long before dividing, so multiplying a large byte
                    // count by 100 does not overflow.
                    info.setProgress((int) (downloadSize * 100 / totalSize));
                    info.setProgressText(String.format(Locale.CHINA, "%.1fM/%.1fM",
                            downloadSize / 1048576f, totalSize / 1048576f));
                }
                save(info);
                notifyObservers();
            }

            @Override
            public void handleException(HuodeException exception, int responseCode) {
                info.setException(exception);
                // A failure keeps the exception on the record, marks the item paused and frees its
                // slot, so startWaiting can start the next waiting item.
                info.setStatus(Downloader.PAUSE);
                save(info);
                notifyObservers();
                startWaiting();
            }

            @Override
            public void handleStatus(String videoId, int status) {
                info.setStatus(status);
                if (status == Downloader.FINISH) {
                    info.setProgress(100);
                }
                save(info);
                notifyObservers();
                // Only FINISH or PAUSE frees a slot; other statuses are just saved and reported.
                if (status == Downloader.FINISH || status == Downloader.PAUSE) {
                    startWaiting();
                }
            }

            @Override
            public void handleCancel(String videoId) {
            }
        });
        return wrapper;
    }

    private static void save(DownloadInfo info) {
        try {
            db().saveOrUpdate(info);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /** Starts waiting downloads while fewer than MAX_RUNNING run. */
    private static synchronized void startWaiting() {
        // Running items are counted from the stored status, which is why a started item is marked
        // DOWNLOAD before resume. Example: one running and three waiting gives one free slot, so
        // only the first waiting item in list order starts.
        int running = 0;
        for (DownloaderWrapper wrapper : wrappers) {
            if (wrapper.getStatus() == Downloader.DOWNLOAD) {
                running++;
            }
        }
        for (DownloaderWrapper wrapper : wrappers) {
            if (running >= MAX_RUNNING) {
                break;
            }
            if (wrapper.getStatus() == Downloader.WAIT) {
                wrapper.getDownloadInfo().setStatus(Downloader.DOWNLOAD);
                wrapper.getDownloader().resume();
                running++;
            }
        }
    }

    /** Observers are told after the change, on the main thread, not from inside the caller's loop. */
    private static void notifyObservers() {
        // The loop runs later on the main thread, so it sees the observers attached at that
        // moment, not at the time of the change.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer observer : observers) {
                observer.update();
            }
        });
    }

    public static void attach(Observer observer) {
        // A repeated attach is ignored, so each observer gets one update per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void detach(Observer observer) {
        observers.remove(observer);
    }

    public static ArrayList<DownloaderWrapper> getAllDownloadList() {
        return new ArrayList<>(wrappers);
    }

    /** Adds a new download (status waiting) unless the user already has that video. */
    public static void insertDownloadInfo(DownloadInfo info) {
        for (DownloaderWrapper wrapper : wrappers) {
            // Duplicates are detected by primary key among the loaded wrappers only; a match
            // returns without saving or notifying.
            if (TextUtils.equals(wrapper.getDownloadInfo().getPrimarykey(), info.getPrimarykey())) {
                return;
            }
        }
        info.setStatus(Downloader.WAIT);
        save(info);
        wrappers.add(wrap(info));
        notifyObservers();
        startWaiting();
    }

    /** Stops a download, deletes its file and forgets it. */
    public static void cancelDownloadInfo(DownloaderWrapper wrapper) {
        // The downloader is cancelled and leaves the list before its row is deleted; startWaiting
        // then fills the freed slot.
        wrapper.getDownloader().cancel();
        wrappers.remove(wrapper);
        try {
            db().delete(wrapper.getDownloadInfo());
        } catch (DbException e) {
            e.printStackTrace();
        }
        notifyObservers();
        startWaiting();
    }

    /** A tap on a download: a running or waiting one pauses, a paused one waits to run again. */
    public static void parseItemClick(DownloaderWrapper wrapper) {
        DownloadInfo info = wrapper.getDownloadInfo();
        switch (info.getStatus()) {
            case Downloader.DOWNLOAD:
            case Downloader.WAIT:
                wrapper.getDownloader().pause();
                info.setStatus(Downloader.PAUSE);
                break;
            case Downloader.PAUSE:
                // The old exception is cleared so a retried item no longer shows its failure;
                // setToWaitStatus readies the downloader for the resume that startWaiting calls.
                info.setException(null);
                wrapper.getDownloader().setToWaitStatus();
                info.setStatus(Downloader.WAIT);
                break;
            // FINISH and any other status ignore the tap: nothing is saved or reported.
            default:
                return;
        }
        save(info);
        notifyObservers();
        startWaiting();
    }

    /** True when a download of the lesson is running or waiting. */
    public static boolean isDownloading(String lessonId) {
        for (DownloaderWrapper wrapper : wrappers) {
            int status = wrapper.getStatus();
            // Items match a lesson through String1; pauseAllDownloader and resumeAllDownloader use
            // the same match and go through parseItemClick, so each change is saved and reported
            // one item at a time.
            if (TextUtils.equals(wrapper.getDownloadInfo().getString1(), lessonId)
                    && (status == Downloader.DOWNLOAD || status == Downloader.WAIT)) {
                return true;
            }
        }
        return false;
    }

    public static void pauseAllDownloader(String lessonId) {
        for (DownloaderWrapper wrapper : wrappers) {
            int status = wrapper.getStatus();
            if (TextUtils.equals(wrapper.getDownloadInfo().getString1(), lessonId)
                    && (status == Downloader.DOWNLOAD || status == Downloader.WAIT)) {
                parseItemClick(wrapper);
            }
        }
    }

    public static void resumeAllDownloader(String lessonId) {
        for (DownloaderWrapper wrapper : wrappers) {
            if (TextUtils.equals(wrapper.getDownloadInfo().getString1(), lessonId)
                    && wrapper.getStatus() == Downloader.PAUSE) {
                parseItemClick(wrapper);
            }
        }
    }
}
