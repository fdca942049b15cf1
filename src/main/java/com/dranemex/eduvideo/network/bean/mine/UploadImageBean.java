/*
 * Adds a single url string to the inherited error number and message, kept at the top level rather
 * than inside a result object.
 */
package com.dranemex.eduvideo.network.bean.mine;

import com.dranemex.eduvideo.network.bean.BaseBean;

public class UploadImageBean extends BaseBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
