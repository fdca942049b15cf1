/*
 * Shows a web page inside the main activity's navigation flow. initView hides the activity's tab
 * bar and tints the status bar, then initData sets up the WebView and loads the URL passed in the
 * fragment arguments. Each link is first offered to the URL regex helper, which may handle it
 * instead of the WebView. The chrome client mirrors the page title and load progress, and sends
 * file-picker requests to a system chooser whose result comes back through onActivityResult. The
 * back button and event 475 share one exit path, tied to a "back" preference flag that onResume
 * reads and onDestroy clears.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.mobstat.StatService;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.MyJavascriptOtherBrowser;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BasePresenter;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.MediaUtility;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.WebViewUtils;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.view.ScrollWebView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;

/**
 * Uses no presenter, since getPresenter returns null; page state lives in the WebView, and the
 * MainActivity reference from initView is used by the scroll listener, onResume and the
 * float-window helpers.
 */
@SuppressLint("JavascriptInterface")
public class OtherBrowser extends BaseFragment {
    /**
     * Filled by OtherBrowser_ViewBinding and set to null again on unbind, so it is only usable
     * between the two calls.
     */
    @BindView(R.id.web_view)
    ScrollWebView webView;
    private String url;
    /**
     * Argument key read in loadUrl; a false value hides the title bar, and a missing value also
     * reads as false.
     */
    public static String KEY_IS_NEED_TITLE="key_is_need_title";
    private boolean isNeedTitle=true;
    private MainActivity mainActivity;

