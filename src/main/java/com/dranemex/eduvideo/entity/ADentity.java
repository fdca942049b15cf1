/*
 * Read-only holder of one info_url string; no method sets it.
 */
package com.dranemex.eduvideo.entity;

import java.io.Serializable;

public class ADentity implements Serializable {
    private String info_url;

    public String getInfo_url() {
        return info_url;
    }

}
