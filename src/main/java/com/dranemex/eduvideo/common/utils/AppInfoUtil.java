/*
 * Keeps app-wide state in one lazily created instance. The WeChat bean, the live-room ban flag,
 * the gift image and name lookups by ID, and one cached string are held only in memory. Device
 * info is instead stored as JSON under "key_device_info" in the default MMKV store, so it outlives
 * the process. The class also checks whether WeChat is installed, reports API errors to Bugly, and
 * picks the first screen from the subject stored through AppOpenUtil.
 */
package com.dranemex.eduvideo.common.utils;

import android.app.Application;
import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.library_base.bean.AppDeviceInfo;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.main.ui.choose_subject.ChooseSubjectActivity;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.network.bean.WxBean;

import java.util.HashMap;
import java.util.Map;

public class AppInfoUtil {


    //单例
    public static volatile AppInfoUtil mInstance;
    //微信信息
    public WxBean wxBean = null;
    //直播间禁言
    public boolean liveCanBanned = false;
    //图片存储,缓存礼物需要
    private Map<String, String> mImgMap = new HashMap<>();
    //礼物名称存储
    private Map<String, String> mContentMap = new HashMap<>();

    /**
     * Held only in memory through the setter and getter below, so it is null until set and is lost
     * with the process.
     */
    private String MyVideoCacheActivitySonData;

    //双重判断，单例创建
    public static AppInfoUtil getInstance() {
        // The outer null check avoids locking once the instance exists; the inner one stops two
        // threads that both passed the first check from creating two instances.
        if (mInstance == null) {
            synchronized (AppInfoUtil.class) {
                if (mInstance == null) {
                    mInstance = new AppInfoUtil();
                }
            }
        }
        return mInstance;
    }

    public void setGIftImg(String id, String url) {
        // A second call with the same ID replaces the earlier URL; getGiftImg returns null for an
        // ID never set, and the gift-name pair works the same way on its own map.
        mImgMap.put(id, url);
    }

    public String getGiftImg(String id) {
        return mImgMap.get(id);
    }

    public void setGiftName(String id, String name) {
        mContentMap.put(id, name);
    }

    public String getGiftName(String id) {
        return mContentMap.get(id);
    }

    /**
     * @return true:有集成微信
     */
    public boolean isWXAppInstalled(Context context) {
        //是否安装微信
        IWXAPI api_wx = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        api_wx.registerApp("YOUR_WX_APP_ID");
        return api_wx.isWXAppInstalled();
    }

    /**
     * 设置直播间禁言
     *
     * @param status true:可禁言
     */
    public void setLiveBannedStatus(boolean status) {
        liveCanBanned = status;
    }

    /**
     * 获取当前直播间禁言状态
     */
    public boolean getLiveBannedStatus() {
        return liveCanBanned;
    }

    /**
     * 获取设备信息
     */
    public AppDeviceInfo getDevice() {
        // Returns null when nothing has been stored yet, so callers must handle a missing device.
        String data = MMKV.defaultMMKV().getString("key_device_info", null);
        if (data != null) {
            return GsonUtils.fromLocalJson(data, AppDeviceInfo.class);
        }
        return null;
    }

    /**
     * 存储设备信息
     */
    public void setDevice(AppDeviceInfo entity) {
        String data = GsonUtils.toJson(entity);
        MMKV.defaultMMKV().putString("key_device_info", data);
    }

    /**
     * @return 微信数据信息
     */
    public WxBean getWxBean() {
        return wxBean;
    }

    /**
     * 设置微信数据信息
     */
    public void setWxBean(WxBean bean) {
        wxBean = bean;
    }

    /**
     * 上报接口错误，网络超时或断开时不上报
     *
     * @param errorCode   错误码
     * @param apiName     接口名称
     * @param errorMessage 错误信息
     */
    public void doUpError(int errorCode, String apiName, String errorMessage) {
        // Only an exact match of the timeout or disconnect text is skipped; any other message,
        // including a slightly different network text, is posted to Bugly with the code, the
        // current user ID and the API name.
        if (!"网络连接超时!".equals(errorMessage) && !"网络断开,请打开网络!".equals(errorMessage)) {
            CrashReport.postCatchedException(new Throwable("错误码Code：" + errorCode
                    + "<--->用户ID：" + AppOpenUtil.selectUserId()
                    + "【接口名称：" + apiName + "】JSON解析错误：" + errorMessage));
        }
    }

    public void setMyVideoCacheActivitySonData(String data) {
        MyVideoCacheActivitySonData = data;
    }

    public String getMyVideoCacheActivitySonData() {
        return MyVideoCacheActivitySonData;
    }

    /**
     * 进入主页：已选学科时打开首页，否则打开选择学科页
     */
    public void goMainPage(Application application) {
        // selectFid returns -1 when the current user has no stored subject, which sends them to
        // subject selection with false instead of the main screen.
        if (AppOpenUtil.selectFid() != -1) {
            MainActivity.open(application, null);
        } else {
            ChooseSubjectActivity.open(application, false);
        }
    }

}
