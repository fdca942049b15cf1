package com.dranemex.eduvideo.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.Patterns;

import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.regex.Matcher;

/**
 * Turns message text into what the chat and reminder rows show: HTML entities translated, emoji
 * names drawn as images, and web addresses made into links (which MyMovementMethod opens).
 */
public class FormatContent {

    /**
     * @param type the side of the chat row (0 received, 1 sent); both show the text the same way
     */
    public CharSequence findMessageShowText(String message, Context context, int type) {
        String text = StringUtils.translation(message);
        SpannableString spannable = SpanUtils.handlerEmotion(context, text);
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                continue;
            }
            spannable.setSpan(new URLSpan(url), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }
}
