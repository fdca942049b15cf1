/*
 * Holds one public static final int constant, which other code reads by name.
 */
package com.dranemex.eduvideo.constant;

public class ActivityResultCode {
    public static final int RESULT_LESSON_DETAIL = 10001;
}
