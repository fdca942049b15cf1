package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Files of the older screens: the external storage root, the app's own folder on it, cache and
 * temporary folders, and reading and writing text files.
 */
public class FileUtils {
    private FileUtils() {
    }

    /** The external storage root. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    /** The app's own folder on external storage (created when missing). */
    public static String getPathPackage() {
        File dir = new File(getSDCardPath(), ApplicationEx.getInstance().getPackageName());
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** A file in the app's own folder. */
    public static File getPackageFile(String name) {
        return new File(getPathPackage(), name);
    }

    /** The external cache folder when preferred and available, else the internal one. */
    public static String getCacheDirectory(Context context, boolean preferExternal) {
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }

    /** The size in bytes of the file or, for a folder, of everything in it. */
    public static long getSize(String path) {
        File file = new File(path);
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child.getAbsolutePath());
            }
        }
        return size;
    }

    /** A folder for temporary pictures. */
    public static File createTmpDir(Context context) throws IOException {
        File dir = new File(getCacheDirectory(context, true), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir;
    }

    /** A new, empty, time-stamped picture file in the temporary folder. */
    public static File createTmpFile(Context context) throws IOException {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        File file = new File(createTmpDir(context), name);
        file.createNewFile();
        return file;
    }

    /** The local path of a file:// address, or the text as it is. */
    public static String getFilePath(String uri) {
        if (uri != null && uri.startsWith("file://")) {
            return Uri.parse(uri).getPath();
        }
        return uri;
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    /** Saves a picture as PNG (or JPEG for .jpg names) in the app's folder; returns its path. */
    public static String saveBitmapToSD(Bitmap bitmap, String name) throws IOException {
        File file = new File(getPathPackage(), name);
        Bitmap.CompressFormat format = name.toLowerCase(Locale.ROOT).endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The text of a file, or "" when it can't be read. */
    public static String readDataFromFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    public static String getDatafromFilePath(Context context, File file) {
        return readDataFromFile(file.getAbsolutePath());
    }

    public static void writeDataToFile(String data, String path) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The text of a raw resource. */
    public static String getRawFile(int rawId) {
        try (InputStream in = ApplicationEx.getInstance().getResources().openRawResource(rawId)) {
            return read(in);
        } catch (IOException e) {
            return "";
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    /** A size in bytes as people read it: "512B", "1.50KB", "3.25MB", "1.00GB". */
    public static String FormetFileSize(long size) {
        if (size < 1024) {
            return size + "B";
        } else if (size < 1048576) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        } else if (size < 1073741824) {
            return String.format(Locale.CHINA, "%.2fMB", size / 1048576.0);
        }
        return String.format(Locale.CHINA, "%.2fGB", size / 1073741824.0);
    }
}
