/*
 * Size and clear both walk the internal cache folder, plus the external one only when storage
 * reports MEDIA_MOUNTED, recursing into subfolders. The size is summed in bytes and then formatted
 * by getFormatSize.
 */
package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * The app's cache as the setting page shows it: the internal cache folder plus the external one
 * when the storage is mounted.
 */
public class CacheUtil {

    private CacheUtil() {
    }

    /** The size of both cache folders, as "0K", "12.5KB", "3.2MB", ... */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /** Empties both cache folders (the folders themselves stay). */
    public static void clearAllCache(Context context) {
        deleteContent(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContent(context.getExternalCacheDir());
        }
    }

    private static void deleteContent(File dir) {
        // A null folder, or one that listFiles cannot read (it returns null), ends the walk
        // quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A folder's children are removed first, because File.delete fails on a folder that
            // still has entries.
            if (child.isDirectory()) {
                deleteContent(child);
            }
            // The result of delete is not checked, so a file that cannot be removed stays behind
            // without notice.
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null folder (getExternalCacheDir can return null) or a missing path counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Units step by 1024, with two decimals rounded half up; e.g. 1536 bytes is 1.5 KB, giving
     * "1.50KB", and anything under 1024 bytes gives "0K".
     */
    private static String getFormatSize(double size) {
        double kilo = size / 1024;
        if (kilo < 1) {
            return "0K";
        }
        double mega = kilo / 1024;
        if (mega < 1) {
            return new BigDecimal(kilo).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double giga = mega / 1024;
        if (giga < 1) {
            return new BigDecimal(mega).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        return new BigDecimal(giga).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
    }
}
