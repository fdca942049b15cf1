package com.dranemex.eduvideo.utils;

import android.webkit.MimeTypeMap;

import java.util.Locale;

/**
 * File-name helpers for downloads: a file's suffix and the MIME type it is opened with.
 */
public class FileMimeType {
    private FileMimeType() {
    }

    /** The suffix of a file name with its dot (".pdf"), or "" when it has none. */
    public static String getFileSuffixName(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? "" : fileName.substring(dot);
    }

    /** The MIME type for the file's suffix, or the any-type pattern when it is not known. */
    public static String getFileMimeType(String path) {
        String suffix = getFileSuffixName(path);
        String type = suffix.isEmpty() ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(suffix.substring(1).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }
}
