/*
 * Holds eight strings: two user ids, an access token, agency and app ids, a type, uniqueinfo_app
 * and is_bind_weixin. It does not extend BaseBean, so any error number or message lives outside
 * it.
 */
package com.dranemex.eduvideo.network.bean.mine.login;

import java.io.Serializable;

public class LoginBean implements Serializable {
    /**
     * uid and uuid are separate fields; nothing here keeps them consistent.
     */
    private String uid;
    private String uuid;
    /**
     * The class is Serializable, so writing this object out also writes the token as plain text.
     */
    private String access_token;
    private String agency_id;
    private String app_id;
    private String type;
    private String uniqueinfo_app;
    /**
     * A flag kept as text, compared as a string rather than read as a boolean.
     */
    private String is_bind_weixin;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getAgency_id() {
        return agency_id;
    }

    public void setAgency_id(String agency_id) {
        this.agency_id = agency_id;
    }

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUniqueinfo_app() {
        return uniqueinfo_app;
    }

    public void setUniqueinfo_app(String uniqueinfo_app) {
        this.uniqueinfo_app = uniqueinfo_app;
    }

    public String getIs_bind_weixin() {
        return is_bind_weixin;
    }

    public void setIs_bind_weixin(String is_bind_weixin) {
        this.is_bind_weixin = is_bind_weixin;
    }
}
