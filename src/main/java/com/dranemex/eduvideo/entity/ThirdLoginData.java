package com.dranemex.eduvideo.entity;

import java.io.Serializable;

/**
 * What a third-party sign-in (ILogin type) brought back: its tokens and ids.
 */
public class ThirdLoginData implements Serializable {
    private String refreshToken;
    private String unionid;
    private String openid;
    private int type;
    private String token;

    public ThirdLoginData(int type) {
        this.type = type;
    }
    private long utime;

    public String getOpenid() {
        return openid;
    }

    public int getType() {
        return type;
    }

    public String getToken() {
        return token;
    }

    public long getUtime() {
        return utime;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
