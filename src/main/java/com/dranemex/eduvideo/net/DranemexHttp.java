package com.dranemex.eduvideo.net;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.entity.Device;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.Md5Util;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.http.cookie.DbCookieStore;
import org.xutils.x;

/**
 * Description    网络请求入口
 */
public class DranemexHttp {
    /**
     * @param context       上下文
     * @param mParameters   Get请求参数
     * @param mCallback     回调
     * @return Cancelable
     */
    public static <T> Callback.Cancelable Get(Context context, ParametersGet mParameters, HttpCallBack<T> mCallback) {
        return Get(context, mParameters, false, null, mCallback);
    }


    /**
     * @param context       上下文
     * @param mParameters   Get请求参数
     * @param isShow        是否显示ProgressDialog
     * @param mCallback     回调
     */
    public static <T> Callback.Cancelable Get(Context context, ParametersGet mParameters, boolean isShow, HttpCallBack<T> mCallback) {
        return Get(context, mParameters, isShow, null, mCallback);
    }


    /**
     * @param context       上下文
     * @param mParameters        Get请求参数
     * @param isShow        是否显示对话框
     * @param message       对话框显示信息
     * @param mCallback     回调
     */
    public static <T> Callback.Cancelable Get(Context context, ParametersGet mParameters, boolean isShow, String message, HttpCallBack<T> mCallback) {
        //构建请求
        HttpCallBack<T> callBack = generateCallback(context, mCallback);
        // The key is whatever toString returns at this point. The uid, time and device fields that
        // initGetParameters adds later are not yet present, so the changing time does not enter
        // the key.
        callBack.setOfflineUrl(mParameters.toString());
        Callback.Cancelable cancelable = generateGet(mParameters, callBack);
        //添加请求池维护
        if (context != null) HttpCallPool.getInstance().add(context, cancelable);
        // Runs after the request has been dispatched, so it receives the live Cancelable.
        // OpenCache is true only for GET.
        callBack.onStart(context, cancelable, isShow, message, true);
        return cancelable;
    }

    /**
     * @param context       上下文
     * @param baseUrlPath   请求baseUrl
     * @param methodPath    请求路径，方法名
     * @param mParameters   请求参数
     * @param mCallback     回调
     * @return Cancelable
     */
    public static <T> Callback.Cancelable Post(Context context, String baseUrlPath, String methodPath, ParametersPost mParameters, HttpCallBack<T> mCallback) {
        return Post(context, baseUrlPath, methodPath, mParameters, false, null, mCallback);
    }


    /**
     * @param context       上下文
     * @param baseUrlPath   请求baseUrl
     * @param methodPath    请求路径，方法名
     * @param mParameters        请求参数
     * @param isShow        是否显示对话框
     * @param mCallback     回调
     */
    public static <T> Callback.Cancelable Post(Context context, String baseUrlPath, String methodPath, ParametersPost mParameters, boolean isShow, HttpCallBack<T> mCallback) {
        return Post(context, baseUrlPath, methodPath, mParameters, isShow, null, mCallback);
    }


    /**
     * @param context       上下文
     * @param baseUrlPath        请求baseUrl
     * @param path                  请求路径，方法名
     * @param mParameters        请求参数
     * @param isShow        是否显示对话框
     * @param message       对话框显示信息
     * @param mCallback     回调
     */
    public static <T> Callback.Cancelable Post(Context context, String baseUrlPath, String path, ParametersPost mParameters, boolean isShow, String message, HttpCallBack<T> mCallback) {
        //构建请求
        HttpCallBack<T> callBack = generateCallback(context, mCallback);
        Callback.Cancelable cancelable = generatePost(baseUrlPath, path, mParameters, callBack);
        //添加请求池维护
        if (context != null) HttpCallPool.getInstance().add(context, cancelable);
        // onStart goes to the callback as passed in, not to the wrapper, with OpenCache false. No
        // offline key is set for POST.
        mCallback.onStart(context, cancelable, isShow, message, false);
        return cancelable;
    }

