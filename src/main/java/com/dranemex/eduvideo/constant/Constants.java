package com.dranemex.eduvideo.constant;

import com.dranemex.eduvideo.entity.ImageItem;

import java.util.ArrayList;

/**
 * Values shared by the pages of the older version.
 */
public class Constants {
    /**
     * Appended to the web views' user agent, after the app's own marker.
     */
    public static final String USER_AGENT_END = " android_app";

    /**
     * The photo list the gallery shows at present; the image pager pages through the same list
     * object, so a selection made in one is seen by the other.
     */
    public static ArrayList<ImageItem> photos = new ArrayList<>();

    /**
     * Which page started the payment in progress (10 VIP, 11 lesson, 12 VIP upgrade, 13 postage).
     */
    public static int payFrom;
}
