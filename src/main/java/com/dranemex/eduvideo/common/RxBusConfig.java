/*
 * Defines integer keys that tag messages on an event bus, plus one string key; the int values are
 * all distinct, so a receiver can tell messages apart by comparing the key.
 */
package com.dranemex.eduvideo.common;

public class RxBusConfig {

    /**
     * 退出登录
     */
    public static final int KEY_MENU_LOGIN_OUT = 10011;
    /**
     * 网络监听
     */
    public static final int KEY_NET_WORK_LISTEN = 10012;

    /**
     * 登录之前跳转其它页面缓存的intent
     */
    public static String KEY_NEED_LOGIN = "key_need_login";

    /**
     * 首页切换科目
     */
    public static final int CHOOSE_SUBJECT_ID = 1000;
    /**
     * 第一次web加载
     */
    public static final int FIRST_WEB_LOAD_SUCCESS = 1001;

    /**
     * 第二个tab
     */
    public static final int KEY_TAB_ONE = 1002;
    /**
     * 1005 sits out of sequence, since 1003 and 1004 are taken by the subject keys below.
     */
    public static final int KEY_TAB_ZERO = 1005;
    /**
     * 切换科目
     */
    public static final int CHOOSE_SUBJECT = 1003;
    public static final int CHOOSE_SUBJECT_NO_CHOOSE = 1004;
    public static final int PAY_SUCCESS = 1006;

    public static final int REFRESH_USER_INFO = 1007;

    public static final int EDI_USER_INFO = 1008;

    public static final int RESTART_LOGIN = 1009;

    public static final int WX_LOGIN_SUCCESS = 10010;
}
