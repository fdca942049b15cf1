package com.dranemex.eduvideo;

import android.app.ActivityManager;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.webkit.WebView;

import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.LogUtils;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.bokecc.sdk.mobile.util.DWSdkStorage;
import com.bokecc.sdk.mobile.util.DWStorageUtil;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.common.CacheUtil;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.loadsir.EmptyCallback;
import com.dranemex.eduvideo.library_base.loadsir.ErrorCallback;
import com.dranemex.eduvideo.library_base.loadsir.LoadingCallback;
import com.dranemex.eduvideo.library_base.loadsir.ShimmerCallback;
import com.dranemex.eduvideo.library_base.loadsir.TimeoutCallback;
import com.dranemex.eduvideo.library_base.utils.Utils;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.lang.reflect.Field;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

/**
 * Sets up storage, SDKs, UI defaults and network monitoring once per process in onCreate.
 */
public class MyApplication extends ApplicationEx {
    /**
     * Starts true and is then updated by NetworkStatusReceiver on every connectivity broadcast.
     */
    public boolean netWrokAvailable = true;
    private static boolean sDebug;
    private DRMServer drmServer;
    private static MyApplication sInstance;
    private NetworkStatusReceiver networkStatusReceiver;

    @Override
    public void onCreate() {
        LogUtil.v("开始初始化");
        //初始化mmkv
        MMKV.initialize(this);
        MultiDex.install(this);
        //初始化  WebView
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The WebView data directory suffix must be set before any WebView is created in this
            // process.
            initWebViewDataDirectory(this);
        }
        // On first launch these SDKs are skipped, and initPushState below receives false.
        if (!AppOpenUtil.isFirstCome()) {
            initSDK();
            initTinker();
            //微信sdk注册
            initWechat();
        }
        //先关闭推送相关功能
        JPushInterface.setSmartPushEnable(this, false);//关闭智能推送
        JPushInterface.setLbsEnable(this, false);//关闭基站定位
        JCollectionAuth.enableAutoWakeup(this, false);//关闭被其他应用唤醒
        JCoreInterface.setWakeEnable(this, false);//关闭应用内唤醒
        JCollectionAuth.enableAppTerminate(this, false);//关闭应用被杀唤醒
        //隐私条例设置
        initPushState(!AppOpenUtil.isFirstCome());
        //关闭日志文件打印
        LogUtils.getConfig().setLog2FileSwitch(false);
        //初始化ShareSDK
        MobSDK.init(this);
        // initPushState above reads isDebug() before this line runs, so it sees the default false.
        setDebug(false);
        // The storage adapter is registered first, then the DRM server is started.
        startDRMServer(this);
        //华为app配置
        LoadedApkHuaWei.hookHuaWeiVerifier(this);
        //全局工具类
        Utils.init(this);
        //初始化刷新控件
        initSmartRefresh();
        //修改配置baseUrl
        initBaseUrl();
        //设置okdownload的Context
        OkDownloadProvider.context = this;
        //初始化okdownload
        initOkDownload();
        //全局日志设置
        PrettyFormatStrategy build = PrettyFormatStrategy.newBuilder().showThreadInfo(false).tag("ZHU_LONG").build();
        // isLoggable always returns true, so every priority is logged in every build.
        Logger.addLogAdapter(new AndroidLogAdapter(build) {
            @Override
            public boolean isLoggable(int priority, @Nullable String tag) {
                return true;
            }
        });

