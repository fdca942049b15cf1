/*
 * Holds sixteen public static final int constants, which are compile-time values that other code
 * reads by name. Each value differs from every other here, so a switch over them has no clashing
 * cases.
 */
package com.dranemex.eduvideo.constant;

public class ActivityRequestCode {
    public static final int REQUEST_CODE = 101;
    public static final int REQUEST_LESSON_COMMENT = 102;
    public static final int REQUEST_READY_PAY = 99;
    public static final int REQUEST_COUPON = 100;

    public static final int REQUEST_CAPTURE = 111;
    public static final int REQUEST_GROUP_DETAIL = 112;
    public static final int REQUEST_SHOW_PHOTO = 1021;
    public static final int REQUEST_PUBLISH_POST = 1121;
    public static final int REQUEST_CAPTURE_DIR = 666;

    public static final int REQUSET_CAPTURE = 4;
    public static final int REQUEST_PUBLISH_POST_CATE = 1123;
    /**
     * Values 1 to 3 here, together with REQUSET_CAPTURE at 4, form a consecutive run, unlike the
     * larger, scattered codes elsewhere in this class.
     */
    public static final int REQUEST_PHOTO_TYPE = 1;
    public static final int REQUEST_CAMERA_TYPE = 2;
    public static final int REQUEST_LOCAL_TYPE = 3;

    public static final int REQUEST_CAMERA = 121;

    public static final int REQUEST_LESSONDETAIL = 888;
}
