/*
 * Builds one shared Retrofit setup on first use of getInstance. The constructor fills a header map
 * from stored device info and login info, wraps an OkHttp builder with RetrofitUrlManager, adds
 * interceptors, and creates both API interfaces against BASE_URL. The map is filled only once, at
 * construction.
 */
package com.dranemex.eduvideo.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.network.api.ApiServiceApi;
import com.dranemex.eduvideo.network.api.ApiServiceOther;
import com.dranemex.eduvideo.network.bean.mine.login.LoginBean;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.config.DeviceInfo;
import com.dranemex.eduvideo.network.interceptor.CacheControlInterceptor;
import com.dranemex.eduvideo.network.interceptor.CustomGsonConverterFactory;
import com.dranemex.eduvideo.network.interceptor.HandleErrorInterceptor;
import com.dranemex.eduvideo.network.interceptor.PersistenceCookieJar;
import com.dranemex.eduvideo.network.interceptor.TokenHeaderInterceptor;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

/**
 * 网络访问的封装类  单例模式
 */
public class RetrofitUtil {

    /**
     * volatile makes other threads see a fully built instance under the double-checked locking in
     * getInstance.
     */
    public static volatile RetrofitUtil instance;//创建实例
    private final String TAG = RetrofitUtil.class.getSimpleName();
    private static final int READ_TIMEOUT = 120;
    private static final int CONN_TIMEOUT = 120;

    private OkHttpClient.Builder mOkHttpClient;
    private Retrofit mRetrofit;

    private String baseUrl = "";
    /**
     * 自定义api访问对象
     */
    private final ApiServiceOther ApiServiceOther;
    private final ApiServiceApi mApiServiceApi;

    public ApiServiceOther getApiOther() {
        return ApiServiceOther;
    }

    public ApiServiceApi getApiService() {
        return mApiServiceApi;
    }

    /**
     * 初始化
     */
    public RetrofitUtil() {
        HashMap<String, String> headMap = new HashMap<>();

        // Null when nothing is stored under key_device_info; then the system, unique_id and
        // devices headers are left out.
        DeviceInfo device = getDevice();
        if (device != null) {
            // Concatenating with "" turns the value into a String, so a null field becomes the
            // text "null".
            headMap.put("system", "" + device.getAndroidVersionCode());
            headMap.put("unique_id", "" + device.getDeviceId());
            if (!TextUtils.isEmpty(device.getDeviceName())) {
                headMap.put("devices", "" + device.getDeviceName());
            } else {
                headMap.put("devices", "UN_KNOW");
            }
        }

        headMap.put("from_url", "app_zlxs_android");
        headMap.put("version", "" + AppUtils.getAppVersionName());

        // The appid header is set only when login info exists, and an empty app id falls back to
        // "301".
        LoginBean loginInfo = AppOpenUtil.getLoginInfo();
        if (loginInfo != null) {
            if (!TextUtils.isEmpty(loginInfo.getApp_id())) {
                headMap.put("appid", loginInfo.getApp_id());
            } else {
                headMap.put("appid", "301");
            }
        }
        headMap.put("client_id", "205");

        //创建Okhttp日志拦截器
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Request and response bodies are logged only in debug builds.
        interceptor.setLevel(AppUtils.isAppDebug() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        mOkHttpClient = new OkHttpClient().newBuilder();
        // with() registers the library's interceptor on this builder so requests can switch base
        // URL at runtime.
        OkHttpClient lOkHttpClient = RetrofitUrlManager.getInstance()
                .with(mOkHttpClient)
                .connectTimeout(CONN_TIMEOUT, TimeUnit.SECONDS)//连接超时
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)//读取超时
                .protocols(List.of(Protocol.HTTP_1_1))
                .addInterceptor(new CacheControlInterceptor())
                .addInterceptor(new TokenHeaderInterceptor(headMap))
                .addInterceptor(new HandleErrorInterceptor())
                .addInterceptor(interceptor)
                .cookieJar(new PersistenceCookieJar())
                .build();

        // The call adapter lets API methods return RxJava3 types, and the custom Gson factory
        // turns response bodies into beans.
        mRetrofit = new Retrofit
                .Builder()
                .client(lOkHttpClient)
                .baseUrl(ApiConfig.ApiUrl.BASE_URL)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())//添加RxJava3的CallAdapter工厂
                .addConverterFactory(CustomGsonConverterFactory.create())
                .build();

        ApiServiceOther = mRetrofit.create(ApiServiceOther.class);//创建api访问对象
        mApiServiceApi = mRetrofit.create(ApiServiceApi.class);//创建api访问对象
    }

    /**
     * 单例模式 获取实例
     */
    public static RetrofitUtil getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (RetrofitUtil.class) {
                if (instance == null) {
                    instance = new RetrofitUtil();
                }
            }
        }
        return instance;
    }

    public DeviceInfo getDevice() {
        MMKV kv = MMKV.defaultMMKV();
        // Returns null when no device info was saved. Malformed JSON makes Gson throw, and that
        // exception leaves the constructor and therefore getInstance.
        String deviceInfoStr = kv.getString("key_device_info", null);
        if (deviceInfoStr != null) {
            return new Gson().fromJson(deviceInfoStr, DeviceInfo.class);
        }
        return null;
    }

    private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

    /**
     * 主机名校验，使用系统默认的校验规则
     *
     * @return HostnameVerifier
     */
    public HostnameVerifier getHostnameVerifier() {
        return new HostnameVerifier() {
            @Override
            public boolean verify(String hostname, SSLSession session) {
                // Hands every check to the platform's default verifier, so host names are matched
                // against the certificate as by HttpsURLConnection.
                return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
            }
        };
    }

    /**
     * 处理Https请求，使用系统默认的证书校验
     *
     * @return SSLSocketFactory
     */
    public static SSLSocketFactory handleSSLHandshake() {
        SSLSocketFactory ssfFactory = null;
        try {
            SSLContext sc = SSLContext.getInstance("TLS");
            // Null key and trust managers make the context use the platform defaults, so
            // certificates are checked against the system trust store.
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception ignored) {

        }
        // Null if getting or initializing the TLS context threw, since the exception is swallowed.
        return ssfFactory;
    }

}
