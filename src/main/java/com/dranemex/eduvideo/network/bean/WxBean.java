package com.dranemex.eduvideo.network.bean;

import java.io.Serializable;

/**
 * Holds three strings, access_token, openid and unionid, and does not extend BaseBean, so it
 * carries no error number or message of its own.
 */
public class WxBean implements Serializable {
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
