/*
 * Keeps video download records and play progress in the default MMKV store as Gson JSON. A JSON
 * list of wkIds under "all_video_down_wk_id" serves as the index, and each record sits under the
 * history key plus its wkId. selectAllDownloadedFile walks that index and loads each record, and
 * fenZu groups the results for the per-lesson queries. A second id list under KEY_DOWN_FILE_ID
 * drives MyDownFileBean lookups. The class also builds local file paths under external storage and
 * lazily creates a shared notification, a scheduler and a thread pool.
 */
package com.dranemex.eduvideo.common.utils;

import android.app.Notification;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.module_video.application.VideoConfig;
import com.dranemex.eduvideo.module_video.widget.NotificationBuilder;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VideoCacheUtil {
    
    /**
     * Holds the latest parsed download info per wkId, filled only by UpdateVideoFileInfo.
     */
    public static final Map<String, CCVideoDownFileBean> saveDownInfo = new HashMap<>();
    
    /**
     * Groups beans by lesson id and keeps input order within each group. For example, lesson ids
     * L1, L2, L1 give {L1:[first, third], L2:[second]}. A null list returns null, an empty list
     * returns an empty map, and a null lesson id becomes the map's null key.
     */
    public static HashMap<String, List<CCVideoDownFileBean>> fenZu(List<CCVideoDownFileBean> datas) {
        if (datas == null){
            return null;
        }
        HashMap<String, List<CCVideoDownFileBean>> values = new HashMap<>();
    
        for (CCVideoDownFileBean data : datas) {
            String key = data.getLesson_id();
            List<CCVideoDownFileBean> value = values.get(key);
            if (null == value){
                value = new ArrayList<>();
                values.put(key, value);
            }
            value.add(data);
        }
        return values;
    }
    
    
    /**
     * 获取所有视频缓存下载文件夹名称
     */
    public static List<String> getAllVideoFolder(){
        // A missing or empty index returns null rather than an empty list. A parse failure is sent
        // to the crash reporter and also returns null.
        String allVideoWkJsonString = MMKV.defaultMMKV().getString("all_video_down_wk_id", null);
        if (!TextUtils.isEmpty(allVideoWkJsonString)){
            try {
                Type listType = new TypeToken<List<String>>() {
                }.getType();
                return GsonUtils.fromJson(allVideoWkJsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
                CrashReport.postCatchedException(
                        new Throwable(e.getMessage() + "---getAllVideoFolder错误--" + allVideoWkJsonString));
            }
        }

        return  null;
    }

    /**
     * 移除wkId
     */
    public static void removeWkid(String wkId) {
        if (!TextUtils.isEmpty(wkId)){
            // List.remove(Object) drops only the first matching entry before the whole list is
            // rewritten. If there is no index yet, nothing is written.
            List<String> wkIdStringList = getAllVideoFolder();
            if (wkIdStringList == null) {
                return;
            }
            wkIdStringList.remove(wkId);
            String json = GsonUtils.toJson(wkIdStringList);
            MMKV.defaultMMKV().putString("all_video_down_wk_id",json);
        }
    }

    /**
     * 插入更新wkId 集合
     */
    public static void insertOrUpdateWkId(List<String> wkIdStringList) {
        // Replaces the entire index, so the caller must pass the complete list, not just new ids.
        String json = GsonUtils.toJson(wkIdStringList);
        MMKV.defaultMMKV().putString("all_video_down_wk_id",json);
    }

    /**
     * 通过wkId获取缓存对象
     */
    public  static CCVideoDownFileBean selectDownloadedFileById(String wkId){
        // Returns null when the JSON is absent, empty or unparseable. A null wkId is concatenated
        // as the text "null" into the key.
        String videoBeanJsonString = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_VIDEO_DOWN_FILE_HISTORY+wkId, null);
        if (!TextUtils.isEmpty(videoBeanJsonString)){
            CCVideoDownFileBean ccVideoDownFileBean = null;
            try {
                ccVideoDownFileBean = GsonUtils.fromJson(videoBeanJsonString, CCVideoDownFileBean.class);
                if (ccVideoDownFileBean != null){
                    return ccVideoDownFileBean;
                }
            } catch (Exception e) {
                CrashReport.postCatchedException(
                        new Throwable(e.getMessage() + "---getAllVideoFolder错误--" + videoBeanJsonString));
                e.printStackTrace();
            }
           
        }
        return  null;
    }
    
    //清除id对应的历史
    public static void deleteVideoFileById(String wkId) {
        // The read that follows only feeds the log line, showing what remains under the key after
        // the write.
        MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_VIDEO_DOWN_FILE_HISTORY+wkId, null);
        CCVideoDownFileBean ccVideoDownFileBean = selectDownloadedFileById(wkId);
        Logger.v(BaseConfig.DownLoadConfig.KEY_VIDEO_DOWN_FILE_HISTORY+wkId+"-删除："+ ccVideoDownFileBean);
    }

    public static void insertOrUpdate(CCVideoDownFileBean book) {
        if (book != null){
            //路径带有完成标记时视为已下载完成
            if (!TextUtils.isEmpty(book.getPath())) {
                // This matches the "[已完成]" prefix added by getLocalPathByWkIdDownOk and forces
                // DOWNLOAD_COMPLETE whatever status the bean carried. Other paths keep their
                // status unchanged.
                if (book.getPath().contains("已完成")) {
                    book.setDownStatus(CCVideoDownFileBean.DOWNLOAD_COMPLETE);
                }
            }

            LogUtil.v("更新信息：" + book.getDownStatus());
            String json = GsonUtils.toJson(book);
            // Stores the record under getWk_idX, but it does not add that id to the index, so
            // selectAllDownloadedFile only finds it once the id is also written through
            // insertOrUpdateWkId.
            MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_VIDEO_DOWN_FILE_HISTORY + book.getWk_idX(), json);
            // The value read back is discarded.
            selectDownloadedFileById(book.getWk_idX());
        }
    }

    /**
     * 读取所有
     */
    public static List<CCVideoDownFileBean> selectAllDownloadedFile(){
        //获取到所有缓存视频wkid集合
        List<CCVideoDownFileBean> allVideos = new ArrayList<>();
        // Ids whose record is missing or unparseable are skipped. A missing index yields an empty
        // list, never null.
        List<String> alids = getAllVideoFolder();

        if (alids != null){
            for (int i = 0; i < alids.size(); i++) {
                CCVideoDownFileBean che = selectDownloadedFileById(alids.get(i));
                if (che != null){
                    allVideos.add(che);
                }
            }
        }
        return allVideos;
    }

    /**
     * 读取所有lessonId的缓存
     */
    public static List<CCVideoDownFileBean> selectAllDownloadedFileByLessonId(String lessonId){
        List<CCVideoDownFileBean> allVideos = selectAllDownloadedFile();
        HashMap<String, List<CCVideoDownFileBean>> allVideosByLessonId = fenZu(allVideos);
        // fenZu gets a non-null list here, so the map exists, but the result is null when no
        // record has this lessonId.
        return allVideosByLessonId.get(lessonId);
    }

    /**
     * 通过lessonId查找下载完成的课程缓存视频
     */
    public static List<CCVideoDownFileBean> selectAllCompleteByLessonId(String lessonId) {
        List<CCVideoDownFileBean> allVideos = selectAllDownloadedFile();
        HashMap<String, List<CCVideoDownFileBean>> allVideosByLessonId = fenZu(allVideos);
        // The list comes from a map built during this call, so removing entries filters only this
        // result and leaves stored records untouched.
        List<CCVideoDownFileBean> ccVideoDownFileBeans = allVideosByLessonId.get(lessonId);
        if (ccVideoDownFileBeans != null) {
            Iterator<CCVideoDownFileBean> iterator = ccVideoDownFileBeans.iterator();
            while (iterator.hasNext()){
                CCVideoDownFileBean next = iterator.next();
                if (next.getDownStatus() != CCVideoDownFileBean.DOWNLOAD_COMPLETE){
                    iterator.remove();
                }
            }
        }
        // Returns null when the lesson has no records, and an empty list when it has records but
        // none complete.
        return ccVideoDownFileBeans;
    }

    /**
     * 读取下载文件
     */
    public static List<MyDownFileBean> selectDownloadedFiles(List<String> fileTaskIdList){
        List<MyDownFileBean> downloadedFiles = new ArrayList<>();
        // One try wraps the whole loop, so an exception partway through returns the beans parsed
        // so far. A null id list returns an empty list.
        try {
            for (int index = 0; index< fileTaskIdList.size();index++){
                String downFileBeanJson = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + fileTaskIdList.get(index), null);
                if (downFileBeanJson != null){
                    MyDownFileBean downFileBean = GsonUtils.fromJson(downFileBeanJson, MyDownFileBean.class);
                    downloadedFiles.add(downFileBean);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("selectDownloadedFiles错误："+e.getMessage());
            e.printStackTrace();
        }
        return downloadedFiles;
    }
    
    /**
     * 读取所有文件进行的任务
     */
    public static List<String> selectDownloadedFileIdList(){
        List<String> fileTaskIdList = new ArrayList<String>();
        try {
            // Returns an empty list if the key is absent or parsing fails. Stored JSON "null"
            // makes Gson return null, so callers can still receive null.
            String downFileTaskIdStr = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_ID, null);
            if (downFileTaskIdStr != null){
                fileTaskIdList = new Gson().fromJson(downFileTaskIdStr, new TypeToken<List<String>>() {
                }.getType());
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        return fileTaskIdList;
    }
    
    /**
     * 获取下载文件历史
     */
    public static MyDownFileBean selectDownloadedFilesById(String taskId){
        MyDownFileBean fileBean = null;
        // Any parse exception is reported and leaves the result null.
        String downFileBeanJson = MMKV.defaultMMKV().getString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_HISTORY + taskId, null);
        try {
            fileBean = GsonUtils.fromJson(downFileBeanJson, MyDownFileBean.class);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            Logger.e("selectDownloadedFilesById错误："+e.getMessage());
            e.printStackTrace();
        }
        return fileBean;
    }
    
    /**
     * 删除下载文件任务id
     */
    public static void deleteFileTaskIdById(String taskId){
        try {
            // Unlike removeWkid, this removes every entry equal to taskId, then rewrites the list
            // even if nothing matched. A null list throws inside the try, is reported, and nothing
            // is written.
            List<String> fileTaskIdList = selectDownloadedFileIdList();
            Iterator<String> iterator = fileTaskIdList.iterator();
            while (iterator.hasNext()){
                String next = iterator.next();
                if (next.equals(taskId)){
                    iterator.remove();
                }
            }
            MMKV.defaultMMKV().putString(BaseConfig.DownLoadConfig.KEY_DOWN_FILE_ID, GsonUtils.toJson(fileTaskIdList));
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * Timestamp of the last pause that skipped saving. It is shared by all wkIds.
     */
    public static long exitTime = 0;
    /**
     * 通过Wkid插入更新 上次播放的时长
     */
    public static void insertOrUpdatePlayTimeByWkId(String wkId,int playTime,boolean isPause){
        LogUtils.v(System.currentTimeMillis() - exitTime > 1000 && isPause,"------存储播放进度");
        //暂停且距上次超过1秒时只记录时间，不存储进度
        if (System.currentTimeMillis() - exitTime > 1000 && isPause){
            exitTime = System.currentTimeMillis();
        }else {
            MMKV.defaultMMKV().putInt(BaseConfig.KeyConfig.KEY_VIDEO_PLAY_TIME+wkId, playTime);
        }
        // Logs the same condition again with the value now stored for this wkId.
        LogUtils.v(System.currentTimeMillis() - exitTime > 1000 && isPause,"------存储播放进度-----",selectPlayTimeByWkId(wkId));
    }

    public   static int  selectPlayTimeByWkId(String wkId) {
        // Returns 0 when no progress has been stored for the wkId.
        return MMKV.defaultMMKV().getInt(BaseConfig.KeyConfig.KEY_VIDEO_PLAY_TIME + wkId, 0);
    }

    public static String getLocalPathByWkId(String wkId) {
        File firstPath = new File(Environment.getExternalStorageDirectory() + File.separator + "DraneMexVideos");
        // Builds <external storage>/DraneMexVideos/<wkId>.pcm. A null wkId throws.
        return firstPath + File.separator + wkId.concat(".pcm");
    }

    public static String getLocalPathByWkIdDownOk(String wkId) {
        File firstPath = new File(Environment.getExternalStorageDirectory() + File.separator + "DraneMexVideos");
        // The "[已完成]" prefix holds the marker that insertOrUpdate detects. For example, wkId "abc"
        // gives ".../DraneMexVideos/[已完成]abc.pcm".
        return firstPath + File.separator + "[已完成]" + wkId.concat(".pcm");
    }

    public static String getLocalPathByName(String name) {
        // The name is appended as given, with no ".pcm" extension and no marker prefix.
        File firstPath = new File(Environment.getExternalStorageDirectory() + File.separator + "DraneMexVideos");
        return firstPath + File.separator + name;
    }

    /**
     * 更新下载中的信息
     * @param wkId wkId
     * @param taskInfo 数据
     */
    public static void UpdateVideoFileInfo(String wkId, String taskInfo) {
        // Parses before checking wkId. An empty wkId stores nothing and leaves the downloading
        // list unchanged.
        CCVideoDownFileBean ccVideoDownFileBean = GsonUtils.fromJson(taskInfo, CCVideoDownFileBean.class);
        if (!TextUtils.isEmpty(wkId) ){
            saveDownInfo.put(wkId,ccVideoDownFileBean);
            // Each downloading entry is a JSON string. A match on getWk_id copies only the new
            // downStatus into it, and the entry is re-serialized in place, so the list length does
            // not change.
            for (String downing:VideoConfig.KeyConfig.mDownloadingList){
                CCVideoDownFileBean ccVideoDownFileBeanOld = GsonUtils.fromJson(downing, CCVideoDownFileBean.class);
                if (ccVideoDownFileBeanOld.getWk_id().equals(wkId)){
                    ccVideoDownFileBeanOld.setDownStatus(ccVideoDownFileBean.getDownStatus());
                    VideoConfig.KeyConfig.mDownloadingList.set(VideoConfig.KeyConfig.mDownloadingList.indexOf(downing), GsonUtils.toJson(ccVideoDownFileBeanOld));
                }
            }
        }
    }
    
    
    /**
     * 通知栏
     */
    private static Notification notification;

    /**
     * Creates the single-thread scheduler on first call and returns that same instance afterwards.
     */
    public static ScheduledExecutorService getTimerPool() {
        if(mTimerPool == null){
            mTimerPool = Executors.newSingleThreadScheduledExecutor();
        }
        return mTimerPool;
    }


    /**
     * 单线程定时任务池
     */
    private static ScheduledExecutorService mTimerPool =null;

    /**
     * 获取通知栏
     * 有则直接返回
     * 没有则现场创建
     */
    public static Notification getNotification(Context context){
        // Built once with the context passed on the first call. Later calls return that instance
        // and ignore their context.
        if(notification ==null){
            notification = new NotificationBuilder(context).buildNotification();
        }
        return notification;
    }


    /***
     * 线程池
     */
    private static ThreadPoolExecutor mThreadPoolExecutor;

    public static ThreadPoolExecutor getThreadPoolExecutor() {
        if(mThreadPoolExecutor == null){
            // Three core threads run first, then up to 100 tasks queue, and only a full queue adds
            // threads up to 5, which end after 1 s idle. For example, if 110 long tasks arrive at
            // once, 3 run, 100 wait and 2 more threads start. The remaining 5 hit the default
            // abort policy and throw RejectedExecutionException.
            mThreadPoolExecutor  = new ThreadPoolExecutor(3,5,1, TimeUnit.SECONDS
                    ,new LinkedBlockingQueue<>(100));    //最多等待100个
        }
        return mThreadPoolExecutor;
    }

    public static final String INTENT_PARAMS_KEY = "intent_params_key_ccvideodownfilebean";

}
