/*
 * Holds app-wide constants in two nested holders: KeyConfig has keys for locally cached values and
 * intent extras, share-target indices and page addresses, and DownLoadConfig has download cache
 * and extension-field key names plus a process-wide task map. Other classes read these static
 * fields directly; the class has no methods.
 */
package com.dranemex.eduvideo.library_base.config;

import com.liulishuo.okdownload.DownloadTask;

import java.util.HashMap;

public class BaseConfig {

    public static class KeyConfig {


        public static final String KEY_ASE_KEY = "YOUR_AES_KEY";
        /**
         * Share-target indices run from 0 to 3 and are plain ints rather than an enum, so callers
         * tell the targets apart only by these distinct values.
         */
        public static int KEY_SHARE_WX = 0;
        public static int KEY_SHARE_WX_PYQ = 1;
        public static int KEY_SHARE_QQ = 2;
        public static int KEY_SHARE_WB = 3;
        public static String KEY_DEVICE_INFO = "key_device_info";
        public static String EXTRA_ACCOUNT_TYPE = "extra_account_type";
        public static String EXTRA_AUTH_TOKEN_TYPE = "extra_auth_token_type";
        public static String KEY_USER_INFO = "key_user_info";
        public static String KEY_MAIN_FNAME = "key_main_fname";
        public static String KEY_MAIN_FID = "key_main_fid";
        public static String KEY_MAIN_USER_ACCOUNT_DESTROY_TIME = "user_account_destroy_time";
        public static String KEY_MAIN_APP_UPDATE_DIALOG_SHOW_TIME = "key_main_app_update_dialog_show_time";
        public static String KEY_MAIN_APP_UPDATE_DIALOG_CHECK_NOW = "key_main_app_update_dialog_check_now";
        public static String KEY_FIRST_IN = "key_first_in";//是否第一次进入
        public static String KEY_INTERSET_POINT = "key_interset_point";//专业订阅 选择
        public static String YIN_SI_ZHEN_CE = "https://m.vendor.example/ucenter/agreement?type=5";
        public static String KEY_LOGIN_INFO = "KEY_LOGIN_INFO";
        public static String YONG_HU_XIE_YI = "https://passport.vendor.example/wap-clause.html";

        /**
         * 更新强制更新
         */
        public static final String KEY_MUST_UPDATE = "key_must_update";
        /**
         * 是否可以申请存储权限
         */
        public static final String KEY_CAN_APPLY_STORAGE_PERMISSION = "key_can_apply_storage_permission";
        /**
         * Name under which the server base address is cached; the address itself is not held in
         * this class.
         */
        public static String KEY_BASE_URL_FOR_SERVER = "key_base_url_for_server";

        public static String KEY_TASK_CENTER_URL = "key_task_center_url";
        public static String KEY_VIDEO_PLAY_TIME = "key_video_play_time";//总的播放记录

    }

    public static class DownLoadConfig {

        /**
         * Static map from a String key to its DownloadTask, shared by every caller in the process
         * and kept until entries are removed or the process ends.
         */
        public static HashMap<String, DownloadTask> mDownloadTaskHashMap = new HashMap<>();
        /********缓存中对应的key名**********/
        public static String KEY_DOWN_FILE_HISTORY = "key_down_file_history";//已下载的文件夹列表
        public static String KEY_DOWN_FILE_HISTORY_APK = "key_down_file_history_apk";//已下载的文件夹列表
        /**
         * Holds the same string as KEY_DOWN_FILE_HISTORY, so reads and writes through either name
         * reach one cache entry.
         */
        public static String KEY_VIDEO_DOWN_FILE_HISTORY = "key_down_file_history";//已下载的视频列表
        public static final String KEY_All_VIDEO_DOWN_WK_ID = "all_video_down_wk_id";//已下载的视频列表

        public static String KEY_DOWN_FILE_ID = "file_id";
        public static String KEY_DOWN_FILE_FOLDER_LESSON_ID = "key_down_file_folder_lesson_id";

        /********扩展字段中对用的key名**********/
        public static String KEY_SPEED = "speedS";//下载速度
        /**
         * These names label fields inside a download's extension data, not cache entries; speed,
         * downloaded size, total size, percent and status are looked up by exactly these strings.
         */
        public static String KEY_ALREADY_DOWNLOAD_SIZE = "already_download_size";//已下载好的总大小
        public static String KEY_TOTAL_SIZE = "totalSize";//文件总共大小
        public static String KEY_PERCENT = "percent";//文件下载进度
        public static String KEY_STATUS = "status";//文件下载状态

        /********下载apk后安装**********/
        public static String KEY_DOWN_PACK_NAME = "com.dranemex.download";
    }

}
