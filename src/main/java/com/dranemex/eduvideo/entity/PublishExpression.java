package com.dranemex.eduvideo.entity;

import com.dranemex.eduvideo.common.utils.EmojiUtil;

/**
 * The emoji pages of the older input panels: the same two pages (images and their text names)
 * as EmojiUtil.
 */
public class PublishExpression {
    public static int[] expressionImgs = EmojiUtil.expressionImgs;
    public static String[] expressionImgNames = EmojiUtil.expressionImgNames;
    public static int[] expressionImgs1 = EmojiUtil.expressionImgs1;
    public static String[] expressionImgNames1 = EmojiUtil.expressionImgNames1;
}
