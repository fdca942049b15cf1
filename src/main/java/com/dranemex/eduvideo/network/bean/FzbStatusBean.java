/*
 * Holds one string flag, is_popup, kept as text rather than a boolean, so callers compare its
 * value as a string.
 */
package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;

public class FzbStatusBean implements Serializable {
    private String is_popup;

    public String getIs_popup() {
        return is_popup;
    }

    public void setIs_popup(String is_popup) {
        this.is_popup = is_popup;
    }
}
