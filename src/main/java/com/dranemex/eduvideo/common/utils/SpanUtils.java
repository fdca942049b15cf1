/*
 * Builds styled CharSequence objects for TextViews by attaching spans to a copy of the given
 * string. Two helpers style a fixed index range. The others locate a target substring with indexOf
 * and style only its first occurrence; the color, size and typeface helpers all funnel into
 * changeTextStyle. Two methods add separate click handlers and one shared color to two substrings,
 * and handlerEmotion converts an 18dp size to pixels before handing the text to EmojiUtil. No
 * state is kept between calls.
 */
package com.dranemex.eduvideo.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

public class SpanUtils {
    /**
     * 改变字符串的颜色
     *
     * @param str
     * @param cl
     * @param start
     * @param end
     * @return
     */
    public static SpannableString changeStringColor(String str, int cl, int start, int end) {
        // start and end must satisfy 0 ≤ start ≤ end ≤ str.length(), or setSpan throws
        // IndexOutOfBoundsException; EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge
        // outside the span.
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(cl), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 改变字符串文字大小
     *
     * @param str
     * @param size  单位为dp
     * @param start
     * @param end
     * @return
     */
    public static SpannableString changeStringSize(String str, int size, int start, int end) {
        SpannableString ss = new SpannableString(str);
        // The true flag makes size a dip value, so a size of 16 is drawn as 32px at density 2.0.
        ss.setSpan(new AbsoluteSizeSpan(size, true), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
    /**
     * 改变文字颜色
     *
     * @param source
     * @param target
     * @param changColor
     */

    public static CharSequence changeTextColor(String source, String target, int changColor) {
        // A size of 0 and a typeface of -1 are the sentinels changeTextStyle skips, so only the
        // color span is added.
        return changeTextStyle(source, target, 0, changColor, -1);
    }

    /**
     * 改变文字大小
     *
     * @param source
     * @param target
     * @param changeSize
     */
    public static CharSequence changeTextSize(String source, String target, int changeSize) {
        // A color of 0 and a typeface of -1 are skipped, so only the size span is added.
        return changeTextStyle(source, target, changeSize, 0, -1);
    }

    /**
     * 改变字体样式
     *
     * @param source
     * @param target
     * @param typeface
     */
    public static CharSequence changeTextTypeface(String source, String target, int typeface) {
        // The size and color are passed as 0, so only the StyleSpan is added.
        return changeTextStyle(source, target, 0, 0, typeface);
    }

    /**
     * 同时改变样式
     *
     * @param source
     * @param target
     * @param changeSize
     * @param changColor
     * @param typeface
     */
    public static CharSequence changeTextStyle(String source, String target, int changeSize, int changColor, int typeface) {
        // A null or empty source or target returns null rather than the source text.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target)) {
            return null;
        }
        // Only the first occurrence is styled: for source "价格100元" and target "100", start is 2
        // and end is 5. An absent target gives a start of -1, and any requested span then makes
        // setSpan throw IndexOutOfBoundsException.
        int start = source.indexOf(target);
        int end = start + target.length();
        SpannableStringBuilder spannableString = new SpannableStringBuilder(source);
        if (changeSize != 0) {
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(changeSize, true);
            spannableString.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Because 0 means "no color", a fully transparent color (0x00000000) cannot be applied
        // here.
        if (changColor != 0) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(changColor);
            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // typeface is a Typeface style constant such as Typeface.BOLD (1); -1 leaves the style
        // unchanged.
        if(typeface!=-1){
            StyleSpan styleSpan=new StyleSpan(typeface);
            spannableString.setSpan(styleSpan,start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
    /**
     * 给字符串中的两个指定的位置添加不同的点击事件
     *
     * @param source
     * @param target1
     * @param target2
     * @param color       两段目标文字的颜色，0 表示不改变
     * @param click1      点击目标1的事件
     * @param click2      点击目标2的事件
     */
    public static CharSequence setColorClick(
            String source, String target1, String target2,
            int color, View.OnClickListener click1, View.OnClickListener click2) {
        // Only source and target1 are checked; a null target2 makes indexOf throw
        // NullPointerException, and an empty one yields a zero-length span at index 0.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target1)) {//textView当前内容为空，则不设置
            return null;
        }
        int start1 = source.indexOf(target1);
        int start2 = source.indexOf(target2);
        int end1 = start1 + target1.length();
        int end2 = start2 + target2.length();

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(source);
        // A ClickableSpan fires only when the TextView uses a movement method such as
        // LinkMovementMethod; each span forwards the click, with its widget, to the listener it
        // wraps.
        if (click1 != null)
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click1.onClick(widget);
                }

            }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (click2 != null)
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click2.onClick(widget);
                }
            }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The same color goes on both ranges; with a color of 0 the ranges keep the ClickableSpan
        // default link color and underline.
        if (color != 0) {
            spanBuilder.setSpan(new ForegroundColorSpan(color), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(color), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }
    /**
     * 给字符串中的两个指定的位置添加不同的点击事件
     *
     * @param source
     * @param target1
     * @param target2
     * @param color       两段目标文字的颜色，0 表示不改变
     * @param click1      点击目标1的事件
     * @param click2      点击目标2的事件
     */
    public static CharSequence setColorClickOfLogin(
            String source, String target1, String target2,
            int color, View.OnClickListener click1, View.OnClickListener click2) {
        // The steps and spans are the same as in setColorClick, including the checks: only source
        // and target1 are tested for empty.
        if (TextUtils.isEmpty(source) || TextUtils.isEmpty(target1)) {//textView当前内容为空，则不设置
            return null;
        }
        int start1 = source.indexOf(target1);
        int start2 = source.indexOf(target2);
        int end1 = start1 + target1.length();
        int end2 = start2 + target2.length();

        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(source);
        if (click1 != null)
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click1.onClick(widget);
                }

            }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (click2 != null)
            spanBuilder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    click2.onClick(widget);
                }
            }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        if (color != 0) {
            spanBuilder.setSpan(new ForegroundColorSpan(color), start1, end1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanBuilder.setSpan(new ForegroundColorSpan(color), start2, end2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spanBuilder;
    }

    /**
     * The text with its emoji names ("{表-微笑}") drawn as their 18dp images (EmojiUtil).
     */
    public static SpannableString handlerEmotion(Context context, String text) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: density 3.0 gives 54.5, so
        // 54px, and density 2.75 gives 50.0, so 50px.
        int size = (int) (18 * context.getResources().getDisplayMetrics().density + 0.5f);
        // A null text is passed on as an empty string.
        return EmojiUtil.handlerEmotion(context, text == null ? "" : text, size);
    }
}
