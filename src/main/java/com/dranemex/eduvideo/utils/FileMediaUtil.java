/*
 * A static table maps lower-case suffixes to a kind code and a MIME type. getFileType looks up the
 * suffix after the last dot, and the is...FileType checks compare a kind code taken from that
 * result. Archives are not in the table and are checked by suffix alone.
 */
package com.dranemex.eduvideo.utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The media kind of a file, told by its suffix: audio, video, image, or none of these; and
 * whether it is an archive (zip, rar).
 */
public class FileMediaUtil {
    /**
     * These kind codes are stored in MediaFileType.fileType and are the values the is...FileType
     * checks compare against.
     */
    private static final int AUDIO = 1;
    private static final int VIDEO = 2;
    private static final int IMAGE = 3;
    private static final Map<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add("mp3", AUDIO, "audio/mpeg");
        add("m4a", AUDIO, "audio/mp4");
        add("wav", AUDIO, "audio/x-wav");
        add("amr", AUDIO, "audio/amr");
        add("aac", AUDIO, "audio/aac");
        add("mp4", VIDEO, "video/mp4");
        add("3gp", VIDEO, "video/3gpp");
        add("avi", VIDEO, "video/avi");
        add("mkv", VIDEO, "video/x-matroska");
        add("jpg", IMAGE, "image/jpeg");
        add("jpeg", IMAGE, "image/jpeg");
        add("png", IMAGE, "image/png");
        add("gif", IMAGE, "image/gif");
        add("bmp", IMAGE, "image/x-ms-bmp");
        add("webp", IMAGE, "image/webp");
    }

    /**
     * An immutable pair of kind code and MIME type, stored once per suffix; "jpg" and "jpeg" hold
     * separate but equal entries.
     */
    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    private FileMediaUtil() {
    }

    private static void add(String suffix, int type, String mimeType) {
        TYPES.put(suffix, new MediaFileType(type, mimeType));
    }

    private static String suffix(String path) {
        // A null path, or one without a dot, gives "", which matches no table entry; lower-casing
        // with Locale.ROOT lets "PHOTO.JPG" find "jpg" on any device locale.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    /** The media kind of the file, or null when it is not audio, video or an image. */
    public static MediaFileType getFileType(String path) {
        return TYPES.get(suffix(path));
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType == AUDIO;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == VIDEO;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == IMAGE;
    }

    public static boolean isCompressFileType(String path) {
        String suffix = suffix(path);
        return "zip".equals(suffix) || "rar".equals(suffix);
    }
}