    /**
     * 构建Get请求
     * @param mParameters        请求参数
     * @param callback    回调
     */
    private static <T> Callback.Cancelable generateGet(ParametersGet mParameters, HttpCallBack<T> callback) {
        initGetParameters(mParameters);
        Callback.Cancelable cancelable = x.http().get(mParameters, callback);
        Logger.i(mParameters.toString());
        return cancelable;
    }

    /**
     * 构建Post请求
     * @param baseUrlPath           BaseUrl
     * @param methodPath                     接口Path
     * @param mParameters           参数
     * @param callback       回调
     */
    private static <T> Callback.Cancelable generatePost(String baseUrlPath, String methodPath, ParametersPost mParameters, HttpCallBack<T> callback) {
        initPostParameters(mParameters, baseUrlPath, methodPath);
        Callback.Cancelable cancelable = x.http().post(mParameters, callback);
        Logger.i(mParameters.toString());
        return cancelable;
    }

    /**
     * 嵌套生成新的HttpCallBack
     * @param context       上下文
     * @param callback   传入的callback
     * @return 嵌套过的Callback
     */
    private static <T> HttpCallBack<T> generateCallback(Context context, HttpCallBack<T> callback) {
        return NestCallUtil.build(context, callback);
    }

    /**
     * 带有进度回调的Post方法
     * @param baseUrlPath       请求baseUrl
     * @param methodPath             请求路径，方法名
     * @param mParameters   请求参数
     * @param callback      回调
     * @return Cancelable
     */
    private static <T> Callback.Cancelable PostProgress(String baseUrlPath, String methodPath, ParametersPost mParameters, Callback.ProgressCallback<T> callback) {
        initPostParameters(mParameters, baseUrlPath, methodPath);
        return x.http().post(mParameters, callback);
    }

    /**
     * 带有进度回调的Post方法
     * @param context       上下文
     * @param baseUrlPath        请求baseUrl
     * @param methodPath                  请求路径，方法名
     * @param mParameters        请求参数
     * @param callback      回调
     * @return Cancelable
     */
    public static <T> Callback.Cancelable PostProgress(Context context, String baseUrlPath, String methodPath, ParametersPost mParameters, Callback.ProgressCallback<T> callback) {
        // The progress callback is not wrapped by NestCallUtil and onStart is never called, so
        // there is no offline cache and no finishing-Activity guard.
        Callback.Cancelable cancelable = PostProgress(baseUrlPath, methodPath, mParameters, callback);
        if (context != null) HttpCallPool.getInstance().add(context, cancelable);
        return cancelable;
    }

    /**
     * 下载文件方法
     * @param url                   url路径
     * @param path                  本地存储路径
     * @param callback     回调
     * @return Cancelable
     */
    public static <T> Callback.Cancelable DownLoadFile(String url, String path, Callback.ProgressCallback<T> callback) {
        RequestParams params = new RequestParams(HttpUrlUtil.getInstance().adapt(url));
        // A partial file already at path is continued rather than downloaded again.
        params.setAutoResume(true);//设置断点续传
        params.setSaveFilePath(path);
        return x.http().get(params, callback);
    }

    /**
     * 下载文件方法
     * @param context 上下文
     * @param url                   url路径
     * @param path                  本地存储路径
     * @param callback     回调
     * @return Cancelable
     */
    public static <T> Callback.Cancelable DownLoadFile(Context context, String url, String path, Callback.ProgressCallback<T> callback) {
        // Pooled only when a Context is given; otherwise only the returned Cancelable can stop the
        // download.
        Callback.Cancelable cancelable = DownLoadFile(url, path, callback);
        if (context != null) HttpCallPool.getInstance().add(context, cancelable);
        return cancelable;
    }

