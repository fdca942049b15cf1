package com.dranemex.eduvideo.module_js.view.sms;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.download.MyDownFileBean;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.ShareUtil;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.BaseBottomSheetDialog;
import com.dranemex.eduvideo.databinding.JsActivitySmsBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;
import com.dranemex.eduvideo.library_base.utils.glide.GlideEngine;
import com.dranemex.eduvideo.main.ui.main.MainActivity;
import com.dranemex.eduvideo.main.ui.pay.PayActivity;
import com.dranemex.eduvideo.mine.view.download.data.MyDataActivity;
import com.dranemex.eduvideo.mine.view.register_process.updateAvatar.UpdateAvatarActivity;
import com.dranemex.eduvideo.module_js.config.JsConfig;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.DownInfoBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.util.NetWorkUtil;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * The binding supplies the views used here (webView, smartRefresh, progressBar, loadSir, tvTest).
 * The view model supplies the loading, content and failure states, the toasts, the shared isError
 * flag and the mUi live data observed in initViewObservable.
 */
public class OpenWebViewActivity extends BaseActivity<JsActivitySmsBinding, OpenWebViewModel> {
    /**
     * Parameters of the page this screen shows. getParams1 replaces them on every new intent, and
     * initData, the refresh observer, the back key and onBackPressed all read its URL.
     */
    OpenParamsBean mData;
    /**
     * One listener shared by every share call in this class, both the mini-program share and the
     * four share-sheet targets; it only reports the outcome through toasts and logs.
     */
    private PlatformActionListener onShareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Logger.v("分享成功");
            viewModel.showToast(1, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            viewModel.showToast("分享失败");
            Logger.v("分享失败：" + i + "-----" + throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
            viewModel.showToast("取消分享");
            Logger.v("取消分享");
        }
    };
    /**
     * The "already downloaded" dialog. It is built on first use and then re-shown by both
     * startDownLoadFile overloads.
     */
    private MaterialDialog dialog;
    /**
     * Share sheet and its content view. doShare creates both lazily, so the layout is inflated and
     * attached only once per activity.
     */
    private BaseBottomSheetDialog mBottomDialog;
    private View mDialogView;
    /**
     * Message view of the permission dialog, kept so that later calls can change its text without
     * rebuilding the dialog.
     */
    private TextView dialogContent;
    /**
     * File-chooser callback handed over by the WebView in onShowFileChooser. This class answers it
     * once, with a Uri array or with null, and then sets the field to null so a stale callback is
     * never answered twice.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private Uri imageUri;
    private final static int PHOTO_REQUEST = 100;
    /**
     * Request code passed with the video-capture intent in recordVideo.
     */
    private final static int VIDEO_REQUEST = 120;
    /**
     * When true, onShowFileChooser records a video instead of opening the image camera or gallery.
     */
    private boolean videoFlag = false;
    private MaterialDialog dialogPermission;
    /**
     * True once a page has finished loading with no URL override in between;
     * shouldOverrideUrlLoading only intercepts links while it is true.
     */
    private boolean isPageOk;
    /**
     * Set true in onPageStarted and false at every shouldOverrideUrlLoading call. onPageFinished
     * copies it into isPageOk, so a page is not marked ready if an override happened after its
     * last start.
     */
    private boolean isRedirect;
    /**
     * Set in onPause when a web download was just handed to another app; onResume turns it into a
     * single back press.
     */
    private boolean isGoBack;
    /**
     * Set by the WebView download listener just before the download URL is handed to an external
     * viewer.
     */
    private boolean isWebDownLoad;
    /**
     * Number of ids in the last vue_downThreads request, for example 3 for aid "11,12,13".
     */
    private int needDownSize = 0;
    /**
     * Time of the last accepted vue_openVideo call, used to drop repeats that arrive within 1000
     * ms of it.
     */
    public long exitTime = 0L;

