package com.dranemex.eduvideo.utils;

import com.dranemex.eduvideo.entity.LessonPart;
import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import androidx.core.content.ContextCompat;

import com.dranemex.eduvideo.R;

import java.util.Locale;

/**
 * Text helpers of the older lists and dialogs.
 */
public class StringUtils {
    private StringUtils() {
    }

    /** HTML entities (&amp;amp; &amp;nbsp; &amp;lt; ...) turned into their characters. */
    public static String translation(String content) {
        if (content == null) {
            return "";
        }
        return Html.fromHtml(content.replace("\n", "<br>"), Html.FROM_HTML_MODE_LEGACY).toString();
    }

    /** A picture address in its large size (the site keeps "small", "middle" and "big" ones). */
    public static String getBigImageUrl(String url) {
        if (url == null) {
            return null;
        }
        return url.replace("small", "big").replace("middle", "big");
    }

    /** A count of people, shortened above ten thousand: "12345" gives "1.2万". */
    public static String getPeople(String num) {
        if (TextUtils.isEmpty(num)) {
            return "0";
        }
        try {
            long n = Long.parseLong(num.trim());
            if (n >= 10000) {
                return String.format(Locale.CHINA, "%.1f万", n / 10000f);
            }
            return String.valueOf(n);
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /** A rating rounded to half stars: "3.7" gives 3.5. */
    public static float getRoundRank(String rank) {
        if (TextUtils.isEmpty(rank)) {
            return 0f;
        }
        try {
            return (float) Math.floor(Float.parseFloat(rank) * 2) / 2f;
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    /** A label with its number (value) drawn larger and in the accent colour. */
    public static SpannableString getPraxisSpannable(Context context, String label, String value) {
        SpannableString spannable = new SpannableString(label);
        int start = value == null ? -1 : label.indexOf(value);
        if (start >= 0) {
            int end = start + value.length();
            spannable.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.praxis_number)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** Like getPraxisSpannable, with the number in the exam-paper colour. */
    public static SpannableString getPraxisSpannable2(Context context, String label, String value) {
        SpannableString spannable = new SpannableString(label);
        int start = value == null ? -1 : label.indexOf(value);
        if (start >= 0) {
            int end = start + value.length();
            spannable.setSpan(new RelativeSizeSpan(1.5f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.praxis_number_paper)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** True when the lesson part is a free sample ("1"). */
    public static boolean isPartDome(LessonPart part) {
        return part != null && "1".equals(part.getIs_dome());
    }

    /** The number of characters (a character outside the BMP counts once). */
    public static int textLength(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length());
    }
}
