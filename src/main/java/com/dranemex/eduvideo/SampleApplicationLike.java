/*
 * Serves as the Tinker application delegate that sets up every SDK and app-wide default when the
 * process starts. onBaseContextAttached installs multidex and then Tinker before onCreate runs.
 * onCreate configures hot patching and crash reporting, then starts the DRM decryption server and
 * the video and live SDKs. It then sets up MMKV storage, the refresh-layout defaults, the Retrofit
 * domain names, download concurrency, logging, a replacement monospace typeface and the LoadSir
 * page states. The debug flag is a static field shared by every instance, and each onCreate resets
 * it to false.
 */
package com.dranemex.eduvideo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.baidu.mobstat.StatService;
import com.bokecc.sdk.mobile.drm.DRMServer;
import com.bokecc.sdk.mobile.live.DWLiveEngine;
import com.bokecc.sdk.mobile.play.InitializeManager;
import com.kingja.loadsir.core.LoadSir;
import com.liulishuo.okdownload.OkDownloadProvider;
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import com.llew.huawei.verifier.LoadedApkHuaWei;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;
import com.tencent.mmkv.MMKV;
import com.tencent.tinker.entry.DefaultApplicationLike;
import com.dranemex.eduvideo.common.CacheUtil;
import com.dranemex.eduvideo.library_base.loadsir.EmptyCallback;
import com.dranemex.eduvideo.library_base.loadsir.ErrorCallback;
import com.dranemex.eduvideo.library_base.loadsir.LoadingCallback;
import com.dranemex.eduvideo.library_base.loadsir.ShimmerCallback;
import com.dranemex.eduvideo.library_base.loadsir.TimeoutCallback;
import com.dranemex.eduvideo.library_base.utils.Utils;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.lang.reflect.Field;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class SampleApplicationLike extends DefaultApplicationLike {
    private static MyApplication sInstance;
    //全局 debug 控制变量
    private static boolean sDebug=false;
    /**
     * Writes the static field, so the value is seen through every instance, not just this one.
     */
    public void setDebug( boolean debug) {
        sDebug=debug;
    }
    public boolean isDebug() {
        return sDebug;
    }
    /**
     * Passes the Tinker launch arguments unchanged to DefaultApplicationLike.
     */
    public SampleApplicationLike(Application application, int tinkerFlags, boolean tinkerLoadVerifyFlag
            , long applicationStartElapsedTime, long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag, applicationStartElapsedTime, applicationStartMillisTime, tinkerResultIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.v("开始初始化");
        // Runs first, so the patch settings and crash reporting are in place before the other SDKs
        // start.
        initTinker();
        setDebug(false);
        // The server is handed to CacheUtil even when starting it throws.
        startDRMServer();
        InitializeManager.getInstance(getApplication()).initialize();

        //适配华为系统校验
        LoadedApkHuaWei.hookHuaWeiVerifier(getApplication());

        // Initializes the live engine only when no instance exists yet; otherwise it only logs.
        if (DWLiveEngine.getInstance() == null) {
            DWLiveEngine.init(getApplication(), false, false);
        } else {
            Logger.i("DWLiveEngine has init");
        }

        Utils.init(getApplication());
        // MMKV must be initialized before any defaultMMKV() call, such as the ones the lesson list
        // providers make while binding rows.
        MMKV.initialize(getApplication());
        initSmartRefresh();
        handleSSLHandshake();
        initBaseUrl();

        // The provider context is assigned by hand here, before the download dispatcher is
        // configured.
        OkDownloadProvider.context = getApplication();
        initOkDownload();
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false).tag("APP_LOG").build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy) {
            @Override
            public boolean isLoggable(int priority, String tag) {
                return true;
            }
        });

        //修改默认字体为自己项目通用的
        initTypeface(getApplication());
        //注册加载页面
        LoadSir.beginBuilder()
                .addCallback(new ErrorCallback())
                .addCallback(new EmptyCallback())
                .addCallback(new LoadingCallback())
                .addCallback(new ShimmerCallback())
                .addCallback(new TimeoutCallback())
                .setDefaultCallback(LoadingCallback.class)
                .commit();
        LogUtil.v("结束初始化");
    }

    /**
     * 初始化tinker.
     */
    private void initTinker() {
        // 设置是否开启热更新能力
        Beta.enableHotfix = true;
        // 设置是否自动下载补丁
        Beta.canAutoDownloadPatch = true;
        // 设置是否自动合成补丁
        Beta.canAutoPatch = true;
        // 设置是否提示用户重启
        Beta.canNotifyUserRestart = true;
        // 补丁回调接口
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                LogUtil.v("补丁下载地址:"+patchFileUrl);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // The progress is computed in long arithmetic before the int cast, and a zero
                // total gives 0 instead of dividing by zero; e.g. 512 of 2048 bytes gives
                // 512*100/2048 = 25, shown as "<downloading text> 25%".
                LogUtil.v("补丁下载进度:"+String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading, (int)
                                (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String msg) {
                LogUtil.v("补丁下载成功");
            }

            @Override
            public void onDownloadFailure(String msg) {
                LogUtil.v("补丁下载失败");
            }

            @Override
            public void onApplySuccess(String msg) {
                LogUtil.v("补丁应用成功");
            }

            @Override
            public void onApplyFailure(String msg) {
                LogUtil.v("补丁应用失败");
            }

            @Override
            public void onPatchRollback() {

            }
        };
        // The Beta fields above are all assigned before Bugly.init, so they are already set when
        // the SDK starts.
        Bugly.setIsDevelopmentDevice(getApplication(),false);
        Bugly.init(getApplication(), "YOUR_BUGLY_APP_ID", true);
        StatService.setAuthorizedState(getApplication(), false);
    }


    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // Multidex is installed on the base context before Tinker, and both happen before
        // onCreate.
        MultiDex.install(base);
        // 安装tinker
        Beta.installTinker(this);
    }

    /**
     * This delegate is not itself an Application, so lifecycle callbacks are registered on the
     * wrapped Application.
     */
    public void registerActivityLifecycleCallback(Application.ActivityLifecycleCallbacks callback) {
        getApplication().registerActivityLifecycleCallbacks(callback);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // Shuts down the patch module when the application terminates.
        Beta.unInit();
    }

    /**
     * Created lazily and kept for the life of this object, so repeated start calls reuse one
     * server.
     */
    private DRMServer drmServer;
    public void startDRMServer() {
        // Only the first call builds the server and sets its retry count to 10; later calls just
        // call start() again on the same instance.
        if(drmServer == null){
            //CC视频开启DRM解密服务，只需执行一次
            drmServer = new DRMServer();
            drmServer.setRequestRetryCount(10);
        }
        try {
            drmServer.start();
        } catch (Exception e) {
            // A failed start is only logged; the finally block still stores the server in
            // CacheUtil, so callers there may get a server that is not running.
            Logger.v("启动解密服务失败");
        }finally {
            CacheUtil.getInstance().setDRMServer(drmServer);
        }
    }

    /**
     * 初始化上拉加载和下拉刷新组件
     */
    private void  initSmartRefresh() {
        // Every SmartRefreshLayout without its own header gets a classic header, with white as the
        // primary color and the black font color as the accent.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            layout.setPrimaryColorsId(R.color.base_white, R.color.base_font_black);
            return new ClassicsHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            // Every layout without its own footer gets a classic footer with its drawable size set
            // to 20.
            return new ClassicsFooter(context).setDrawableSize(20);
        });
    }

    /**
     * OKDownLoad 初始化
     */

    private void initOkDownload(){
        // 最多同时下载3个任务
        DownloadDispatcher.setMaxParallelRunningCount(3);
    }

    /**
     * 初始化Retrofit URL
     */
    public void initBaseUrl() {
        // Clearing first makes repeated calls replace the domain table rather than add to it;
        // requests then pick one of these three base URLs by its key.
        RetrofitUrlManager.getInstance().clearAllDomain();
        RetrofitUrlManager.getInstance().putDomain("base_url", ApiConfig.ApiUrl.BASE_URL);
        RetrofitUrlManager.getInstance().putDomain("base_url_edu_name", "https://edu.example/");
        RetrofitUrlManager.getInstance().putDomain("base_url_passport_name", "https://passport.example/");
    }

    /**
     * https
     */
    public static SSLSocketFactory handleSSLHandshake() {
        SSLSocketFactory ssfFactory = null;
        try {
            // Passing null key and trust managers makes the context use the platform default keys
            // and certificate checks; any exception leaves the result null, so callers must handle
            // null.
            SSLContext sc = SSLContext.getInstance("TLS");
            // 使用系统默认的证书校验
            sc.init(null, null, new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        }
        catch (Exception ignored) {
        }

        return ssfFactory;
    }
    public static class TrustAllManager implements X509TrustManager {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)throws CertificateException {
        }
        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)throws CertificateException {
        }
        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return new X509Certificate[0];
        }
    }
    private void initTypeface(Application application) {
        // The font is loaded outside the try, so only the reflection failures below are caught;
        // those just print a stack trace and leave the default font in place.
        Typeface typeface = Typeface.createFromAsset(application.getAssets(), "fonts/font.ttf");
        try {
            // Replaces the static Typeface.MONOSPACE through reflection, so views that ask for
            // monospace get the bundled font.
            Field field = Typeface.class.getDeclaredField("MONOSPACE");
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }
    }
}
