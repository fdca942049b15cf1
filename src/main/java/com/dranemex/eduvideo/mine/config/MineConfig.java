/*
 * Holds string keys shared by the mine module under a nested KeyConfig class; the fields are
 * public static and not final, so any code can reassign them.
 */
package com.dranemex.eduvideo.mine.config;

public class MineConfig {

    /**
     * key
     */
    public static class KeyConfig{
        public static String KEY_MENU_TAB_INFO = "key_menu_tab_info";
        public static String KEY_MENU_TAB_INFO_HEADER = "key_menu_tab_info_header";
        public static String KEY_MENU_TAB_INFO_CONTENT = "key_menu_tab_info_content";
        public static String KEY_IS_AGREE_AGREEMENT = "key_is_agree_agreement";

    }
}
