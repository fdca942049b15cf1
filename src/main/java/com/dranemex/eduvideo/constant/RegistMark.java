package com.dranemex.eduvideo.constant;

/**
 * Marks of the registration in progress (older version).
 */
public class RegistMark {
    /**
     * Set true once a registration has gone through.
     */
    public static boolean is_recommend;
}
