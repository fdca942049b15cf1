/*
 * A started service that downloads videos through the SDK's Downloader and keeps their progress in
 * step with the local cache, the shared lists in VideoConfig.KeyConfig and the screens that listen
 * for local broadcasts. Each start command builds a Downloader for one item on a worker thread,
 * puts it in the shared task map and leaves it waiting. A 200 ms timer resumes the next waiting
 * item whenever no item in the shared downloading list is in progress, so in effect one download
 * runs at a time. Listener callbacks write progress into fileBeanHashMap, and on completion the
 * file is renamed and queued. The timer then rebroadcasts the item as complete and drops it from
 * the list.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.ccdown.service;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.bokecc.sdk.mobile.download.DownloadListener;
import com.bokecc.sdk.mobile.download.Downloader;
import com.bokecc.sdk.mobile.exception.HuodeException;
import com.bokecc.sdk.mobile.play.DWMediaPlayer;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.view.cc.view.ccdownload.ParamsUtil;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 视频下载服务：下载任务保存在 mDownloadTaskHashMap 中，以便随时暂停或恢复
 */

public class VideoDownloadService extends Service {

    /**
     * Keyed by wk_idX; holds the broadcast Intent for each item, whose action is
     * KEY_DOWN_PACK_NAME plus the wk id, so receivers can subscribe per item. Entries are removed
     * once updateInfo has broadcast the completed state.
     */
    private HashMap<String, Intent> intentHashMap = new HashMap<>();

    /**
     * Keyed by videoId and holding the latest bean as JSON; the listener callbacks receive only a
     * videoId, so they rebuild the bean from here. updateInfo removes the entry, after which
     * callbacks for that videoId find no JSON.
     */
    private HashMap<String, String> fileBeanHashMap = new HashMap<>();

    /**
     * The Downloader most recently built by download(); every built task is also kept in the
     * shared mDownloadTaskHashMap, which is what the timer uses.
     */
    private Downloader task;