    /**
     * Static entry point. FLAG_ACTIVITY_NEW_TASK lets callers start it from a non-activity
     * context. The extra is added only when data is non-null.
     */
    public static void open(Context context, OpenParamsBean data) {
        LogUtils.v("open：OpenWebViewActivity");
        Intent open = new Intent(context, OpenWebViewActivity.class);
        if (data != null) {
            open.putExtra("key_js_msg_data", data);
        }
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    /**
     * 重定向访问时用
     */
    public void redirectOpen(Context context, OpenParamsBean data) {
        LogUtils.v("redirectOpen");
        // Builds the same intent as open, but as an instance method. shouldOverrideUrlLoading uses
        // it to show an intercepted link in a new instance while this page stays behind it.
        Intent open = new Intent(context, OpenWebViewActivity.class);
        if (data != null) {
            open.putExtra("key_js_msg_data", data);
        }
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.js_activity_sms;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public OpenWebViewModel initViewModel() {
        return new ViewModelProvider(this).get(OpenWebViewModel.class);
    }

    @Override
    public void initParam() {
        super.initParam();
        // Fills mData from the launch intent during base-class parameter setup.
        getParams1();
    }

    /**
     * Reads the serialized OpenParamsBean stored under key_js_msg_data, the same key used by open,
     * redirectOpen and startJsActivity.
     */
    public void getParams1() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle data = getIntent().getExtras();
            if (data != null) {
                mData = (OpenParamsBean) data.getSerializable("key_js_msg_data");
                // A non-empty URL that does not start with "http" is treated as a path on the
                // fixed site host; "/edu/d/1.html", for example, gets the host prepended. An https
                // URL is kept unchanged, since it also starts with "http".
                if (!mData.getUrl().isEmpty() && !mData.getUrl().startsWith("http")) {
                    mData.setUrl("http://m.site.example" + mData.getUrl());
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtils.v("onNewIntent");
        // The intent must be replaced before getParams1 runs, because getParams1 reads
        // getIntent(). initData then reinitialises the WebView and loads the new URL in this same
        // instance.
        setIntent(intent);
        getParams1();
        initData();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Forwards each payment-success value to the page's appPaySuccess JavaScript handler; the
        // page's reply is only logged.
        viewModel.mUi.paySuccess.observe(this, s -> binding.webView.callHandler("appPaySuccess", s, data -> Logger.v("H5支付页面回调：" + data)));

        // A refresh request clears the error and ready flags, shows loading and reloads mData's
        // URL through loadUrl. That also reinstalls the clients and handlers, unlike the
        // pull-to-refresh path, which uses webView.reload.
        viewModel.mUi.refresh.observe(this, aBoolean -> {
            viewModel.isError = false;
            isPageOk = false;
            viewModel.showLoading();
            loadUrl(mData.getUrl());
        });
    }

    @Override
    public void initData() {
        // Without mData no page is set up or loaded, but the refresh layout below is still
        // configured.
        if (mData != null) {
            viewModel.setLoadSir(binding.loadSir);
            initWebView(binding.webView);
            loadUrl(mData.getUrl());
            // Pages whose URL contains any of these fragments set the inherited isNeedLogin flag;
            // matching is by plain substring.
            if (mData.getUrl().contains("ucenter/forgetPassword") || mData.getUrl().contains("ucenter/agreement?type=5") || mData.getUrl().contains("sms.site.example") || mData.getUrl().contains("wap-clause.html")) {
                isNeedLogin = true;
            }
            // Refresh starts disabled for most pages; see setRefreshTurnOff. onPageFinished
            // applies the same rule again to each page actually shown.
            setRefreshTurnOff(mData.getUrl());
        }

        binding.smartRefresh.setEnableLoadMore(false);
        // Pull-to-refresh reloads whatever page the WebView currently shows, not necessarily
        // mData's URL. The spinner is stopped in onProgressChanged once progress reaches 50.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            viewModel.isError = false;
            isPageOk = false;
            binding.webView.reload();
        });
        // The test view triggers shareMiniProgress with a fixed, already URL-encoded query string
        // of the same shape the page sends through vue_shareActionNew.
        binding.tvTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareMiniProgress("?title=我邀请您免费观看“大国建筑—走近中建设计”课程&url=%2Fpages%2FwebIndex%2FwebIndex%3Fshare%3Dhttps%253A%252F%252Fm.site.example%252Fedu%252Fd%252F20815.html%253Fshare_token%253DSHARE_TOKEN&thumb=https%3A%2F%2Foss.site.example%2Fforum%2F202204%2F12%2F32%2F161132fa1bcfzh6qku4dug.jpg&appid=YOUR_MINI_PROGRAM_ID&wxtype=2");
            }
        });
    }

    /**
     * Turns refresh off first and on again only for whitelisted pages, so the state always matches
     * the last URL passed in. Every fragment is a substring match except the last one, which must
     * end the URL. For example, ".../index/my_curriculum" enables refresh, but
     * ".../index/my_curriculum?id=1" does not. An empty URL falls back to mData's URL.
     */
    private void setRefreshTurnOff(String url) {
        if (TextUtils.isEmpty(url)) {
            url = mData.getUrl();
        }
        binding.smartRefresh.setEnableRefresh(false);
        if (url.contains("ucenter/taskcenter") || url.contains("tupianku/categoryList") || url.contains("shouye/zhibo") || url.contains("bbs/follow") || url.contains("/evaluating")
                || url.contains("ucenter/coin") || url.contains("index/coupon") || url.contains("/ExchangeRecord") || url.contains("index/to_be_paid")
                || url.contains("/CertificateQuery") || url.contains("index/my_updata") || url.contains("index/my_data") || url.contains("pay/buyMember")
                || url.contains("index/my_post") || url.contains("index/my_reply") || url.contains("index/community_xiaozu") || url.contains("index/community_longyou")
                || url.contains("index/browsing_history") || url.contains("index/my_collection") || url.contains("index/viewing_record") || url.endsWith("index/my_curriculum")) {
            binding.smartRefresh.setEnableRefresh(true);
        }
    }

    /**
     * js交互初始化
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(BridgeWebView bridgeWebView) {
        WebSettings webSettings = bridgeWebView.getSettings();
        // JavaScript must be on for the bridge handlers to work.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        // File and content URLs may be loaded, but pages loaded from file URLs may not read other
        // file or cross-origin content.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Image blocking is switched on here and off again below, so network images are not
        // blocked once setup ends.
        webSettings.setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
        // Mixed-content compatibility mode exists from API 21. It lets an https page load some
        // http subresources, such as images, while still blocking others.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setBlockNetworkImage(false);

        // The app-specific suffix from JsConfig is appended to the default user agent and is sent
        // with every page request from this WebView.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + JsConfig.WebUserAgent.USER_AGENT_ONE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Allows window.open from script without a user gesture, and keeps DOM storage and the web
        // database available to pages.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setDomStorageEnabled(true);//DOM Storage
        webSettings.setDatabaseEnabled(true);// 开启 database
        webSettings.setBlockNetworkImage(false);
        // LOAD_NO_CACHE makes every load come from the network instead of the HTTP cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Consumes only the first key-up of the back key, so long-press repeats and key-down
        // events pass through. When the launch URL contains "banji", the WebView history is
        // skipped and the view model's back handling runs instead.
        binding.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {  //如果返回键抬起
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
                    //返回上一页面
                    if (binding.webView.canGoBack() && !mData.getUrl().contains("banji")) {
                        binding.webView.goBack();   //后退
                    } else {
                        viewModel.onBackPressed();
                    }
                    return true;    //已处理
                }
                return false;
            }
        });
    }

    /**
     * Sets cookies for the URL before anything loads, then installs fresh clients and registers
     * every handler again. Each call replaces what the previous call installed under the same
     * handler names.
     */
    public void loadUrl(String url) {
        Logger.v("loadUrl:" + url);
        NetWorkUtil.getInstance().setCookies(this, url);
        binding.webView.setDefaultHandler(new DefaultHandler());
        binding.webView.setWebViewClient(new BridgeWebViewClient(binding.webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new page load resets readiness and restarts the progress bar from 0.
                super.onPageStarted(view, url, favicon);
                isRedirect = true;
                isPageOk = false;
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The page counts as ready only if no URL override happened after its last
                // onPageStarted.
                isPageOk = isRedirect;
                // Re-applies the refresh whitelist to the URL that actually finished, so in-page
                // navigation updates whether pull-to-refresh is allowed.
                setRefreshTurnOff(url);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.setProgress(100);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Errors count only when the device is offline: isError is then set and the
                // failure view shown. While online the error is ignored and the content view
                // shown. isError blocks link interception, progress-driven showContent and back
                // navigation inside the WebView.
                if (!NetworkUtils.isConnected()) {
                    viewModel.isError = true;
                    viewModel.showFailure("网络已断开 仅展示缓存内容");
                } else {
                    viewModel.showContent();
                    viewModel.isError = false;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Cleared at every call, even when the link is not intercepted, so the next
                // onPageFinished will not mark the page ready unless a new onPageStarted comes
                // first.
                isRedirect = false;
                if (isPageOk && RegexUtils.isMatch("^([hH][tT]{2}[pP]://|[hH][tT]{2}[pP][sS]://)\\S*", request.getUrl().toString()) && !viewModel.isError) {
                    OpenParamsBean data = new OpenParamsBean();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        data.setUrl(request.getUrl().toString());
                    } else {
                        data.setUrl(request.toString());
                    }
                    // Both flags are restored because this WebView never leaves its page, so
                    // further taps on it are still intercepted.
                    isPageOk = true;
                    isRedirect = true;
                    viewModel.showContent();
                    redirectOpen(OpenWebViewActivity.this, data);
                    return true;  //返回true,则不处理网页自己的跳转事件了
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.progressBar.setProgress(newProgress);
                // Progress of 50 or more is treated as loaded enough to hide the loading state and
                // end a pull-to-refresh, unless an offline error has been recorded.
                if (newProgress >= 50) {
                    try {
                        if (!viewModel.isError) {
                            viewModel.showContent();
                            binding.smartRefresh.finishRefresh();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        CrashReport.postCatchedException(e);
                    }
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = valueCallback;
                if (videoFlag) {
                    recordVideo();
                } else {
                    takePhoto(fileChooserParams.isCaptureEnabled());
                }
                return true;
            }
        });
        try {
            // Clears any earlier error before the new load starts.
            viewModel.isError = false;
            // vue_openLesson and vue_openUrl both go through startJsActivity, which opens a new
            // instance only for strings that pass RegexUtils.isURL.
            binding.webView.registerHandler("vue_openLesson", (data, function) -> {
                LogUtils.v("vue_openLesson：" + data);
                startJsActivity(data);
            });
            // Same as the back key, but without the "banji" or error checks.
            binding.webView.registerHandler("vue_backApp", (data, function) -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    viewModel.onBackPressed();
                }
            });

            // Launches a WeChat mini program described by a query-like string. The string must
            // hold appid, url and wxtype; every other pair is appended to the url value.
            binding.webView.registerHandler("vue_unitOpenMinProgress", (data, function) -> {
                LogUtils.v("vue_unitOpenMinProgress：" + data);
                if (AppInfoUtil.getInstance().isWXAppInstalled(this)) {
                    // A '?' found after the first character leads to another '?' being prepended;
                    // data that starts with '?' or has no '?' is parsed as it stands.
                    if (data.indexOf("?") > 0) {
                        data = "?" + data;
                    }
                    Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
                    String miniprogramWxtype = param.get("wxtype");
                    String fwxid = param.get("appid");
                    String path = param.get("url");

                    param.remove("wxtype");
                    param.remove("appid");
                    param.remove("url");

                    // Remaining pairs are appended in the map's iteration order. For example, url
                    // "/p/x?id=1" with leftover a=1 and b=2 becomes "/p/x?id=1&a=1&b=2".
                    for (String key : param.keySet()) {
                        path = path + "&" + key + "=" + param.get(key);
                    }
                    final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = fwxid;
                    req.path = path;
                    LogUtils.v("小程序path：" + path);
                    // Only wxtype "1" opens the release version; any other value, missing
                    // included, opens the preview version.
                    if (!"1".equals(miniprogramWxtype)) {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPROGRAM_TYPE_PREVIEW;// 可选打开 开发版，体验版和正式版
                    } else {
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    }
                    api.sendReq(req);
                } else {
                    viewModel.showToast("请先安装微信");
                }
            });
            // A non-empty appid is only the trigger. The launched mini program is the fixed one
            // below, and only fid and tid from the data reach its qrCode page path.
            binding.webView.registerHandler("vue_openMinProgress", (data, function) -> {
                Map<String, String> map = SplitUrlParamUtil.urlSplit(data);
                String appid = map.get("appid");
                String fid = map.get("fid");
                String tid = map.get("tid");
                Logger.v("小程序参数：" + data);
                if (!TextUtils.isEmpty(appid)) {
                    if (AppInfoUtil.getInstance().isWXAppInstalled(this)) {
                        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID";
                        req.path = "/pages/qrCode/qrCode?fid=" + fid + "&tid=" + tid;
                        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                        api.sendReq(req);
                    } else {
                        viewModel.showToast("请先安装微信");
                    }
                }
            });
            binding.webView.registerHandler("vue_shareActionNew", (data, function) -> shareMiniProgress(data));
            // Debounces double taps. Calls at 0 ms and 600 ms open one player, while a call at
            // 1200 ms passes, because 1200 - 0 > 1000. The current page URL goes along as "other".
            binding.webView.registerHandler("vue_openVideo", (data, function) -> {
                long currentTime = System.currentTimeMillis();
                if (currentTime - exitTime > 1000) {
                    exitTime = currentTime;
                    Logger.v("js返回：" + data);
                    OpenParamsBean params = new OpenParamsBean();
                    params.setUrl(data);
                    params.setOther(binding.webView.getUrl());
                    CCVideoActivity.open(this, params);
                }
            });
            // The data is ignored; only the current page URL is passed to the main screen.
            binding.webView.registerHandler("vue_openTabbar", (data, function) -> {
                Logger.v("vue_openTabbar: " + data);
                OpenParamsBean params = new OpenParamsBean();
                params.setOther(binding.webView.getUrl());
                MainActivity.open(this, params);
            });
            binding.webView.registerHandler("vue_openLive", (data, function) -> {
                Logger.v("js返回：" + data);
                OpenParamsBean params = new OpenParamsBean();
                params.setUrl(data);
                params.setOther(binding.webView.getUrl());
                CCLiveActivity.open(this, params);
            });
            // Type "1" puts a fixed text on the clipboard and starts WeChat's launch intent. If
            // that package is not installed, the launch intent is null; the exception that
            // startActivity then throws is caught and reported through CrashReport.
            binding.webView.registerHandler("vue_OpenThirdApp", (data, function) -> {
                try {
                    Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
                    if (param != null && TextUtils.equals(param.get("type"), "1")) {
                        try {
                            ClipboardManager am = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData cd2 = ClipData.newPlainText("simple_text", "打开微信");
                            am.setPrimaryClip(cd2);
                            startActivity(getPackageManager().getLaunchIntentForPackage("com.tencent.mm"));
                        } catch (Exception e) {
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            });

            // The raw payment data is passed on unchanged as "other", with type "pay"; the payment
            // screen slides in from the bottom.
            binding.webView.registerHandler("vue_payProduct", (data, function) -> {
                Logger.v("js返回：" + data);
                if (!TextUtils.isEmpty(data)) {
                    OpenParamsBean params = new OpenParamsBean();
                    params.setOther(data);
                    params.setType("pay");
                    PayActivity.open(this, params);
                    overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                } else {
                    viewModel.showToast("支付失败");
                    Logger.v("网页支付参数为空");
                }
            });
            // Single attachment: app_sys=2 is added and the null list selects the single-file
            // branch of getDownInfo.
            binding.webView.registerHandler("vue_downThread", (data, function) -> {
                viewModel.showLoading();
                Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
                param.put("app_sys", "2");
                getDownInfo(param, null, null);
            });
            // Batch download from a comma-separated aid list. Only the first id goes to the
            // server, but all ids are used to filter the returned attachments. For example,
            // "11,12,13" sends aid=11 and sets needDownSize to 3. String.split drops trailing
            // empty strings, so ",," gives an empty array and nothing is requested.
            binding.webView.registerHandler("vue_downThreads", (data, function) -> {
                Logger.v("vue_downThreads:" + data);
                Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
                param.put("app_sys", "2");
                String aids = param.get("aid");
                if (!TextUtils.isEmpty(aids)) {
                    String[] split = aids.split(",");
                    if (split.length > 0) {
                        needDownSize = split.length;
                        List<MyDownFileBean> list = new ArrayList<>();
                        param.put("aid", split[0]);
                        viewModel.showLoading();
                        getDownInfo(param, split, list);
                    }
                }
            });
            binding.webView.registerHandler("vue_openUrl", (data, function) -> {
                Logger.v("vue_openUrl：" + data);
                startJsActivity(data);
            });
            binding.webView.registerHandler("vue_playAudio", (data, function) -> {
            });
            // Hands the link to any app that can view it. A failure, such as no app being able to
            // handle it, is caught and reported.
            binding.webView.registerHandler("vue_download_zi_liao", (data, function) -> {
                try {
                    Logger.v("资料链接：" + data);
                    if (data != null) {
                        Uri uri = Uri.parse(data);// 创建Uri对象
                        if (uri != null) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                }
            });
            // Any download the page starts is passed to an external viewer and the WebView steps
            // back one page. onPause and onResume then use isWebDownLoad to press back once when
            // the user returns.
            binding.webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> {
                Logger.v("WebViewDownloadListener:" + downloadUrl);
                isWebDownLoad = true;
                Uri uri = Uri.parse(downloadUrl);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                binding.webView.goBack(); //goBack()表示返回WebView的上一页面
            });
            // Opens the native share sheet for the page's share string; see doShare and onShare
            // for the parameters used.
            binding.webView.registerHandler("vue_shareAction", (data, function) -> {
                Logger.v("分享的内容:" + data);
                doShare(data);
            });
            // The lesson download screen receives the raw data string as "other".
            binding.webView.registerHandler("vue_lessonDownload", (data, function) -> {
                Logger.v("课程视频下载:" + data);
                OpenParamsBean open = new OpenParamsBean();
                open.setOther(data);
                LessonListActivity.open(this, open);
            });

            binding.webView.registerHandler("vue_newbieUpdateAva", (data, function) -> {
                Logger.v(data, "------vue_newbieUpdateAva-------");
                startActivity(UpdateAvatarActivity.class);
            });
            // The URL is loaded only after the clients and all handlers are in place, so bridge
            // calls made during the first load find a handler.
            binding.webView.loadUrl(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares a WeChat mini-program card. appid and wxtype must both be present, and wxtype must be
     * numeric because Integer.parseInt reads it. The thumbnail is loaded as a 750x562
     * center-cropped RGB_565 bitmap, and sharing happens only in onResourceReady, so no share is
     * sent if the image fails to load.
     */
    private void shareMiniProgress(String data) {
        Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
        String title = param.get("title");
        String fwxid = param.get("appid");
        String thumb = param.get("thumb");
        String url = param.get("url");
        String wxtype = param.get("wxtype");
        Logger.v("分享小程序参数：" + data);
        if (!TextUtils.isEmpty(fwxid) && !TextUtils.isEmpty(wxtype)) {
            if (AppInfoUtil.getInstance().isWXAppInstalled(this)) {
                Glide.with(this).asBitmap()
                        .load(thumb)
                        .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565).override(750, 562).centerCrop().encodeFormat(Bitmap.CompressFormat.JPEG).encodeQuality(9))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareUtil.WxMiniprogram(title, url, fwxid, resource, Integer.parseInt(wxtype), onShareListener);
                            }
                        });
            } else {
                viewModel.showToast("请先安装微信");
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A download handoff that sends this activity to the background is converted into a
        // pending back press.
        if (isWebDownLoad) {
            isGoBack = true;
            isWebDownLoad = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from the external app, back is pressed once: it steps back in the WebView or
        // closes the screen, following onBackPressed's rules. The flag is then cleared so it fires
        // only once.
        if (isGoBack) {
            onBackPressed();
            isGoBack = false;
        }
    }

    /**
     * Opens another instance of this activity through the base-class helper, with the same extra
     * key as open. Strings that are empty or not a URL are ignored without feedback.
     */
    private void startJsActivity(String url) {
        Logger.v("js返回：" + url);
        if (!TextUtils.isEmpty(url) && RegexUtils.isURL(url)) {
            Bundle data = new Bundle();
            OpenParamsBean params = new OpenParamsBean();
            params.setUrl(url);
            data.putSerializable("key_js_msg_data", params);
            startActivity(OpenWebViewActivity.class, data);
        }
    }

    /**
     * Starts a batch download. A one-item list is first checked against the downloaded store;
     * longer lists skip that check. Permission handling depends on the API level: below M the list
     * opens directly. On R and above, all-files access is required, and otherwise only its
     * settings page opens, so the user must start the download again. From M to Q,
     * WRITE_EXTERNAL_STORAGE is checked or requested, and the list opens when it is granted.
     */
    public void startDownLoadFile(List<MyDownFileBean> bean) {
        if (bean != null && bean.size() > 0) {
            if (bean.size() == 1) {
                try {
                    List<String> fileIdList = VideoCacheUtil.selectDownloadedFileIdList();
                    // A matching id whose stored file still exists shows the dialog and stops. A
                    // matching id without a file has its stale task deleted, so the download
                    // proceeds as new.
                    if (fileIdList.size() > 0 && fileIdList.contains(bean.get(0).getId())) {
                        MyDownFileBean myFilesById = VideoCacheUtil.selectDownloadedFilesById(bean.get(0).getId());
                        if (myFilesById != null && !TextUtils.isEmpty(myFilesById.getPath()) && FileUtils.isFileExists(myFilesById.getPath())) {
                            // The dialog is built once. Later calls only re-show it, keeping the
                            // texts and listeners set here.
                            if (dialog == null) {
                                View inflate = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
                                dialog = MaterialDialogUtils.showCustomDialog(this, inflate, true);
                                TextView tvTitle = inflate.findViewById(R.id.tv_title);
                                tvTitle.setText("已下载");
                                TextView tvContent = inflate.findViewById(R.id.tv_content);
                                tvContent.setText("已到我的个人中-下载中进行下载");
                                TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
                                tvCancel.setText("知道了");
                                tvCancel.setOnClickListener(view -> dialog.dismiss());
                                TextView tvOk = inflate.findViewById(R.id.tv_ok);
                                tvOk.setText("去看看");
                                tvOk.setOnClickListener(view -> {
                                    dialog.dismiss();
                                    MyDataActivity.open(OpenWebViewActivity.this, null);
                                });
                                // Showing a dialog on a finishing activity can fail with a bad
                                // window token, so it is skipped then.
                                if (!this.isFinishing()) {
                                    dialog.show();
                                }
                            } else {
                                if (!this.isFinishing()) {
                                    dialog.show();
                                }
                            }
                            return;
                        } else {
                            VideoCacheUtil.deleteFileTaskIdById(bean.get(0).getId());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                MyDataActivity.openData(OpenWebViewActivity.this, bean);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        MyDataActivity.openData(OpenWebViewActivity.this, bean);
                    } else {//请求所有文件管理权限
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + this.getPackageName()));
                        this.startActivity(intent);
                    }
                } else {
                    if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        MyDataActivity.openData(OpenWebViewActivity.this, bean);
                    } else {
                        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                MyDataActivity.openData(OpenWebViewActivity.this, bean);
                            }

                            @Override
                            public void onDenied() {
                                viewModel.showToast(-1, "您拒绝了存储的权限,请前往设置中打开");
                            }
                        }).request();
                    }
                }
            }
        }
    }

    /**
     * Single-file variant of the list overload: same downloaded check and permission routing, but
     * it opens the download screen through startDataActivity. Any exception is reported to
     * CrashReport.
     */
    public void startDownLoadFile(MyDownFileBean bean) {
        try {
            List<String> fileIdList = VideoCacheUtil.selectDownloadedFileIdList();
            if (fileIdList.size() > 0 && fileIdList.contains(bean.getId())) {
                MyDownFileBean myFilesById = VideoCacheUtil.selectDownloadedFilesById(bean.getId());
                if (myFilesById != null && !TextUtils.isEmpty(myFilesById.getPath()) && FileUtils.isFileExists(myFilesById.getPath())) {
                    if (dialog == null) {
                        View inflate = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
                        dialog = MaterialDialogUtils.showCustomDialog(this, inflate, true);
                        TextView tvTitle = inflate.findViewById(R.id.tv_title);
                        tvTitle.setText("已下载");
                        TextView tvContent = inflate.findViewById(R.id.tv_content);
                        tvContent.setText("已到我的个人中-下载中进行下载");
                        TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
                        tvCancel.setText("知道了");
                        tvCancel.setOnClickListener(view -> dialog.dismiss());
                        TextView tvOk = inflate.findViewById(R.id.tv_ok);
                        tvOk.setText("去看看");
                        tvOk.setOnClickListener(view -> {
                            dialog.dismiss();
                            MyDataActivity.open(OpenWebViewActivity.this, null);
                        });
                        if (!this.isFinishing()) {
                            dialog.show();
                        }
                    } else {
                        if (!this.isFinishing()) {
                            dialog.show();
                        }
                    }
                    return;
                } else {
                    // The record points at a missing or empty path, so its task is removed before
                    // the file is requested again.
                    VideoCacheUtil.deleteFileTaskIdById(bean.getId());
                }
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                startDataActivity(bean);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (Environment.isExternalStorageManager()) {
                        startDataActivity(bean);
                    } else {//请求所有文件管理权限
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.setData(Uri.parse("package:" + this.getPackageName()));
                        this.startActivity(intent);
                    }
                } else {
                    if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        startDataActivity(bean);
                    } else {
                        PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                startDataActivity(bean);
                            }

                            @Override
                            public void onDenied() {
                                viewModel.showToast(-1, "您拒绝了存储的权限,请前往设置中打开");
                            }
                        }).request();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Ignores a null bean; otherwise opens the download screen with this one file.
     */
    private void startDataActivity(MyDownFileBean bean) {
        if (bean != null) {
            MyDataActivity.open(OpenWebViewActivity.this, bean);
        }
    }

    /**
     * Requests attachment info on the IO scheduler and handles it on the main thread. A null
     * aidSplit selects the single-file branch, which uses the first attachment. A non-null
     * aidSplit selects the batch branch, which also needs a non-null downFileList to collect into.
     * Each file id is tid followed by aid as a string: tid "5" and aid "11" give "511". The tid is
     * also parsed as the sequence number.
     */
    private void getDownInfo(Map<String, String> param, String[] aidSplit, List<MyDownFileBean> downFileList) {
        RetrofitUtil.getInstance().getApiService()
                .getDownInfo(param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<DownInfoBean>() {
                    @Override
                    public void onSuccess(DownInfoBean bean) {
                        if (bean.getResult() != null) {
                            List<DownInfoBean.ResultBean.AttachmentsBean> attachments = bean.getResult().getAttachments();
                            if (attachments != null && attachments.size() > 0) {
                                try {
                                    String fileUrl = null;
                                    if (aidSplit != null) {
                                        // Every attachment is compared with every requested aid,
                                        // so results keep the server's attachment order. For
                                        // example, requested [11,12] and returned aids [12,11,99]
                                        // give files for 12 and then 11, and 99 is skipped. An aid
                                        // listed twice in the request adds its attachment twice.
                                        for (int j = 0; j < attachments.size(); j++) {
                                            for (int i = 0; i < aidSplit.length; i++) {
                                                if (aidSplit[i].equals(attachments.get(j).getAid())) {
                                                    DownInfoBean.ResultBean.AttachmentsBean attachmentsBean = attachments.get(j);
                                                    if (attachmentsBean != null) {
                                                        if (!TextUtils.isEmpty(attachmentsBean.getUrl()) && attachmentsBean.getUrl().contains("https")) {
                                                            fileUrl = attachmentsBean.getUrl();
                                                        } else {
                                                            fileUrl = attachmentsBean.getUrl();
                                                        }
                                                    }
                                                    MyDownFileBean requestBean = new MyDownFileBean();
                                                    requestBean.setId(attachmentsBean.getTid() + attachmentsBean.getAid());
                                                    requestBean.setTotalSize("未开始");
                                                    requestBean.setFileName(attachmentsBean.getFilename());
                                                    requestBean.setFileType(bean.getResult().getFiletype());
                                                    requestBean.setStatus(0);
                                                    requestBean.setUrl(fileUrl);
                                                    if (!TextUtils.isEmpty(attachmentsBean.getTid())) {
                                                        requestBean.setSeq(Integer.parseInt(attachmentsBean.getTid()));
                                                    }
                                                    downFileList.add(requestBean);
                                                }
                                            }
                                        }
                                        // Runs even when nothing matched; startDownLoadFile does
                                        // nothing for an empty list.
                                        startDownLoadFile(downFileList);
                                    } else {
                                        DownInfoBean.ResultBean.AttachmentsBean attachmentsBean = attachments.get(0);
                                        if (attachmentsBean != null) {
                                            if (!TextUtils.isEmpty(attachmentsBean.getUrl()) && attachmentsBean.getUrl().contains("https")) {
                                                fileUrl = attachmentsBean.getUrl();
                                            } else {
                                                fileUrl = attachmentsBean.getUrl();
                                            }
                                        }
                                        MyDownFileBean requestBean = new MyDownFileBean();
                                        requestBean.setId(attachmentsBean.getTid() + attachmentsBean.getAid());
                                        requestBean.setTotalSize("未开始");
                                        requestBean.setFileName(attachmentsBean.getFilename());
                                        requestBean.setFileType(bean.getResult().getFiletype());
                                        requestBean.setStatus(0);
                                        requestBean.setUrl(fileUrl);
                                        if (!TextUtils.isEmpty(attachmentsBean.getTid())) {
                                            requestBean.setSeq(Integer.parseInt(attachmentsBean.getTid()));
                                        }
                                        startDownLoadFile(requestBean);
                                    }
                                } catch (Exception e) {
                                    // A failure while building, such as a non-numeric tid, stops
                                    // before startDownLoadFile, so nothing starts downloading.
                                    e.printStackTrace();
                                }
                            }
                        }
                        // The loading state ends after any successful response, whether or not
                        // files were found.
                        viewModel.showContent();
                    }

                    @Override
                    public void onFail(int errodCode, String errorMsg, String label) {
                        viewModel.showContent();
                        // Error code 9999 gets no toast, but every failure is still passed to
                        // doUpError.
                        if (errodCode != 9999) {
                            viewModel.showToast(errorMsg);
                        }
                        AppInfoUtil.getInstance().doUpError(errodCode, "getDownInfo", errorMsg);
                    }
                });
    }

    /**
     * EXTRA_VIDEO_QUALITY 1 asks for high quality, and EXTRA_DURATION_LIMIT caps the recording at
     * 10 seconds.
     */
    private void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
        startActivityForResult(intent, VIDEO_REQUEST);
    }

    /**
     * Camera capture needs CAMERA, and the gallery needs WRITE_EXTERNAL_STORAGE. Without the
     * permission, the explanation dialog is shown instead, and its accept button opens the same
     * picker.
     */
    private void takePhoto(boolean captureEnabled) {
        if (captureEnabled) {
            // 检测照相权限
            if (PermissionUtils.isGranted(Manifest.permission.CAMERA)) {
                chooseCamera();
            } else {
                showPermissionDialog(true);
            }
        } else {
            if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                choosePic();
            } else {
                showPermissionDialog(false);
            }
        }

    }

    private void showPermissionDialog(boolean isCamera) {
        // The mode is stored in MMKV because the accept listener is created only once. It reads
        // the stored value, so a camera request followed later by a gallery request opens the
        // gallery.
        MMKV.defaultMMKV().putBoolean("isRequestCameraPerssion", isCamera);
        if (dialogPermission == null) {
            View inflate = LinearLayout.inflate(this, R.layout.dialog_item_ok_cancle, null);
            dialogPermission = MaterialDialogUtils.showCustomDialog(this, inflate, true);
            TextView tvTitle = inflate.findViewById(R.id.tv_title);
            String content = isCamera ? "拍照需要申请手机相机权限，用于添加、制作、上传、发布、分享、更换头像等场景" : "从存储空间/相册选取需要申请手机存储权限，用于在添加、制作、上传、发布、分享、下载、搜索、更换头像、应用更新等场景中读取和写入相册和文件内容";
            tvTitle.setText("申请权限");
            dialogContent = inflate.findViewById(R.id.tv_content);
            dialogContent.setText(content);
            TextView tvCancel = inflate.findViewById(R.id.tv_cancel);
            tvCancel.setText("拒绝");
            // Refusing answers the WebView with null, so the page's file input can be used again.
            tvCancel.setOnClickListener(view -> {
                dialogPermission.dismiss();
                if (mUploadCallbackAboveL != null) {
                    mUploadCallbackAboveL.onReceiveValue(null);
                }
                mUploadCallbackAboveL = null;
            });
            TextView tvOk = inflate.findViewById(R.id.tv_ok);
            tvOk.setText("同意");
            tvOk.setOnClickListener(view -> {
                dialogPermission.dismiss();
                if (MMKV.defaultMMKV().getBoolean("isRequestCameraPerssion", false)) {
                    chooseCamera();
                } else {
                    choosePic();
                }
            });
            dialogPermission.show();
        } else {
            // Re-shows use these shorter texts; the longer ones appear only the first time the
            // dialog is built.
            String content = isCamera ? "拍照需要申请手机相机权限，用于拍照更换用户头像" : "从相册选取需要申请手机存储权限，用于获取相册图片更换用户头像";
            dialogContent.setText(content);
            dialogPermission.show();
        }
    }

    //选择图片
    private void choosePic() {
        // Lets the user pick up to 9 images without a camera tile. Luban compresses them, skipping
        // files under 100 KB. A failed compression reports a null compressed path for that source.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .isDisplayCamera(false)
                .setMaxSelectNum(9)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        Luban.with(context).load(source).ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (call != null) {
                                            call.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (call != null) {
                                            call.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                })
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            // Prefers the compressed file, as a file Uri; otherwise it parses the
                            // original path as a Uri. Items with neither are left out, and uri is
                            // reset for each item so a value cannot carry over.
                            if (result != null && result.size() > 0) {
                                List<Uri> datas = new ArrayList<>();
                                Uri uri = null;
                                for (LocalMedia video :
                                        result) {
                                    uri = null;
                                    if (video.isCompressed()) {
                                        if (!TextUtils.isEmpty(video.getCompressPath())) {
                                            uri = UriUtils.file2Uri(new File(video.getCompressPath()));
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(video.getPath())) {
                                            uri = Uri.parse(video.getPath());
                                        }
                                    }
                                    if (uri != null) {
                                        datas.add(uri);
                                    }
                                }
                                if (datas.size() > 0) {
                                    Uri[] uris = datas.toArray(new Uri[datas.size()]);
                                    mUploadCallbackAboveL.onReceiveValue(uris);
                                    mUploadCallbackAboveL = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // If nothing was delivered, because every item lacked a path or an
                            // exception occurred, the WebView still gets a null answer, and the
                            // field is cleared in every case.
                            if (mUploadCallbackAboveL != null) {
                                mUploadCallbackAboveL.onReceiveValue(null);
                            }
                            mUploadCallbackAboveL = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling answers with null so the file input can be opened again.
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                });
    }

    private void chooseCamera() {
        // Single camera capture with the same Luban compression rule and the same result-to-Uri
        // mapping as choosePic.
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .setCompressEngine((CompressFileEngine) (context, source, call) -> Luban.with(context).load(source).ignoreBy(100)
                        .setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        try {
                            if (result != null && result.size() > 0) {
                                List<Uri> datas = new ArrayList<>();
                                Uri uri = null;
                                for (LocalMedia video :
                                        result) {
                                    if (video.isCompressed()) {
                                        if (!TextUtils.isEmpty(video.getCompressPath())) {
                                            uri = UriUtils.file2Uri(new File(video.getCompressPath()));
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(video.getPath())) {
                                            uri = Uri.parse(video.getPath());
                                        }
                                    }
                                    if (uri != null) {
                                        datas.add(uri);
                                    }
                                }
                                if (datas.size() > 0) {
                                    Uri[] uris = datas.toArray(new Uri[datas.size()]);
                                    mUploadCallbackAboveL.onReceiveValue(uris);
                                    mUploadCallbackAboveL = null;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // Only clears the callback; an answer has already been sent when a Uri
                            // was built.
                            mUploadCallbackAboveL = null;
                        }
                    }

                    @Override
                    public void onCancel() {
                        mUploadCallbackAboveL.onReceiveValue(null);
                        mUploadCallbackAboveL = null;
                    }
                });
    }


    private void doShare(String data) {
        // Empty data gives a toast instead of the sheet. The sheet and its view are reused, but
        // the click listeners are set on every call so they use the latest data.
        if (!TextUtils.isEmpty(data)) {
            if (mBottomDialog == null) {
                mBottomDialog = new BaseBottomSheetDialog(this);
            }
            if (mDialogView == null) {
                mDialogView = LayoutInflater.from(this).inflate(R.layout.common_share_dialog_layout, null);
                mBottomDialog.setContentView(mDialogView);
            }
            TextView tvCancel = mDialogView.findViewById(R.id.tv_cancel);
            View shareLink = mDialogView.findViewById(R.id.lin_shar_link);
            View linShareWx = mDialogView.findViewById(R.id.lin_shar_wx);
            View linShareWxPyq = mDialogView.findViewById(R.id.lin_shar_wx_pyq);
            View linShareQQ = mDialogView.findViewById(R.id.lin_shar_qq);
            View linShareWb = mDialogView.findViewById(R.id.lin_share_wb);
            shareLink.setOnClickListener(view -> {
                Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
                // The copy-link option only needs the url parameter, URL-decoded before it is
                // copied.
                String url = EncodeUtils.urlDecode(param.get("url"));
                if (!TextUtils.isEmpty(url)) {
                    Logger.v("进入分享");
                    ClipboardUtils.copyText(url);
                    viewModel.showToast(1, "复制成功,已复制到粘贴板");
                } else {
                    viewModel.showToast(0, "暂无分享链接哦~");
                }
                mBottomDialog.dismiss();
            });
            linShareWx.setOnClickListener(view -> {
                // WeChat targets show a progress toast first; QQ and Weibo go straight to onShare.
                ToastUtil.showToast(this, "分享操作正在后台进行…");
                onShare(BaseConfig.KeyConfig.KEY_SHARE_WX, data);
            });
            linShareWxPyq.setOnClickListener(view -> {
                ToastUtil.showToast(this, "分享操作正在后台进行…");
                onShare(BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ, data);
            });
            linShareQQ.setOnClickListener(view -> onShare(BaseConfig.KeyConfig.KEY_SHARE_QQ, data));
            linShareWb.setOnClickListener(view -> onShare(BaseConfig.KeyConfig.KEY_SHARE_WB, data));

            tvCancel.setOnClickListener(view -> mBottomDialog.dismiss());

            mBottomDialog.show();
        } else {
            viewModel.showToast("暂时无法分享哦~");
        }
    }

    private void onShare(int type, String data) {
        Logger.v("分享的字段:" + data + "--" + AppUtils.getAppPackageName());
        if (TextUtils.isEmpty(data)) {
            return;
        }
        Map<String, String> param = SplitUrlParamUtil.urlSplit(data);
        if (TextUtils.isEmpty(param.get("title"))) {
            viewModel.showToast("分享标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(param.get("thumb"))) {
            viewModel.showToast("分享图片不能为空");
            return;
        } else {
            String thumb = EncodeUtils.urlDecode(param.get("thumb"));
            thumb = thumb.replaceAll("http://", "https://");
            if (TextUtils.isEmpty(param.get("url"))) {
                viewModel.showToast("分享链接不能为空");
                return;
            }
            String title = EncodeUtils.urlDecode(param.get("title"));
            String desc = EncodeUtils.urlDecode(param.get("title"));
            String url = EncodeUtils.urlDecode(param.get("url"));
            Logger.v(thumb + "--" + title + "---" + desc + "---" + url);
            if (type == BaseConfig.KeyConfig.KEY_SHARE_WX) {
                ShareUtil.WeChatShare(4, title, desc, thumb, url, onShareListener);
            } else if (type == BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ) {
                ShareUtil.WeChatMomentShare(4, title, desc, thumb, url, onShareListener);
            } else if (type == BaseConfig.KeyConfig.KEY_SHARE_QQ) {
                ShareUtil.QQShare(this, title, desc, url, thumb, onShareListener);
            } else if (type == BaseConfig.KeyConfig.KEY_SHARE_WB) {
                // The Weibo call gets no url argument; only the title, description and thumbnail
                // are passed.
                ShareUtil.SinaWeiboShare(2, title, desc, thumb, onShareListener);
            }
        }
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back inside the WebView unless there is no history, the launch URL contains
        // "banji", or an offline error is recorded; in those cases the activity's default back
        // handling closes the screen.
        if (binding.webView.canGoBack() && !mData.getUrl().contains("banji") && !viewModel.isError) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