        //字体设置
        initTypeface(this);
        //页面状态管理
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ShimmerCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        //网络监听
        lessionInNetWork(this);
        LogUtil.v("结束初始化");
        // super.onCreate runs only after all setup is done.
        super.onCreate();
    }

    /**
     * With false, auth is turned off before init, so JPush starts with all functions disabled.
     * With true, debug mode and auth are set after init.
     */
    public void initPushState(boolean pushState) {
        if (!pushState) {
            //禁用SDK所有功能
            JCollectionAuth.setAuth(this, false);
        }
        //初始化 JPush SDK
        JPushInterface.init(this);
        if (pushState) {
            //是否启用SDK调试模式
            JPushInterface.setDebugMode(isDebug());
            //启用SDK所有功能。
            JCollectionAuth.setAuth(this, true);
        }
    }

    private void lessionInNetWork(Context context) {
        networkStatusReceiver = new NetworkStatusReceiver();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(networkStatusReceiver, filter);
    }

    private void initWechat() {
        // The same app id must be passed to createWXAPI and registerApp.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void initTinker() {
        LogUtil.v("initTinker----tinker");
        // Patches download and install without user action, and the user is then asked to restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;//自动下载补丁
        Beta.canAutoPatch = true; //补丁下载完成之后，自动安装
        Beta.canNotifyUserRestart = true;
        //非开发设备
        Bugly.setIsDevelopmentDevice(this, false);
        //Bugly sdk初始化
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }

    private void initSDK() {
        LogUtils.v("AppOpenUtil.isFirstCome():-->" + AppOpenUtil.isFirstCome());
        //提交隐私协议授权结果
        MobSDK.submitPolicyGrantResult(true);
        // The guard keeps the live engine from being initialized twice.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(this, false, false);
        } else {
            Logger.i("DWLiveEngine has init");
        }
        InitializeManager.getInstance(this).initialize();
    }

    /**
     * Returns null if the context is null, if the lookup throws, or if no process matches this
     * pid.
     */
    public static String getProcessName(Context context) {
        if (context == null) return null;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
                for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                    if (processInfo.pid == android.os.Process.myPid()) {
                        return processInfo.processName;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static void initWebViewDataDirectory(Context application) {
        // 非主进程的WebView使用独立的数据目录后缀
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // The main process keeps the default directory. Other processes use their process name
            // as the suffix.
            if (!application.getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
    }

    public void setDebug(boolean isDebug) {
        this.sDebug = isDebug;
    }

    public boolean isDebug() {
        return this.sDebug;
    }

    public void startDRMServer(final Context context) {
        LogUtil.v("startDRMServerPut:111111");
        DWStorageUtil.setDWSdkStorage(new DWSdkStorage() {
            // DRM SDK values are kept in the private "mystorage" preferences file. get returns ""
            // when a key is missing.
            private final SharedPreferences sp = context.getSharedPreferences("mystorage", Context.MODE_PRIVATE);

            @Override
            public void put(String s, String s1) {
                SharedPreferences.Editor edit = sp.edit();
                LogUtil.v("startDRMServerPut:" + s + "----" + s1);
                edit.putString(s, s1);
                // commit writes synchronously, so the value is stored before put returns.
                edit.commit();
            }

            @Override
            public String get(String s) {
                LogUtil.v("startDRMServerGet:" + sp.getString(s, ""));
                return sp.getString(s, "");
            }
        });

        // The server is created once per application instance and retries requests up to 10 times.
        if (drmServer == null) {
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(10);
        }
        try {
            drmServer.start();
        } catch (Exception e) {
            Logger.v("启动解密服务失败");
        } finally {
            // In finally, so CacheUtil receives the server even when start throws.
            CacheUtil.getInstance().setDRMServer(drmServer);
        }
    }

    private void initSmartRefresh() {
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.base_white, R.color.base_font_black);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context).setDrawableSize(20));
    }

    private void initOkDownload() {
        //最多同时下载3个任务
        DownloadDispatcher.setMaxParallelRunningCount(3);
    }

    public void initBaseUrl() {
        //设置全局 baseUrl，并为微信接口单独配置域名
        RetrofitUrlManager.getInstance().clearAllDomain();
        RetrofitUrlManager.getInstance().setGlobalDomain(ApiConfig.ApiUrl.BASE_URL);
        // Requests tagged with the domain name "base_url_wx" go to this host instead of the global
        // base URL.
        RetrofitUrlManager.getInstance().putDomain("base_url_wx", "https://api.weixin.qq.com/");
    }

    /**
     * 设置字体为 font.ttf
     */
    private void initTypeface(Application application) {
        Typeface typeface = Typeface.createFromAsset(application.getAssets(), "fonts/font.ttf");//首先通过createFromAsset获得typeface对象
        try {
            // Replaces the static MONOSPACE typeface, so anything that asks for monospace gets
            // font.ttf. On failure only a stack trace is printed.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");//获得Typeface这个类的MONOSPACE对象
            field.setAccessible(true);//允许修改MONOSPACE属性
            field.set("null", typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public class NetworkStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
            // A null active network is treated as lost.
            if (activeInfo != null && activeInfo.isConnected()) {
                // 判断当前的网络连接状态是否为连接状态
                LogUtils.v("Network is available");
                netWrokAvailable = true;
                RxBusMessage rxBusMessage = new RxBusMessage();
                // Both branches post id 10012 carrying the connected flag, so subscribers filter
                // on that id.
                rxBusMessage.setId(10012);
                rxBusMessage.setMessage(true);
                RxBus.getDefault().post(rxBusMessage);
            } else {
                netWrokAvailable = false;
                LogUtils.v("Network is lost");
                RxBusMessage rxBusMessage = new RxBusMessage();
                rxBusMessage.setId(10012);
                rxBusMessage.setMessage(false);
                RxBus.getDefault().post(rxBusMessage);
            }
        }
    }
}
