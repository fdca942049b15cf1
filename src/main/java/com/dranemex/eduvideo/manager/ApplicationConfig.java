/*
 * Holds app-wide flags and values in one instance: update info, ad and start-up flags, cookies,
 * session id, live and register settings, and a floating-view coordinate. Most members are plain
 * getters and setters with no side effects. Two members do more. Changing the login flag posts an
 * EventBus message. The device is read lazily from SharedPreferences as JSON under the "devices"
 * key, and saving a device writes it back there. As a result, the device survives restarts while
 * every other field starts again from its default.
 */
package com.dranemex.eduvideo.manager;

import androidx.annotation.StringDef;
import android.text.TextUtils;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpCookie;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 配置
 */

public class ApplicationConfig {

    private boolean hasInit = false;
    //是否显示广告
    private boolean isShowAd = true;
    //更新内容
    private String updateMessage ;
    //最新APP的版本号
    private String newVersion ;
    //登录状态是否变化
    private boolean hasLoginChange = false;
    private boolean hasGidChange = false;
    //获取启动信息是否成功
    private boolean getStartInfoSuccess = true;
    //是否需要更新
    private boolean needUpdate = false;
    //最新APP的下载地址
    private String downAppUrl;
    //保存的cookie
    private List<HttpCookie> cookies;
    //保存的zl_session_id
    private String zlSessionID;

    //是否有直播
    private  boolean canLive ;
    //注册类型
    private String registerType ;

    //设备信息
    private Device device;
    /**
     * Single SharedPreferences key shared by getDevice and setDevice, so both must keep using it
     * for the stored device to be found.
     */
    private static final String DEVICES = "devices";

    /**
     * Returns the FloatBottomY field declared further down, which stays 0 until set.
     */
    public int getFloatBottomY() {
        return FloatBottomY;
    }

    public void setFloatBottomY(int floatBottomY) {
        FloatBottomY = floatBottomY;
    }

    public String getDownAppUrl() {
        return downAppUrl;
    }

    public void setDownAppUrl(String downAppUrl) {
        this.downAppUrl = downAppUrl;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean showAd) {
        isShowAd = showAd;
    }

    public boolean isNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public boolean isHasInit() {
        return hasInit;
    }

    public void setHasInit(boolean hasInit) {
        this.hasInit = hasInit;
    }

    public boolean isHasLoginChange() {
        return hasLoginChange;
    }

    public void setHasLoginChange(boolean hasLoginChange) {
        this.hasLoginChange = hasLoginChange;
        // Posts on every call, even when the value is unchanged or false, so subscribers get the
        // event code 204 with a null payload and must read isHasLoginChange themselves.
        EventBus.getDefault().post(new EventBusMessage<String>(204,null));
    }

    public boolean isHasGidChange() {
        return hasGidChange;
    }

    public void setHasGidChange(boolean hasGidChange) {
        this.hasGidChange = hasGidChange;
    }

    //浮窗底部的Y坐标
    private int FloatBottomY;

    public String getUpdateMessage() {
        return updateMessage;
    }

    public void setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
    }

    public Device getDevice()
    {
        // The lookup runs only while the cached device is null; once a device is parsed or set,
        // preferences are not read again.
        if (device == null)
        {
            String  devices= SharePreferencesUtils.getString(ApplicationEx.getInstance(),DEVICES,"");
            // If nothing has been stored, the empty default skips parsing, device stays null, and
            // the next call tries the preferences again.
            if(!TextUtils.isEmpty(devices)){
                device = GsonUtil.GsonToBean(devices,Device.class);
            }
        }
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
        // Keeps memory and storage in step: the same object is cached and written as JSON, so a
        // later process start restores it through getDevice.
        SharePreferencesUtils.putString(ApplicationEx.getInstance(),DEVICES,GsonUtil.GsonString(device));
    }

    public List<HttpCookie> getCookies() {
        return cookies;
    }

    public void setCookies(List<HttpCookie> cookies) {
        this.cookies = cookies;
    }

    public String getZlSessionID() {
        return zlSessionID;
    }

    public void setZlSessionID(String zlSessionID) {
        this.zlSessionID = zlSessionID;
    }

    public boolean isCanLive() {
        return canLive;
    }

    public void setCanLive(boolean canLive) {
        this.canLive = canLive;
    }

    /**
     * Source-only annotation that lets lint check String parameters marked with it against BIND
     * and NEW. setRegisterType is not marked, so it accepts any string.
     */
    @Retention(RetentionPolicy.SOURCE)
    @StringDef({BIND, NEW})
    public @interface RegisterMode {}

    /**
     * 绑定登录
     */
    public static final String BIND = "bind";
    /**
     * 新用户登录
     */
    public static final String NEW = "new";

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public boolean isGetStartInfoSuccess() {
        return getStartInfoSuccess;
    }

    public void setGetStartInfoSuccess(boolean getStartInfoSuccess) {
        this.getStartInfoSuccess = getStartInfoSuccess;
    }
}
