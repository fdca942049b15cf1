package com.dranemex.eduvideo.utils;

/**
 * Text length as the post limits count it: a CJK (non-ASCII) character counts 2, others 1.
 */
public class TextUtil {
    private TextUtil() {
    }

    public static int textCharLength(String text) {
        if (text == null) {
            return 0;
        }
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 128 ? 1 : 2;
        }
        return length;
    }
}
