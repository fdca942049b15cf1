/*
 * Holds constants and process-wide mutable state for the video module: key names, lesson type
 * codes, and static collections of course IDs and download tasks. The collections are plain
 * ArrayList and HashMap, so code that reaches them from several threads must coordinate access
 * itself.
 */
package com.dranemex.eduvideo.module_video.application;

import com.bokecc.sdk.mobile.download.Downloader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * VideoConfig
 */
public class VideoConfig {

    /**
     * The two lists are final only as references; their contents, and the reassignable task map,
     * are shared by every reader of KeyConfig.
     */
    public static class KeyConfig {

        public static final String KEY_ASE_KEY = "U1MjU1M0FDOUZ.Qz";

        public static final String KEY_DOWNLOAD_VIDEO_MSG = "key_download_video_msg";


        //曾经下载的任务 需要判断视频重命名（这里装载了涉及到的课程的ID）
        public static final ArrayList<String> mVectorReNameUpdate = new ArrayList<>();
        //下载中的任务
        public static final ArrayList<String> mDownloadingList = new ArrayList<>();
        //下载任务 Map
        public static HashMap<String, Downloader> mDownloadTaskHashMap = new HashMap<>();

        //离开DownHistory页面的时候，把异常任务删除(缓存里的数据)
        public static final String KEY_DOWN_FILE_HISTORY = "key_down_file_history";




    }

    /**
     * Lesson types are compared as strings, so a type of "5" matches TYPE_MICRO_LESSON and a
     * numeric 5 does not.
     */
    public static class DataConfig {//数据

        public static final String TYPE_NORMAL_LESSON = "1"; //普通课程
        public static final String TYPE_OTHER_LESSON = "2"; //其他类型
        public static final String TYPE_MICRO_LESSON = "5"; //微课堂（加密课程）

    }

}
