/*
 * Keeps the app's HTTP cookies as one in-memory list of OkHttp cookies, persisted as JSON under
 * the MMKV key "cookie", and copies them into the WebView cookie store. The list is read lazily
 * from storage whenever it is empty. The setters replace or extend it and rewrite the stored JSON
 * each time, and clearCookie empties the list and the stored value together. One shared instance
 * holds the list, and hasSessionId uses it to decide whether a session cookie is present.
 */
package com.dranemex.eduvideo.network.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;

/**
 * 网络请求
 */

public class NetWorkUtil {
    private List<Cookie> cookieList = new ArrayList<Cookie>();
    /**
     * Double-checked locking; volatile makes other threads see the instance only once it is fully
     * built.
     */
    public static volatile NetWorkUtil mInstance;
    public static NetWorkUtil getInstance() {
        if (mInstance == null) {
            synchronized (NetWorkUtil.class) {
                if (mInstance == null) {
                    mInstance = new NetWorkUtil();
                }
            }
        }
        return mInstance;
    }
    public List<Cookie> getCookieList(){
        // An empty list triggers a reload from storage on every call, so a list emptied only in
        // memory is refilled until storage is cleared too.
        if(cookieList.size()==0){
            String cookieString = MMKV.defaultMMKV().getString("cookie", "");
            try {
                if (!TextUtils.isEmpty(cookieString)) {
                    Type type =new TypeToken<List<Cookie>>() {}.getType() ;
                    // A parse failure on stored data is logged and leaves the empty list in place.
                    cookieList = GsonUtils.fromLocalJson(cookieString,type);
                }
            }catch (Exception e){
                Logger.v("旧版覆盖解析错误");
            }
        }
        return cookieList;
    }
    public void clearCookie(){
        // Storing "" makes the next getCookieList skip parsing because of its isEmpty check.
        MMKV.defaultMMKV().putString("cookie","");
        if(cookieList!=null){
            cookieList=new ArrayList<>();
        }
    }

    public void setCookieList(List<Cookie> cookieList) {
        try {
            if (cookieList != null) {
                // Copies the caller's list so later changes to it do not alter this state; a null
                // argument leaves everything unchanged.
                this.cookieList = new ArrayList<Cookie>(cookieList);
                MMKV.defaultMMKV().putString("cookie", GsonUtils.toJson(this.cookieList));  //保存数据
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 设置cookie 保存到内存
     */
    public void setCookies(Context context,String url) {
        try {

            CookieManager cookieManager = CookieManager.getInstance();
            // createInstance must run before CookieSyncManager.getInstance() in the loop, which
            // otherwise throws IllegalStateException.
            CookieSyncManager.createInstance(context);
            cookieManager.setAcceptCookie(true);

            List<Cookie> cokkies = NetWorkUtil.getInstance().getCookieList();
            for (Cookie cookie : cokkies) {
                // Null or empty cookies are skipped; each remaining cookie is written for the
                // fixed host in the header form produced by Cookie.toString().
                if(cookie==null || TextUtils.isEmpty(cookie.toString())){
                    continue;
                }
                cookieManager.setCookie("m.site.example", cookie.toString());
                CookieSyncManager.getInstance().sync();
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            Logger.v("cookie错误："+e.getMessage());
        }
    }
    /**
     * 添加单个cookie并保存
     */
    public void setSingleCookie(String cookieName,String sessionId) {
        if(TextUtils.isEmpty(cookieName)||TextUtils.isEmpty(sessionId)){
            return;
        }
        try {
            // The value is URL-encoded as UTF-8, so a session id containing ';', '=' or spaces
            // still forms a single cookie value.
            Cookie cookie= new Cookie.Builder()
                    .name(cookieName)
                    .value(URLEncoder.encode(sessionId,"UTF-8"))
                    .domain("m.site.example")
                    .path("/")
                    .build();
            // Appends without removing an existing cookie of the same name, then persists the
            // whole list.
            cookieList.add(cookie);
            MMKV.defaultMMKV().putString("cookie", GsonUtils.toJson(cookieList));  //保存数据
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    public static long getCurrentTime(){
        // Whole seconds since the epoch; the millisecond remainder is truncated.
        return System.currentTimeMillis()/1000;
    }

    public boolean hasSessionId() {
        try {
            List<Cookie> cookies = getCookieList();
            for (int i = 0; i < cookies.size(); i++) {
                // The name match ignores case, so "phpsessid" also counts.
                if ("PHPSESSID".equalsIgnoreCase(cookies.get(i).name())) {
                    return true;
                }
            }

            // Reached only when no session cookie was found; stored and in-memory cookies are both
            // cleared before returning false.
            clearCookie();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