    /**
     * 下载文件方法
     * @param url                   url路径
     * @param path                  本地存储路径
     * @param callback 文件下载回调接口
     * @return Cancelable
     */
    private static <T> Callback.Cancelable DownLoadFile(String url, String path, HttpCallBack<T> callback) {
        RequestParams params = new RequestParams(HttpUrlUtil.getInstance().adapt(url));
        params.setAutoResume(true);//设置断点续传
        params.setSaveFilePath(path);
        return x.http().get(params, callback);
    }

    /**
     * 下载文件方法
     * @param context      上下文
     * @param url                   url路径
     * @param path                  本地存储路径
     * @param callback     回调
     */
    public static <T> Callback.Cancelable DownLoadFile(Context context, String url, String path, HttpCallBack<T> callback) {
        Callback.Cancelable cancelable = DownLoadFile(url, path, callback);
        if (context != null) HttpCallPool.getInstance().add(context, cancelable);
        return cancelable;
    }

    /**
     * 通过Activity或Fragement取消网络请求
     * @param tag
     */
    public static void cancelCallByActivity(Context tag) {
        HttpCallPool.getInstance().removeTag(tag);
    }

    /**
     * 通过请求对象取消网络请求
     * @param call      网络请求对象
     */
    public static void cancelCall(Callback.Cancelable call) {
        HttpCallPool.getInstance().cancelCall(call);
    }



    /**
     * 初始化Get请求参数
     * @param request               Get请求参数
     */
    private static void initGetParameters(ParametersGet request) {
        final Device device = ApplicationEx.getInstance().getAppConfig().getDevice();
        String time = TimeUtil.getCurrentTime() + "";
        UserInfo bean = ApplicationEx.getInstance().getUserInfo();
        // An explicit uid on the request wins; otherwise the logged-in user's uid is used, else
        // "0". Device fields are added only when a device is known, while client_id is always
        // sent.
        String uid = request.getStringParameter("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = (bean != null && !TextUtils.isEmpty(bean.getUid())) ? bean.getUid() : "0";
        }
        request.addParameter("uid", uid);
        request.addParameter("time", time);
        if (device != null) {
            request.addParameter("devices", device.getDeviceName());
            request.addParameter("system", device.getSystem());
            request.addParameter("version", device.getVersion());
            request.addParameter("unique_id", device.getDeviceId());
        }
        request.addParameter("client_id", "205");
    }

