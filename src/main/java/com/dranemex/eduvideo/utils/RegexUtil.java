package com.dranemex.eduvideo.utils;

/**
 * Text helpers for messages that arrive with HTML markup.
 */
public class RegexUtil {

    private RegexUtil() {
    }

    /** The text without its HTML tags, e.g. "<p>Hi <b>you</b></p>" gives "Hi you"; null gives "". */
    public static String replaceAllTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "");
    }
}
