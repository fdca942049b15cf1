/*
 * Keeps API JSON responses on disk for a fixed set of endpoint paths. checkOffline says whether a
 * URL matches one of them. getKey builds the cache key from the matched path and, for some
 * entries, a query parameter value. saveJson and readJson hash that key with MD5 and use the hash
 * as the file name under OFFLINE_PATH. A read finds a saved response only when both URLs yield the
 * same key.
 */
package com.dranemex.eduvideo.utils.offlinecache;

import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.utils.Md5Util;
import com.dranemex.eduvideo.utils.UrlUtils;

import java.io.File;
import java.util.Map;

/**
 * 接口缓存
 */

public class OfflineCacheUtil {

    //需要缓存的url；第二项为参与key的参数名
    private static final String[][] CACHE_URL = {
            {"lesson/getCarouselphoto"},
            {"lesson/getIndexCommend"},
            {"lesson/getLessonListForApi"},

            {"skexam/getSkexamList"},

            {"user/getAttentionGroupsByUidForMobile"},
            {"thread/getThreadByFidForMobile"},
            {"group/getGroupsForMobile", "type"},
    };

    /**
     * Evaluated once when the class loads, so ApplicationEx must already have an instance by the
     * first use of this class.
     */
    private static final String OFFLINE_PATH = FileUtils.getCacheDirectory(ApplicationEx.getInstance(), true) + "/" + "zhulongfiles/downloadfiles";

    /**
     * url是否需要缓存
     *
     * @param url url
     * @return true：需要缓存；否则，不需要
     */
    public static boolean checkOffline(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // This is a substring test on the whole URL, so a path matches wherever it appears in it.
        for (String[] cacheEntry : CACHE_URL) {
            if (url.contains(cacheEntry[0])) {
                return true;
            }
        }
        return false;
    }

    public static void saveJson(String url, String json) {
        File downloadFile = new File(OFFLINE_PATH);
        // Creates the cache directory on the first save.
        if (!downloadFile.exists()) {
            downloadFile.mkdirs();
        }
        String md5Code = Md5Util.getStringMd5(getKey(url));
        // When the hash is empty, the response is not saved.
        if (TextUtils.isEmpty(md5Code)) return;
        String savePath = OFFLINE_PATH + "/" + md5Code;
        FileUtils.writeDataToFile(json, savePath);
    }

    @Nullable
    public static String readJson(String url) {
        String md5Code = Md5Util.getStringMd5(getKey(url));
        // When the hash is empty, this returns null.
        if (TextUtils.isEmpty(md5Code)) return null;
        String filePath = OFFLINE_PATH + "/" + md5Code;
        return FileUtils.readDataFromFile(filePath);
    }

    /**
     * 获取url的key
     */
    @Nullable
    public static String getKey(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The first entry whose path is contained in the URL decides the key, so the order of
            // CACHE_URL matters if paths overlap.
            for (String[] cache : CACHE_URL) {
                if (url.contains(cache[0])) {
                    String paramValue = "";
                    // Example: if the parsed parameters of a group/getGroupsForMobile URL map type
                    // to 2, the key is group/getGroupsForMobile2. Without a type parameter, the
                    // key is the bare path.
                    if (cache.length > 1) {
                        Map<String, String> paramMap = UrlUtils.urlParser(url);
                        if (paramMap.containsKey(cache[1])) {
                            paramValue = paramMap.get(cache[1]);
                        }
                    }
                    return cache[0] + paramValue;
                }
            }
        }
        // This is reached for empty URLs and for URLs that match no cached path.
        return null;
    }

}