    /**
     * Per-instance flag, so a new instance of this service schedules the timer again on the shared
     * pool.
     */
    private boolean isStarted = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is driven only through start
        // commands.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The timer is scheduled before the service is promoted to the foreground on Android O and
        // above.
        startTimerPool(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }
    }

    /**
     * 定时器，开启定时器 检查下载状态的
     */
    public void startTimerPool(Context context) {
        if (!isStarted) {
            isStarted = true;
            LogUtil.v("定时器首次启动");
            // scheduleAtFixedRate stops all later runs if one run throws, which is why the whole
            // body sits in a try/catch.
            VideoCacheUtil.getTimerPool().scheduleAtFixedRate(() -> {
                try {
                    // Counts list entries whose own JSON says in progress; this count, not the
                    // Downloader states, decides whether a waiting item may be resumed.
                    int m_iDowningSize = 0;
                    for (String JSONString : VideoConfig.KeyConfig.mDownloadingList) {
                        CCVideoDownFileBean wrapper = GsonUtils.fromJson(JSONString, CCVideoDownFileBean.class);
                        // wrapper is the snapshot from the shared list, while localFileBean is the
                        // copy kept in saveDownInfo; both must say in progress and a Downloader
                        // must exist before anything is sent.
                        CCVideoDownFileBean localFileBean = VideoCacheUtil.saveDownInfo.get(wrapper.getWk_idX());
                        Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(wrapper.getWk_idX());
                        // 如果原始的数据和新提取的数据 状态都是下载中
                        if (null != localFileBean && null != downloader && localFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_PROCEED && wrapper.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_PROCEED) {
                            // For status 200 the cached bean is saved and rebroadcast unchanged;
                            // for any other status the Downloader's status is first copied into
                            // the bean's downStatus.
                            if (downloader.getStatus() == 200) {
                                VideoCacheUtil.insertOrUpdate(localFileBean);
                                VideoCacheUtil.UpdateVideoFileInfo(localFileBean.getWk_idX(), GsonUtils.toJson(localFileBean));
                                Intent local = new Intent(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + localFileBean.getWk_idX());
                                local.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(localFileBean));
                                LogUtil.v(localFileBean.getCourseware_title() + "LocalBroadcastManage8:" + localFileBean.getDownStatus());

                                LocalBroadcastManager.getInstance(context).sendBroadcast(local);
                                LogUtil.v("下载：状态计时器=" + localFileBean.getTitle() + "----" + localFileBean.getDownStatus() + "---wrapper-" + wrapper.getDownStatus());
                            } else {
                                localFileBean.setDownStatus(downloader.getStatus());
                                VideoCacheUtil.insertOrUpdate(localFileBean);
                                VideoCacheUtil.UpdateVideoFileInfo(localFileBean.getWk_idX(), GsonUtils.toJson(localFileBean));
                                Intent local = new Intent(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + localFileBean.getWk_idX());
                                local.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(localFileBean));
                                LogUtil.v(localFileBean.getCourseware_title() + "LocalBroadcastManager1:" + downloader.getStatus());
                                LocalBroadcastManager.getInstance(context).sendBroadcast(local);
                                LogUtil.v("下载：状态计时器-downloader=" + localFileBean.getTitle() + "----" + localFileBean.getDownStatus() + "---wrapper-" + wrapper.getDownStatus());

                            }
                        }


                        // Counted whether or not a Downloader was found, so an in-progress entry
                        // with no task still blocks the resume step below.
                        if (wrapper.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_PROCEED) {
                            m_iDowningSize++;
                        }
                    }
                    // Only the first waiting entry that has a Downloader is resumed; entries
                    // without one are logged and skipped.
                    if (m_iDowningSize == 0) {
                        for (int i = 0; i < VideoConfig.KeyConfig.mDownloadingList.size(); i++) {

                            CCVideoDownFileBean videoDownFileBean = GsonUtils.fromJson(VideoConfig.KeyConfig.mDownloadingList.get(i), CCVideoDownFileBean.class);
                            if (videoDownFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_WAIT) {
                                Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(videoDownFileBean.getWk_idX());
                                if (downloader != null) {
                                    LogUtil.v("是否可以下载:恢复下载" + m_iDowningSize);
                                    downloader.resume();
                                    videoDownFileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PROCEED);
                                    VideoConfig.KeyConfig.mDownloadingList.set(i, GsonUtils.toJson(videoDownFileBean));
                                    // Ends this tick early, so the rename and cleanup steps below
                                    // run no sooner than the next tick, 200 ms later.
                                    return;
                                } else {
                                    LogUtil.v("是否可以下载:恢复下载-不可以下载器为空" + videoDownFileBean.getWk_idX());

                                }

                            }
                        }
                    }
                    // Filled by setReName when a file finishes; each wk id is processed once and
                    // removed through the iterator.
                    if (VideoConfig.KeyConfig.mVectorReNameUpdate.size() > 0) {
                        for (Iterator<String> it = VideoConfig.KeyConfig.mVectorReNameUpdate.iterator(); it.hasNext(); ) {
                            CCVideoDownFileBean fileBean = VideoCacheUtil.selectDownloadedFileById(it.next());
                            // The path is reset to the finished location before the JSON is
                            // stored, so updateInfo broadcasts the renamed path.
                            fileBean.setPath(VideoCacheUtil.getLocalPathByWkIdDownOk(fileBean.getWk_idX()));
                            putFileBeanJson(fileBean.getVideoId(), GsonUtils.toJson(fileBean));
                            LogUtil.v("fileBean.getPath()：" + fileBean.getPath() + "----" + fileBean.getWk_idX());
                            updateInfo(fileBean.getVideoId());
                            it.remove();
                        }

                    }


                    // Entries are checked against the cached record, not their own JSON, and
                    // removed once the cache says complete.
                    if (VideoConfig.KeyConfig.mDownloadingList.size() > 0) {
                        CopyOnWriteArrayList<String> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
                        for (Iterator<String> it = VideoConfig.KeyConfig.mDownloadingList.iterator(); it.hasNext(); ) {
                            CCVideoDownFileBean videoDownFileBean = GsonUtils.fromJson(it.next(), CCVideoDownFileBean.class);
                            videoDownFileBean = VideoCacheUtil.selectDownloadedFileById(videoDownFileBean.getWk_idX());
                            if (videoDownFileBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_COMPLETE) {
                                it.remove();
                            }
                        }
                    }
                } catch (Exception e) {
                    // The error is only reported and logged, so the timer keeps running on the
                    // next period.
                    CrashReport.postCatchedException(e);

                    Logger.v(e.getMessage() + "计时器错误");
                }
            }, 0, 200, TimeUnit.MILLISECONDS);//每200毫秒
        } else {
            LogUtil.v("定时器已经启动");
        }


    }

    private void startFG() {
        // The id is drawn from 1 to 1000; startForeground does not accept an id of 0, so the +1
        // keeps it nonzero.
        Notification notification = VideoCacheUtil.getNotification(getApplicationContext());
        //开启前台服务
        this.startForeground((int) (Math.random() * 1000) + 1, notification);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Promotion is repeated on every start command, not only in onCreate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startFG();
        }

        // Parsing and Downloader setup run on a pool thread; the intent is captured by the lambda,
        // and any failure, including a missing extra, is only reported.
        Runnable runnable = () -> {
            try {
                // The extra is read as a Serializable and cast to String, so the sender must put
                // the bean as a JSON string.
                CCVideoDownFileBean fileBean = GsonUtils.fromJson((String) intent.getSerializableExtra("intent_params_key_ccvideodownfilebean"), CCVideoDownFileBean.class);
                if (fileBean != null) {
                    download(fileBean);
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }

        };
        VideoCacheUtil.getThreadPoolExecutor().execute(runnable);


        // The return value is whatever Service's default implementation returns.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Synchronized on the service, the same lock as the map helpers, so callbacks cannot see
     * half-written maps. The bean JSON and the intent are always stored, but a Downloader is built
     * only when the shared map has none for this wk id; a repeated start for an existing task just
     * refreshes the stored JSON and intent.
     */
    private synchronized void download(CCVideoDownFileBean fileBean) {
        fileBeanHashMap.put(fileBean.getVideoId(), GsonUtils.toJson(fileBean));
        Downloader downloader = VideoConfig.KeyConfig.mDownloadTaskHashMap.get(fileBean.getWk_idX());
        Intent intent = new Intent(BaseConfig.DownLoadConfig.KEY_DOWN_PACK_NAME + fileBean.getWk_idX());
        intent.setPackage(getPackageName());
        intentHashMap.put(fileBean.getWk_idX(), intent);
        if (downloader == null) {
            // For wk id 42 this checks for a file named "[已完成]42.pcm"; if it exists, the
            // Downloader gets the prefixed name, so it writes to the already-renamed file.
            String filePath = VideoCacheUtil.getLocalPathByName("[已完成]".concat(fileBean.getWk_idX()).concat(".pcm"));
            String fileName = fileBean.getWk_idX();
            if (FileUtils.isFileExists(filePath)) {
                fileName = "[已完成]".concat(fileBean.getWk_idX());

            } else {
                // With no saved path, the DraneMexVideos folder under external storage is made
                // first and the path is taken from the wk id; otherwise the bean's own path is
                // kept.
                if (TextUtils.isEmpty(fileBean.getPath())) {
                    File f = new File(Environment.getExternalStorageDirectory() + File.separator + "DraneMexVideos");
                    //是否存在
                    boolean fix = FileUtils.createOrExistsDir(f);
                    if (!fix) {
                        //不存在的话创建
                        f.mkdir();
                    }

                    filePath = VideoCacheUtil.getLocalPathByWkId(fileBean.getWk_idX());
                } else {
                    filePath = fileBean.getPath();
                }
            }
            fileBean.setPath(filePath);
            String videoId = fileBean.getVideoId();//视频ID
            String userId = fileBean.getPayerName();//用户id
            String vToken = fileBean.getCheckCode();
            // Stored again because the path was just set, so callbacks read the path that
            // setReName later renames.
            fileBeanHashMap.put(fileBean.getVideoId(), GsonUtils.toJson(fileBean));
            // The Downloader writes into the DraneMexVideos folder and uses the wk id, possibly
            // prefixed, as the file name; the last argument carries the video id, payer name and
            // check code as a query string.
            task = new Downloader(Environment.getExternalStorageDirectory() + File.separator + "DraneMexVideos" + File.separator,
                    fileName, fileBean.getVideoId(), fileBean.getCcUid(),
                    fileBean.getCcKey(),
                    "videoid=" + videoId + "&payer_name=" + userId + "&check_code=" + vToken);
            task.setDownloadDefinition(DWMediaPlayer.NORMAL_DEFINITION);//下载清晰度 流畅
            // Retries at most 3 times and uses HTTPS.
            task.setReconnectLimit(3);
            task.setHttps(true);
            // The listener methods that are not empty read and write the maps only through the
            // synchronized helpers or the synchronized update methods.
            task.setDownloadListener(new DownloadListener() {

                @Override
                public void getFormat(String message) {

                }

                @Override
                public void handleProcess(long downloadSize, long totalSize, String videoId) {//设置下载进度的，
                    // The bean is looked up by the callback's videoId and compared again before
                    // use.
                    CCVideoDownFileBean fileBean = GsonUtils.fromJson(getFileBeanJson(videoId), CCVideoDownFileBean.class);

                    if (fileBean.getVideoId().equalsIgnoreCase(videoId)) {
                        // Progress is truncated to whole percent: 30 MB of 120 MB gives 0.25, then
                        // 25. A totalSize of 0 gives NaN or Infinity, which the int cast turns
                        // into 0 or Integer.MAX_VALUE.
                        double down_size_div = (double) downloadSize / totalSize;
                        int progress = (int) (down_size_div * 100);
                        try {
                            String progress_text = ParamsUtil.byteToM(downloadSize).concat(" M / ").concat(ParamsUtil.byteToM(totalSize).concat(" M"));
                            fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_PROCEED);
                            fileBean.setProgress(progress);
                            fileBean.setTotal_size(ParamsUtil.byteToM(totalSize));
                            fileBean.setProgressText(progress_text);
                            putFileBeanJson(videoId, GsonUtils.toJson(fileBean));

                            // The isUpdate flag makes completion run once, since handleStatus can
                            // also call updateDownInfo for the same video.
                            if (downloadSize == totalSize && !fileBean.isUpdate()) {
                                updateDownInfo(videoId);
                                stopSelf();
                            } else {
                                // While still downloading, only the cached file info is updated;
                                // the timer handles broadcasting progress.
                                VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));
                            }
                        } catch (Exception e) {
                            CrashReport.postCatchedException(e);
                            Logger.v("VideoDownloadService错误：" + e.getMessage());

                        }
                    }
                }

                @Override
                public void handleException(HuodeException exception, int responseCode) {
                    Logger.v("HuodeException: " + exception.getDetailMessage() + "----" + exception.getErrorCode());

                    // The latest copy from fileBeanHashMap is saved, so its progress fields are
                    // kept. The download() parameter captured when the downloader was built is
                    // used only when no copy is stored.
                    try {
                        // Every matching list entry is set back to waiting, so the timer can
                        // resume this Downloader once nothing else is in progress.
                        for (int i = 0; i < VideoConfig.KeyConfig.mDownloadingList.size(); i++) {
                            CCVideoDownFileBean downFileBean = GsonUtils.fromJson(VideoConfig.KeyConfig.mDownloadingList.get(i), CCVideoDownFileBean.class);
                            if (TextUtils.equals(downFileBean.getWk_idX(), fileBean.getWk_idX())) {
                                downFileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                                VideoConfig.KeyConfig.mDownloadingList.set(i, GsonUtils.toJson(downFileBean));
                            }
                        }
                        if (fileBean != null) {
                            String latestJson = getFileBeanJson(fileBean.getVideoId());
                            CCVideoDownFileBean latestBean = latestJson != null ? GsonUtils.fromJson(latestJson, CCVideoDownFileBean.class) : fileBean;

                            latestBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                            // Reuses the intent stored by download(), replaces its bean extra and
                            // stores it back before broadcasting.
                            Intent downIntent = getWkIntent(latestBean.getWk_idX());

                            downIntent.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(latestBean));
                            putWkIntent(latestBean.getWk_idX(), downIntent);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(downIntent);
                            VideoCacheUtil.insertOrUpdate(latestBean);
                            VideoCacheUtil.UpdateVideoFileInfo(latestBean.getWk_idX(), GsonUtils.toJson(latestBean));

                        }

                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleCancel(String videoId) {

                }

                @Override
                public void handleStatus(String videoId, int status) {
                    // Any status for a matching video ends in stopSelf; only status 400 also runs
                    // the completion step, and only when it has not run yet.
                    CCVideoDownFileBean fileBean = GsonUtils.fromJson(getFileBeanJson(videoId), CCVideoDownFileBean.class);
                    if (fileBean != null) {
                        if (fileBean.getVideoId().equalsIgnoreCase(videoId)) {
                            if (status == 400) {
                                if (!fileBean.isUpdate()) {
                                    updateDownInfo(videoId);
                                }
                            }
                            stopSelf();
                        }
                    }
                }
            });
            LogUtil.v(fileBean.getWk_idX() + "--------" + task);
            // Stored under the wk id, which is how the timer and other code find this task to
            // resume it.
            VideoConfig.KeyConfig.mDownloadTaskHashMap.put(fileBean.getWk_idX(), task);

            // Only the shared list is counted here; the new task itself is not added to it by this
            // method.
            int m_iDowningSize = 0;
            LogUtil.v("下载：新建下载器");
            for (String JSONString : VideoConfig.KeyConfig.mDownloadingList) {
                CCVideoDownFileBean fileBean1 = GsonUtils.fromJson(JSONString, CCVideoDownFileBean.class);
                if (fileBean1.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_PROCEED) {
                    m_iDowningSize++;
                }
            }

            // Both branches leave the task and bean in the waiting state for the timer to resume;
            // only the else branch, where another item is in progress, also broadcasts the waiting
            // state.
            if (m_iDowningSize == 0) {
                LogUtil.v("是否可以下载:可以" + m_iDowningSize);

                task.setToWaitStatus();
                fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                VideoCacheUtil.insertOrUpdate(fileBean);
                VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));
                fileBeanHashMap.put(fileBean.getVideoId(), GsonUtils.toJson(fileBean));
            } else {
                task.setToWaitStatus();
                LogUtil.v("是否可以下载:等待中" + m_iDowningSize);

                fileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_WAIT);
                intentHashMap.put(fileBean.getWk_idX(), intent);
                fileBeanHashMap.put(fileBean.getVideoId(), GsonUtils.toJson(fileBean));
                VideoCacheUtil.UpdateVideoFileInfo(fileBean.getWk_idX(), GsonUtils.toJson(fileBean));

                VideoCacheUtil.insertOrUpdate(fileBean);
                // This is the same intent stored at the top of download(), now carrying the
                // waiting bean.
                Intent waitIntent = intentHashMap.get(fileBean.getWk_idX());
                waitIntent.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(fileBean));
                String loggedTitle = fileBean.getCourseware_title() + "---" + fileBean.getDownStatus();
                LogUtil.v(loggedTitle + "LocalBroadcastManage9" + fileBean.getDownStatus() + loggedTitle);

                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(waitIntent);

            }

        }
    }

    /**
     * Marks the bean as updated, saves it when it has a wk id, and writes it back to the map
     * before setReName, which reads the bean from that map.
     */
    private synchronized void updateDownInfo(String videoId) {
        CCVideoDownFileBean loadFileBean = GsonUtils.fromJson(fileBeanHashMap.get(videoId), CCVideoDownFileBean.class);
        loadFileBean.setUpdate(true);
        if (!TextUtils.isEmpty(loadFileBean.getWk_idX())) {
            VideoCacheUtil.insertOrUpdate(loadFileBean);
            VideoCacheUtil.UpdateVideoFileInfo(loadFileBean.getWk_idX(), GsonUtils.toJson(loadFileBean));
        }
        fileBeanHashMap.put(videoId, GsonUtils.toJson(loadFileBean));
        setReName(videoId);
    }

    /**
     * Runs from the timer after a rename: it saves the bean as complete, broadcasts it on the
     * item's intent, then forgets both map entries.
     */
    private synchronized void updateInfo(String videoId) {
        CCVideoDownFileBean loadFileBean = GsonUtils.fromJson(fileBeanHashMap.get(videoId), CCVideoDownFileBean.class);
        synchronized (VideoConfig.KeyConfig.mDownloadingList) {
            for (String downBean : VideoConfig.KeyConfig.mDownloadingList) {
                CCVideoDownFileBean videoDownFileBean = GsonUtils.fromJson(downBean, CCVideoDownFileBean.class);
                if (TextUtils.equals(videoDownFileBean.getWk_idX(), loadFileBean.getWk_idX())) {
                    videoDownFileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_COMPLETE);
                }
            }
        }

        // The complete status set here is what the timer's cleanup reads back from the cache to
        // drop the list entry.
        loadFileBean.setDownStatus(CCVideoDownFileBean.DOWNLOAD_COMPLETE);

        VideoCacheUtil.insertOrUpdate(loadFileBean);
        VideoCacheUtil.UpdateVideoFileInfo(loadFileBean.getWk_idX(), GsonUtils.toJson(loadFileBean));
        Intent intent = intentHashMap.get(loadFileBean.getWk_idX());
        intent.putExtra("intent_params_key_ccvideodownfilebean", GsonUtils.toJson(loadFileBean));
        LogUtil.v(loadFileBean.getCourseware_title() + "LocalBroadcastManage7:" + loadFileBean.getDownStatus());

        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
        // After this removal a later callback or updateInfo for the same videoId has no stored
        // bean.
        fileBeanHashMap.remove(videoId);
        intentHashMap.remove(loadFileBean.getWk_idX());

    }

    /**
     * Queues the wk id for the timer and renames the finished file with the "[已完成]" prefix, unless
     * it is missing or its name already contains "已完成".
     */
    private synchronized void setReName(String videoId) {
        CCVideoDownFileBean downFileBean = GsonUtils.fromJson(fileBeanHashMap.get(videoId), CCVideoDownFileBean.class);
        VideoConfig.KeyConfig.mVectorReNameUpdate.add(downFileBean.getWk_idX());
        File file = FileUtils.getFileByPath(downFileBean.getPath());
        if (FileUtils.isFileExists(file) && !file.getName().contains("已完成")) {
            FileUtils.rename(file, "[已完成]" + file.getName());
        }

    }

    /**
     * Returns null when nothing is stored for the videoId.
     */
    private synchronized String getFileBeanJson(String videoId) {
        return fileBeanHashMap.get(videoId);
    }

    private synchronized void putFileBeanJson(String videoId, String json) {
        fileBeanHashMap.put(videoId, json);
    }

    /**
     * Returns null when no intent is stored for the wk id.
     */
    private synchronized Intent getWkIntent(String wkId) {
        return intentHashMap.get(wkId);
    }

    private synchronized void putWkIntent(String wkId, Intent intent) {
        intentHashMap.put(wkId, intent);
    }


}