    /**
     * 初始化Post请求参数
     * @param request           请求参数
     * @param baseUrl           baseUrl
     * @param method            请求方法
     */
    private static void initPostParameters(ParametersPost request, String baseUrl, String method) {
        // The secret depends on the method path. The uid and time sent as parameters are the same
        // values hashed into the token, so both must be settled before getToken.
        String secretRequest = HttpUrlUtil.getInstance().secretKey(method);
        String time = TimeUtil.getCurrentTime() + "";
        UserInfo bean = ApplicationEx.getInstance().getUserInfo();
        Device device = ApplicationEx.getInstance().getAppConfig().getDevice();
        String uid = request.getStringParameter("uid");
        if (TextUtils.isEmpty(uid)) {
            uid = (bean != null && !TextUtils.isEmpty(bean.getUid())) ? bean.getUid() : "0";
        }
        request.addParameter("uid", uid);
        request.addParameter("appid", "301");
        request.addParameter("time", time);
        request.addParameter("token", getToken(uid, "301", time, baseUrl, secretRequest));
        // A null device throws inside this block. The exception is caught, so the device fields
        // and client_id are then left out of the POST, unlike GET.
        try {
            request.addParameter("devices", device.getDeviceName());
            request.addParameter("system", device.getSystem());
            request.addParameter("version", device.getVersion());
            request.addParameter("unique_id", device.getDeviceId());
            request.addParameter("client_id", "205");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成校验加密token
     * @param userId            用户ID
     * @param appId             应用ID
     * @param time              当前时间
     * @param baseUrl           请求baseUrl
     * @param method            请求方法对应的密钥
     * @return Token码
     */
    private static String getToken(String userId, String appId, String time, String baseUrl, String method) {
        // Inputs are concatenated in a fixed order: appId, secret, time, baseUrl, userId. For
        // example "301", "k", "123", "b", "0" hashes the string "301k123b0". Changing the order
        // changes the token.
        return Md5Util.getStringMd5(appId + method + time + baseUrl + userId);
    }

    /**
     * 为WebView请求添加uid和token
     * @param url               webView加载地址
     * @param appId             应用ID
     * @param baseUrl           baseUrl
     * @param method            请求方法对应的密钥
     * @return webUri带uid&token
     */
    private static String addToken(String url, String appId, String baseUrl, String method) {
        // Appends with "&", so url must already contain a query string. With no logged-in user,
        // uid becomes the text "null" in both the URL and the token input.
        StringBuilder builder = new StringBuilder();
        String time = TimeUtil.getCurrentTime() + "";
        UserInfo user = ApplicationEx.getInstance().getUserInfo();
        String uid = user != null ? user.getUid() : null;
        builder.append(url)
                .append("&uid=").append(uid)
                .append("&appid=").append(appId)
                .append("&time=").append(time)
                .append("&token=").append(getToken(uid, appId, time, baseUrl, method));
        return builder.toString();
    }

    //webView缓存cookieStore
    public static void saveWebViewCookie() {
        // The whole cookie list is stored only if it contains a ZLID cookie. The first successful
        // store returns; if storing throws, the loop moves on to the next ZLID cookie.
        List<HttpCookie> cookies = DbCookieStore.INSTANCE.getCookies();
        if (cookies.isEmpty()) return;
        for (HttpCookie cookie : cookies) {
            if ("ZLID".equals(cookie.getName())) {
                try {
                    ApplicationEx.getInstance().getAppConfig().setCookies(cookies);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 使用Cookie进行授权校验
     * @param cookie    授权校验码
     */
    public static void addCookie(String cookie) {
        DbCookieStore cookieStore = DbCookieStore.INSTANCE;
        try {
            // The cookie is filed under this login URI. The leading-dot domain lets it match every
            // subdomain, and version 0 keeps the plain Netscape cookie format.
            URI baseUrl = new URI("https://passport.eduapp.example/openapi/user/userLoginNewAuth");
            //封装成cookie格式
            HttpCookie cookieZlid = new HttpCookie("ZLID", cookie);
            cookieZlid.setDomain(".eduapp.example");
            cookieZlid.setVersion(0);
            cookieStore.add(baseUrl, cookieZlid);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * 移除所有Cookie
     */
    public static void removeCookies() {
        // Clears both the WebView cookie jar and the xUtils persistent store, so neither HTTP
        // stack keeps the session.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        DbCookieStore cookieStore = DbCookieStore.INSTANCE;
        cookieStore.removeAll();
    }

    public static void synCookies(Context context, String url) {
        // Nothing is done until cookies have been saved by saveWebViewCookie.
        if (ApplicationEx.getInstance().getAppConfig().getCookies() == null)
            return;
        List<HttpCookie> cookies = ApplicationEx.getInstance().getAppConfig().getCookies();
        // createInstance must run before CookieSyncManager.getInstance() in the loop below, which
        // otherwise throws IllegalStateException.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        if (cookies != null && !cookies.isEmpty()) {
            for (HttpCookie cookie : cookies) {
                // Only name, value and domain are copied; path, expiry and secure flags are lost.
                // For example, cookie ZLID with value "abc" and domain ".d" becomes "ZLID=abc;
                // domain=.d".
                String value = cookie.getName() + "=" + cookie.getValue();
                String domain = cookie.getDomain();
                value += "; domain=" + domain;
                cookieManager.setCookie(url, value);
                CookieSyncManager.getInstance().sync();
            }
        }
    }

}
