package com.dranemex.eduvideo.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import com.dranemex.eduvideo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情: the two emoji pages of the input panels and the text form of each emoji. In text an emoji
 * is its name, a brace, one CJK character, a hyphen, one or two CJK characters and a closing
 * brace ("{表-微笑}"). On each page the names line up with the images; the last cell is the
 * delete key, its name is empty.
 */
public class EmojiUtil {
    private static final Pattern EMOJI_NAME = Pattern.compile("\\{[\u4E00-\u9FA5]-[\u4E00-\u9FA5]{1,2}\\}");

    public static int[] expressionImgs = new int[]{
            R.drawable.common_ic_emoji_01,
            R.drawable.common_ic_emoji_02,
            R.drawable.common_ic_emoji_03,
            R.drawable.common_ic_emoji_04,
            R.drawable.common_ic_emoji_05,
            R.drawable.common_ic_emoji_06,
            R.drawable.common_ic_emoji_07,
            R.drawable.common_ic_emoji_08,
            R.drawable.common_ic_emoji_09,
            R.drawable.common_ic_emoji_10,
            R.drawable.common_ic_emoji_11,
            R.drawable.common_ic_emoji_12,
            R.drawable.common_ic_emoji_13,
            R.drawable.common_ic_emoji_delete};

    public static String[] expressionImgNames = new String[]{
            "{表-微笑}",
            "{表-大笑}",
            "{表-害羞}",
            "{表-调皮}",
            "{表-得意}",
            "{表-流泪}",
            "{表-惊讶}",
            "{表-生气}",
            "{表-鼓掌}",
            "{表-点赞}",
            "{表-加油}",
            "{表-再见}",
            "{表-疑问}",
            ""};

    public static int[] expressionImgs1 = new int[]{
            R.drawable.common_ic_emoji_14,
            R.drawable.common_ic_emoji_15,
            R.drawable.common_ic_emoji_16,
            R.drawable.common_ic_emoji_17,
            R.drawable.common_ic_emoji_18,
            R.drawable.common_ic_emoji_19,
            R.drawable.common_ic_emoji_20,
            R.drawable.common_ic_emoji_21,
            R.drawable.common_ic_emoji_22,
            R.drawable.common_ic_emoji_23,
            R.drawable.common_ic_emoji_24,
            R.drawable.common_ic_emoji_25,
            R.drawable.common_ic_emoji_26,
            R.drawable.common_ic_emoji_delete};

    public static String[] expressionImgNames1 = new String[]{
            "{表-可爱}",
            "{表-睡觉}",
            "{表-晕}",
            "{表-抓狂}",
            "{表-酷}",
            "{表-委屈}",
            "{表-快哭}",
            "{表-偷笑}",
            "{表-亲亲}",
            "{表-鄙视}",
            "{表-握手}",
            "{表-胜利}",
            "{表-爱心}",
            ""};

    /**
     * The text with every known emoji name drawn as its image, size x size px. The text itself
     * is kept (the image covers the name), so lengths and cursor positions stay those of the text.
     * Unknown names stay text.
     */
    public static SpannableString handlerEmotion(Context context, String text, int size) {
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = EMOJI_NAME.matcher(text);
        while (matcher.find()) {
            int resId = findImage(matcher.group());
            if (resId == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, resId);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static int findImage(String name) {
        for (int i = 0; i < expressionImgNames.length; i++) {
            if (name.equals(expressionImgNames[i])) {
                return expressionImgs[i];
            }
        }
        for (int i = 0; i < expressionImgNames1.length; i++) {
            if (name.equals(expressionImgNames1[i])) {
                return expressionImgs1[i];
            }
        }
        return 0;
    }
}
