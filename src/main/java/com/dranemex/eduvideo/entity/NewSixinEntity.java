/*
 * Holds a msg string and declares a static nested ResultBean carrying a url, which can be created
 * and serialized on its own.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class NewSixinEntity implements Serializable {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public static class ResultBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
