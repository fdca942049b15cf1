/*
 * Holds the string constant USER_INFO for use as a shared key.
 */
package com.dranemex.eduvideo.common.global;

/**
 * <h1>静态常量</h1>
 */
public class GlobalKey {

    public static final String USER_INFO = "user_info";

}
