/*
 * Groups the main module's string keys in KeyConfig and a WX_APP_ID value in DataConfig. In
 * KeyConfig only KEY_MAIN_CHOOSE_SUBJECT is final; the other keys are static fields that can be
 * reassigned.
 */
package com.dranemex.eduvideo.main.config;

public class MainConfig {
    public static class KeyConfig {
        public static String KEY_MAIN_MENU_DATA = "key_main_menu_data";
        public static String KEY_MAIN_FNAME = "key_main_fname";
        public static final String KEY_MAIN_CHOOSE_SUBJECT = "key_main_choose_subject";
        public static String KEY_MAIN_CHOOSE_SUBJECT_DATA_NEW = "key_main_choose_subject_data_new";//最新科目
        public static String KEY_MAIN_PAY_SUCCESS = "key_main_pay_success";
        public static String KEY_MAIN_PAY_CANCEL = "key_main_pay_cancel";
        public static String KEY_MAIN_PAY_ERROR = "key_main_pay_error";
    }

    public static class DataConfig {
        public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    }

}
