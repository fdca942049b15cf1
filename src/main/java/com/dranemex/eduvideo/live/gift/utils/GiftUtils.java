package com.dranemex.eduvideo.live.gift.utils;

import com.dranemex.eduvideo.R;

/**
 * A gift's line beside its sender and its picture, by gift id ("1" flowers, "2" applause).
 */
public class GiftUtils {
    private GiftUtils() {
    }

    public static String getGiftContent(String giftId) {
        if (giftId == null) {
            return "送出礼物";
        }
        switch (giftId) {
            case "1":
                return "送出鲜花";
            case "2":
                return "送出掌声";
            default:
                return "送出礼物";
        }
    }

    /** The picture of the gift; gifts without one of their own show the gift box. */
    public static int getGiftPic(String giftId) {
        if (giftId == null) {
            return R.drawable.ic_live_gift;
        }
        switch (giftId) {
            case "1":
                return R.drawable.ic_live_gift_flower;
            case "2":
                return R.drawable.ic_live_gift_applause;
            default:
                return R.drawable.ic_live_gift;
        }
    }
}