    @BindView(R.id.tv_title)
    TextView mTitle;
    @BindView(R.id.pb)
    ProgressBar mProgress;
    @BindView(R.id.rl_title)
    RelativeLayout mLayoutTitle;
    private MyWebChromeClient myWebChromeClient;
    /**
     * Set in onResume when MainActivity.resultBundle holds result 12000, and it forces one
     * webView.goBack in onbackForward even when canGoBack is false.
     */
    private boolean isWebBack;
    /**
     * Rebuilt on every onResume, so shouldOverrideUrlLoading depends on onResume having run before
     * the first link is followed.
     */
    private DranemexUrlRegex dranemexUrlRegex;
    private int result;
    /**
     * Read from the "isNeedTitle" preference; when true, the exit path also sets the "back" flag
     * and pops one extra destination.
     */
    private boolean needTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // init must run before loadUrl so the custom clients and the JavaScript bridge are
        // attached when the first page starts loading.
        init();
        loadUrl();
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        LogUtil.v("进入了OtherBrowser");
        // Casts the host to MainActivity; the fragment assumes it is only ever hosted there,
        // because later code reads that activity's public fields.
        mainActivity = (MainActivity) getActivity();
        // The tab bar is hidden only if it is currently visible; this fragment never makes it
        // visible again.
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE)  mainActivity.tablayout.setVisibility(View.GONE);

        // Alpha 0 applies the colour to the status bar without any translucent overlay.
        StatusBarUtil.setColor(getActivity(), getResources().getColor(R.color.colorBlack2a), 0);

    }


    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        WebSettings webSettings = webView.getSettings();
        //网页支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        String ua = webSettings.getUserAgentString();
        // Adds a fixed tag and Constants.USER_AGENT_END to the device's default user agent, so the
        // served pages can tell they are running inside the app.
        webSettings.setUserAgentString(ua + "dranemex_sns2.2zhulong_edu2.6" + Constants.USER_AGENT_END);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);//设置数据库缓存
        webSettings.setAppCacheEnabled(true);
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLoadsImagesAutomatically(true); // 设置自动加载图片
        webSettings.setUseWideViewPort(true);  //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true); //自适应屏幕
        webView.setWebViewClient(new MyWebViewClient());//不调用第三方浏览器即可进入页面
        myWebChromeClient = new MyWebChromeClient();
        webView.setWebChromeClient(myWebChromeClient);
        webView.setDownloadListener(new MyWebViewDownLoadListener());
        // Exposes the bridge object to page scripts under the global name "android", so page
        // JavaScript calls its methods as android.methodName().
        webView.addJavascriptInterface(new MyJavascriptOtherBrowser(view), "android");

        webView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView,
                                        int newX, int newY, int oldX, int oldY) {
                // 判断滑动距离是变小 还是变大
                int changeY = newY - oldY;
                // Scrolling changes the activity's bottom float window only while the sliding
                // panel exists and is collapsed; an expanded panel is left alone.
                if (mainActivity!=null&& mainActivity.mSup_main !=null)
                {
                    if (mainActivity.mSup_main.getPanelState()== SlidingUpPanelLayout.PanelState.COLLAPSED){
                        // Example: y going from 100 to 103 gives 3, which is ignored; 100 to 140
                        // gives +40 and hides the window; 140 to 100 gives -40 and shows it.
                        if (Math.abs(changeY) < 5) {
                            //滑动距离小于5 不会触发隐藏与显示
                            return;
                        }
                        if (changeY > 0) {
                            hideFloatWindow();
                        } else {
                            showFloatWindow();
                        }
                    }

                }

            }
        });

    }

    /**
     * The visibility check means the out animation runs only on a real change, so a run of
     * downward scroll events does not restart it.
     */
    private void hideFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility()!=View.GONE){
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirrors hideFloatWindow: the in animation plays only when the window is not already visible.
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null) {
            if (mainActivity.mFloatwindow_bottom.getVisibility()!=View.VISIBLE){
                mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);
                mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // A "back" value of "1" is left by the exit path when needTitle is set; a fragment that
        // resumes with it pops itself straight away, which continues the chain of pops.
        if ("1".equals(SharePreferencesUtils.getString(getContext(),"back"))){
            Navigation.findNavController(mView).navigateUp();
        }
        Log.i("无退出", "onResume: ");
        // resultBundle is static and shared across the activity, so it is cleared after reading
        // and each result is used only once.
        if(!MainActivity.resultBundle.isEmpty()){
           if(MainActivity.resultBundle.getInt("result")== 12000){
               isWebBack = true;
           }
            MainActivity.resultBundle.clear();
        }

        // Hides the chat container only if the activity's ll_bottom view exists.
        if (mainActivity.ll_bottom!=null){
            if (mainActivity.rl_chat_container.getVisibility()==View.VISIBLE){
                mainActivity.rl_chat_container.setVisibility(View.GONE);
            }
        }

        // Page timing is reported from here until the matching onPageEnd in onPause.
        StatService.onPageStart(getContext(), getClass().getSimpleName());

        dranemexUrlRegex = new DranemexUrlRegex(getContext(),this);

    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(getContext(), getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {

        //当加载的Dom比较大时，加载完成后在进入该界面，会应该会非常卡顿，主要原因是因为webview多占用了手机的cpu和内存
        //当销毁时，一定要清空一切，所以我们需要重写当前页面的onDestory方法

        WebViewUtils.onDestroy(webView);
        // Clears the "back" flag so a later instance does not pop itself on resume.
        SharePreferencesUtils.putString(getContext(),"back","");

        super.onDestroy();
    }


    private void loadUrl() {
        // Needs arguments to be set; a missing "url" leaves the WebView empty, and loading is
        // skipped.
        url = getArguments().getString("url");
        isNeedTitle = getArguments().getBoolean(KEY_IS_NEED_TITLE);
        needTitle = SharePreferencesUtils.getBoolean(getContext(), "isNeedTitle");
        Log.i("isNeedTitle", "loadUrl: "+ isNeedTitle+"----" + needTitle);
        if (!isNeedTitle) mLayoutTitle.setVisibility(View.GONE);
        else mLayoutTitle. setVisibility(View.VISIBLE);

        result = getArguments().getInt("result", 0);

        if (url != null) {
            // Cookies are synced for the site domain before the first load so the page gets the
            // app's session.
            DranemexHttp.synCookies(getContext(), "dranemex.com");
            webView.loadUrl(url);
        }
    }


    /**
     * On a community page (a fixed URL prefix), this steps back in web history. Otherwise it pops
     * three navigation destinations, plus a fourth and the "back" flag when needTitle is set.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        if (url.startsWith("https://m.edu.dranemex.com/vip/shequn")) {
            LogUtil.v("社群返回上一级页面");
            onbackForward();
        } else {
            if (needTitle) {
                SharePreferencesUtils.putString(getContext(), "back", "1");
                Navigation.findNavController(view).navigateUp();
            }
            Navigation.findNavController(view).navigateUp();
            Navigation.findNavController(view).navigateUp();
            Navigation.findNavController(view).navigateUp();

        }
    }

    @Override
    public void onbackForward() {
        if (webView!=null){
            if (webView.canGoBack()||isWebBack){
                isWebBack = false;
                webView.goBack();
            }else {
                super.onbackForward();
            }
        }else {
            super.onbackForward();
        }
    }


    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Any SSL error cancels the load, so a page with a certificate problem stops instead
            // of loading.
            sslErrorHandler.cancel();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL regex helper decides first: true means it handled the link and the WebView
            // skips it, false falls back to default loading, and an exception also returns true,
            // so that link is dropped.
            if (!TextUtils.isEmpty(url)) Logger.i("other_url:" + url);

            boolean isDoUrlType;
            try {
                isDoUrlType= dranemexUrlRegex.doUrlType(url);
                if (isDoUrlType)
                    return true;
                else return super.shouldOverrideUrlLoading(view,url);
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }

        }


        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);


        }


    }

    private class MyWebChromeClient extends WebChromeClient {

        /**
         * The single-Uri callback is filled by openFileChooser and the array one by
         * onShowFileChooser; onActivityResult answers whichever is set and then clears both.
         */
        public ValueCallback<Uri> mFilePathCallback;
        public ValueCallback<Uri[]> mFilePathCallbacks;

        /**
         * Request code that onActivityResult matches to tell the file-chooser result apart from
         * other results.
         */
        public static final int REQUEST_FILE_PICKER = 2007;

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A page titled "消息" hides the title bar, but the title text is still set below.
            if ("消息".equals(title)) {
                mLayoutTitle.setVisibility(View.GONE);
            }
            if (mTitle != null) {
                mTitle.setText(title);
            }

        }

        /**
         * Stores the single-Uri callback and opens a chooser that accepts any file type.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {

            this.mFilePathCallback = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(Intent.createChooser(i, "File Chooser"), REQUEST_FILE_PICKER);
        }



        @Override
        public boolean onShowFileChooser(WebView webView, com.tencent.smtt.sdk.ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {

            for (int i = 0; i < fileChooserParams.getAcceptTypes().length; i++) {
                Log.v("bower", "getAcceptTypes---->" + i + "--->" + fileChooserParams.getAcceptTypes()[i]);
            }
            this.mFilePathCallbacks = filePathCallback;
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            String[] str = fileChooserParams.getAcceptTypes();
            if (!TextUtils.isEmpty(str[0])) {
                for (int i = 0; i < str.length; i++) {

                    if (!TextUtils.isEmpty(str[i])) {
                        intent.setType(str[i]);
                    }
                }
            } else {
                intent.setType("*/*");
            }
            startActivityForResult(Intent.createChooser(intent, "File Chooser"), REQUEST_FILE_PICKER);
            // Returning true tells the WebView the request was taken, so the stored callback must
            // be answered later in onActivityResult.
            return true;
        }


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (mProgress == null) return;
            // Example: progress 45 shows the bar; 70 and above, such as 80, hides it.
            if (newProgress < 70) {
                mProgress.setVisibility(View.VISIBLE);

            } else {
                mProgress.setVisibility(View.GONE);
            }


        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent,
                                    String contentDisposition, String mimetype, long contentLength) {

            // Downloads are handed to whatever app handles ACTION_VIEW for the URL; the MIME type,
            // length and disposition are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }

    }


    /*网页选择文件后的返回结果处理*/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker or missing data sends null to the page. Otherwise the content Uri is
        // turned into a file path by MediaUtility and wrapped as a file Uri. Both callbacks are
        // then cleared so the next request starts fresh.
        switch (requestCode) {
            case MyWebChromeClient.REQUEST_FILE_PICKER:
                if (myWebChromeClient.mFilePathCallback != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    if (result != null) {
                        String path = MediaUtility.getPath(getActivity().getApplicationContext(), result);
                        Uri uri = Uri.fromFile(new File(path));
                        myWebChromeClient.mFilePathCallback.onReceiveValue(uri);
                    } else {
                        myWebChromeClient.mFilePathCallback.onReceiveValue(null);
                    }
                }
                if (myWebChromeClient.mFilePathCallbacks != null) {
                    Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                    if (result != null) {
                        String path = MediaUtility.getPath(getActivity().getApplicationContext(), result);
                        Uri uri = Uri.fromFile(new File(path));
                        myWebChromeClient.mFilePathCallbacks.onReceiveValue(new Uri[]{uri});
                    } else {
                        myWebChromeClient.mFilePathCallbacks.onReceiveValue(null);
                    }
                }
                myWebChromeClient.mFilePathCallback = null;
                myWebChromeClient.mFilePathCallbacks = null;
                break;

        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != MyWebChromeClient.REQUEST_FILE_PICKER || myWebChromeClient.mFilePathCallbacks == null) {
            return;
        }
        Uri[] results = null;
        if (requestCode == MyWebChromeClient.REQUEST_FILE_PICKER) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                }
            }
        }
        myWebChromeClient.mFilePathCallbacks.onReceiveValue(results);
        myWebChromeClient.mFilePathCallbacks = null;
    }


    @Override
    public void onEventBus(EventBusMessage message) {
        switch (message.getId()) {
            case 475:
                Log.i("ELSEThree", "退出web删除: ");
                if (url.startsWith("https://m.edu.dranemex.com/vip/shequn")) {
                    LogUtil.v("社群返回上一级页面");
                    onbackForward();
                } else {
                    if (needTitle) {
                        SharePreferencesUtils.putString(getContext(), "back", "1");

                        Navigation.findNavController(view).navigateUp();
                    }
                    Navigation.findNavController(view).navigateUp();
                    Navigation.findNavController(view).navigateUp();
                    Navigation.findNavController(view).navigateUp();

                }

                break;


            default:
                break;
        }
    }

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {

    }
}
