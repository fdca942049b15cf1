/*
 * Holds one saved address as returned data: receiver, mobile, region, detail address and id, all
 * Strings with getters only and no setters.
 */
package com.dranemex.eduvideo.mvp.fragment.expressage.bean;

import java.io.Serializable;

public class SaveAddressBean implements Serializable {
    private String receiver;
    private String mobile;
    private String region;
    private String detail_address;
    private String id;

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRegion() {
        return region;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public String getId() {
        return id;
    }

}
