/*
 * Holds string constants for the JS module: a message-data key and a user-agent suffix.
 */
package com.dranemex.eduvideo.module_js.config;

public class JsConfig {

    public static class KeyConfig {

        public static final String KEY_JS_MSG_DATA = "key_js_msg_data";

    }

    public static class WebUserAgent {
        public static String USER_AGENT_ONE = " osazlxs_1 ";//后缀
    }


}
