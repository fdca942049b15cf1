/*
 * cutStringByImgTag scans the img matches from left to right, adding the text before each tag,
 * then the tag itself, then the remaining tail. getImgSrc reads the address from one such tag.
 */
package com.dranemex.eduvideo.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Splits rich text into its text and <img> parts, in order, and reads an image's address.
 */
public class EditStringUtils {
    private static final Pattern IMG = Pattern.compile("<img[^>]*>", Pattern.CASE_INSENSITIVE);
    private static final Pattern SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)", Pattern.CASE_INSENSITIVE);

    private EditStringUtils() {
    }

    public static List<String> cutStringByImgTag(String content) {
        List<String> parts = new ArrayList<>();
        if (content == null) {
            return parts;
        }
        Matcher m = IMG.matcher(content);
        int last = 0;
        while (m.find()) {
            // Empty text between neighbouring tags is skipped, so "<img a><img b>" gives two
            // parts, not three.
            if (m.start() > last) {
                parts.add(content.substring(last, m.start()));
            }
            parts.add(m.group());
            last = m.end();
        }
        if (last < content.length()) {
            parts.add(content.substring(last));
        }
        return parts;
    }

    public static String getImgSrc(String imgTag) {
        Matcher m = SRC.matcher(imgTag);
        // Quotes around the value are optional; the address ends at a quote, a space or '>', and a
        // tag with no src gives "".
        return m.find() ? m.group(1) : "";
    }
}
