package com.dranemex.eduvideo.entity;

import com.dranemex.eduvideo.common.utils.EmojiUtil;

/**
 * The emoji pages of the chat input: the same two pages (images and their text names, e.g.
 * "[微笑]") as EmojiUtil, and the image of a name found in a message.
 */
public class MsgEpressions {
    public static int[] expressionImgs = EmojiUtil.expressionImgs;
    public static String[] expressionImgNames = EmojiUtil.expressionImgNames;
    public static int[] expressionImgs1 = EmojiUtil.expressionImgs1;
    public static String[] expressionImgNames1 = EmojiUtil.expressionImgNames1;

    /** The image of the emoji name, or 0 when the name is not one of them. */
    public static int getExpressionMap(String name) {
        for (int i = 0; i < expressionImgNames.length; i++) {
            if (expressionImgNames[i].equals(name)) {
                return expressionImgs[i];
            }
        }
        for (int i = 0; i < expressionImgNames1.length; i++) {
            if (expressionImgNames1[i].equals(name)) {
                return expressionImgs1[i];
            }
        }
        return 0;
    }
}
