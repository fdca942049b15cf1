/*
 * Helpers for video files: one grabs a frame from a video at a content Uri, and the other builds a
 * timestamped File path under a fixed folder on external storage. The frame grab reaches
 * MediaMetadataRetriever through reflection, creating it, setting the data source, asking for a
 * frame and releasing it in that order. Any failure there yields null. createFile only computes a
 * File object without creating the file, and returns null when external storage is not mounted.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.ccdownload;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaUtil {
    public static final String MP4_FILE_SUFFIX = ".mp4";
    public static final String PCM_FILE_SUFFIX = ".pcm";


    /**
     * 获取视频中某一帧的图片
     */
    public static Bitmap getVideoFirstFrame(Context context, Uri uri) {
        Bitmap bitmap = null;
        Object retriever = null;

        try {
            retriever = Class.forName("android.media.MediaMetadataRetriever").newInstance();
            Class.forName("android.media.MediaMetadataRetriever").getMethod("setDataSource", new Class[]{Context.class, Uri.class}).invoke(retriever, new Object[]{context, uri});
            // The no-argument getFrameAtTime lets the retriever choose the frame; a failing call
            // or cast lands in the catch and the result is null.
            bitmap = (Bitmap) Class.forName("android.media.MediaMetadataRetriever").getMethod("getFrameAtTime", new Class[0]).invoke(retriever, new Object[0]);
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        } finally {
            // Release runs whenever the retriever was constructed, so it is freed even if
            // setDataSource or the frame grab failed.
            if (retriever != null) {
                try {
                    Class.forName("android.media.MediaMetadataRetriever").getMethod("release", new Class[0]).invoke(retriever, new Object[0]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }


    /**
     * 创建文件
     *
     * @param fileName 创建文件名
     * @param suffix   创建文件后缀
     * @return 文件
     */
    public static File createFile(String fileName, String suffix) {
        File file = null;
        String state = Environment.getExternalStorageState();
        // Any state other than mounted skips the block, so the method returns null.
        if ("mounted".equals(state)) {
            File storageDir = Environment.getExternalStorageDirectory();
            File videoDir = new File(storageDir + "/DraneMexVideos");
            if (!videoDir.exists()) {
                videoDir.mkdir();
            }

            // The millisecond prefix keeps names distinct across calls: fileName "clip" with
            // MP4_FILE_SUFFIX gives DraneMexVideos/<millis>_clip.mp4.
            String path = videoDir + "/" + System.currentTimeMillis() + "_" + fileName.concat(suffix);
            file = new File(path);
        }

        return file;
    }


}
