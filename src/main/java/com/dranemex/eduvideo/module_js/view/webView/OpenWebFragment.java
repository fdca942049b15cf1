/*
 * Shows one bottom-tab web page in a JsBridge WebView and connects that page to native screens,
 * WeChat and the sign-in flow. initData reads a BottomBean from the arguments, configures the
 * WebView once through initWebView, and then calls loadUrl. loadUrl sets cookies, installs fresh
 * web and chrome clients, registers the vue_ bridge handlers and loads the page. The home tab also
 * queries and performs sign-in, which drives a dialog with a counting timer, a sound and a frame
 * animation. File inputs on the page keep their callback in a field until onActivityResult
 * delivers the camera, gallery or video result. The view model's isError flag is shared between
 * the error callback and the progress callback.
 */
package com.dranemex.eduvideo.module_js.view.webView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.RxBusMessage;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.common.utils.AppOpenUtil;
import com.dranemex.eduvideo.common.utils.MyAnimationDrawable;
import com.dranemex.eduvideo.common.utils.ShareUtil;
import com.dranemex.eduvideo.common.utils.SpanUtils;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.JsOpenWebviewLayoutBinding;
import com.dranemex.eduvideo.library_base.bus.RxBus;
import com.dranemex.eduvideo.library_base.bus.RxSubscriptions;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseFragment;
import com.dranemex.eduvideo.module_js.config.JsConfig;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.video.CCVideoActivity;
import com.dranemex.eduvideo.module_video.view.video_down.LessonListActivity;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.SignBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.main.BottomBean;
import com.dranemex.eduvideo.network.util.NetWorkUtil;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The generic arguments pair the generated layout binding with OpenWebViewModel. The binding and
 * viewModel fields used throughout are inherited from BaseFragment.
 */
public class OpenWebFragment extends BaseFragment<JsOpenWebviewLayoutBinding, OpenWebViewModel> {

    @Override
    public OpenWebViewModel initViewModel() {
        // Scoping the provider to this fragment gives each tab fragment its own view model
        // instance.
        return new ViewModelProvider(this).get(OpenWebViewModel.class);
    }

    /**
     * Array callback given by onShowFileChooser. It is held until onActivityResult or the
     * permission-denial branch answers it, and is then set to null.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Single-URI callback from the openFileChooser variants. onActivityResult serves
     * mUploadCallbackAboveL first and uses this one only when the array callback is null.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Request codes passed to startActivityForResult. onActivityResult switches on them to tell a
     * photo or gallery result from a recorded video.
     */
    private final static int PHOTO_REQUEST = 100;
    private final static int VIDEO_REQUEST = 120;
    /**
     * File URI the camera is told to write to. It becomes the result when the camera returns OK
     * without an Intent.
     */
    private Uri imageUri;
    private boolean videoFlag = false;
    private boolean firstLoad = true;

    /**
     * Counts offline load errors. It is only ever incremented, so the offline notice appears at
     * most once per fragment instance.
     */
    private int showErrorCounts = 0;

    /**
     * Time in milliseconds of the last accepted vue_openVideo call.
     */
    public long exitTime = 0;

    /**
     * Tab description read from the arguments in initData. Its url, name, index and app_type
     * decide what is loaded and which extras are turned on.
     */
    BottomBean params;

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();


        // A refresh request reloads through loadUrl, which reapplies cookies and reinstalls the
        // clients and bridge handlers, and then rechecks the sign state.
        viewModel.mUi.refresh.observe(this, v -> {
            if(!TextUtils.isEmpty(params.url)){
                viewModel.showLoading();
                loadUrl(params.url);
                isSign();
            }
        });

        // Sends the registered user's fid and nickname to the page's appCacheFid handler as a JSON
        // string. The page's reply is only logged.
        viewModel.mUi.refreshH5.observe(this, registerBean -> {
            JSONObject js =new JSONObject();
            try {
                js.put("fid",registerBean.fid);
                js.put("fname",registerBean.nickname);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            binding.webView.callHandler("appCacheFid", js.toString(), new CallBackFunction() {
                @Override
                public void onCallBack(String data) {
                    Logger.v(data+"-------------appCacheFid----------");
                }
            });

        });
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Runs when the fragment's page visibility changes. Each time this becomes visible as the
        // "消息" tab with app_type 1, its url is also opened in OpenWebViewActivity with the bottom
        // slide animation.
        if(menuVisible){
            if(this.params!=null&&TextUtils.equals(params.name,"消息")
            &&params.app_type==1){
                OpenParamsBean otherBean = new OpenParamsBean();
                otherBean.setTitle(params.name);
                otherBean.setUrl(params.url);
               if(getActivity()!=null){
                   OpenWebViewActivity.open(getActivity(),otherBean);
                   getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
               }

            }
        }

    }

    @Override
    public void initData() {
        super.initData();
        // The WebView is configured before params are read, so the settings and the back-key
        // listener are in place before the first loadUrl.
        initWebView(binding.webView);
        if (getArguments() != null && getArguments().getSerializable("params") != null) {
            params = (BottomBean) getArguments().getSerializable("params");
        }

        if (params != null) {
            // The page is loaded here only when the view model reports the network as available.
            if (!TextUtils.isEmpty(params.url)&&viewModel.netWrokAvailable) {
                loadUrl(params.url);
                // The sign-in features belong to the home tab, matched by the name "首页" or by
                // index 0. Only there is the sign button wired to doSign.
                if(TextUtils.equals(params.name,"首页")||params.getIndex()==0){
                    isSign();
                    binding.ivSign.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            doSign();
                        }
                    });
                }
            }
        }
        // The "資料"-style materials tab named "资料" has pull-to-refresh turned off.
        if(params != null && TextUtils.equals(params.name,"资料")){
            binding.smartRefresh.setEnableRefresh(false);
        }

        binding.smartRefresh.setEnableLoadMore(false);
        // A pull refresh resets cookies and clears the error flag before reloading. A page that
        // failed offline can therefore show content again once progress passes 70, and the spinner
        // is ended from onProgressChanged at 85.
        binding.smartRefresh.setOnRefreshListener(refreshLayout -> {
            if (params != null && !TextUtils.isEmpty(params.url)) {
                NetWorkUtil.getInstance().setCookies(getActivity(), params.url);
                viewModel.isError = false;
                binding.webView.reload();
                isSign();
            }
        });
    }

    /**
     * Frame animation on the bottom sign button. It is created once in showSignIcon and reused
     * after that.
     */
    private MyAnimationDrawable ivBottomSignAnimationDrawable;
    /**
     * Frame animation on the sign dialog background. It is replaced in each
     * startSignDialogAnimation call and stopped by the dialog buttons, the 4680 ms timer or
     * onDestroyView.
     */
    private MyAnimationDrawable myAnimationDrawable;
    private AlertDialog signDialog;

    private Disposable mSubscription;

    /**
     * Coins awarded by the last sign-in. The counting animation runs from 0 up to this value.
     */
    private int signEarnCoin;
    private SignBean mSignBean;
    /**
     * Value currently shown by the counting animation, advanced once per 50 ms tick.
     */
    private int signCoinPlus;
    /**
     * Each timer is paired with its task, and both are cancelled by the matching destroy method.
     */
    private Timer signTextTimer;
    private TimerTask signTextTimerTask;
    private Timer signAnimTimer;
    private TimerTask signAnimTimerTask;


    private TextView tvSignEarnCoin;
    private ImageView ivSignDialogBg;

    /**
     * Builds the full-screen sign dialog around the inflated view and caches its background image
     * and coin text views for the animations. The "more coins" button only stops the background
     * animation and dismisses the dialog; the text timer and the stop timer then end on their own.
     * Close and go-to-task also cancel both timers. Go-to-task opens the task center URL stored in
     * MMKV, or the built-in default, through startJsActivity, so only a value that passes the URL
     * check opens anything.
     */
    private void initSignDialog(View view) {
        signDialog = new AlertDialog.Builder(getContext())
                .setContentView(view)
                .setOnClickLisenter(R.id.tv_click_more_coin, v -> {
                    if (myAnimationDrawable != null) {
                        myAnimationDrawable.onStopAnimation();
                    }
                    signDialog.dismiss();
                })
                .setOnClickLisenter(R.id.iv_home_sign_close, v -> {
                    if (myAnimationDrawable != null) {
                        myAnimationDrawable.onStopAnimation();
                    }
                    destroySignTextTimer();
                    destroySignAnimTimer();
                    signDialog.dismiss();
                })
                .setOnClickLisenter(R.id.iv_home_sign_go_task, v -> {
                    if (myAnimationDrawable != null) {
                        myAnimationDrawable.onStopAnimation();
                    }
                    destroySignTextTimer();
                    destroySignAnimTimer();
                    String taskUrl = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_TASK_CENTER_URL, "https://m.app.example/ucenter/taskcenter");
                    startJsActivity(taskUrl);
                    signDialog.dismiss();
                })
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .create();
        ivSignDialogBg = (ImageView) signDialog.getView(R.id.dialog_bg);
        tvSignEarnCoin = (TextView) signDialog.getView(R.id.tv_earn_coin);
    }

    /**
     * Queries the sign state for the stored user id, and does nothing when no id is stored. errNo
     * 10 shows the animated sign button whether it arrives as a success or a failure. Any other
     * success hides the button, and any other failure leaves it as it was.
     */
    private void isSign() {
        if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
            RetrofitUtil.getInstance().getApiService().IsSign(AppOpenUtil.selectUserId())
                    .compose(RxTransformer.transformer())
                    .subscribe(new ApiCallBack<SignBean>() {
                        @Override
                        public void onSuccess(SignBean bean) {

                            if (bean.getErrNo() == 10) {
                                ///显示签到按钮动画
                                showSignIcon();
                            } else {
                                ///隐藏签到按钮
                                binding.ivSign.setVisibility(View.GONE);
                            }
                        }

                        // Shows the button and starts its frame animation. Exceptions are caught
                        // so a drawable failure does not escape the network callback.
                        private void showSignIcon() {
                            try {
                                binding.ivSign.setVisibility(View.VISIBLE);
                                if (ivBottomSignAnimationDrawable == null) {
                                    ivBottomSignAnimationDrawable = new MyAnimationDrawable();
                                }
                                ivBottomSignAnimationDrawable.animateRawManuallyFromXML(R.drawable.btn_home_sign, binding.ivSign, getActivity(), null, null, true);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String message, String errorMessage) {
                            if (errorNo == 10) {
                                ///显示签到动画
                                showSignIcon();
                            }

                            Logger.e("IsSign:"+message);
                        }
                    });
        }
    }

    /**
     * Performs the sign-in. The dialog is built before the request so that signDialog and its
     * views exist when onSuccess shows it. On success the bottom button is hidden and the coins
     * are parsed; then the dialog, background animation, counting timer, sound and stop timer
     * start in that order. A non-numeric coin value throws inside the try and skips the dialog. An
     * empty coin string keeps signEarnCoin from the previous sign-in.
     */
    private void doSign() {
        if (!TextUtils.isEmpty(AppOpenUtil.selectUserId())) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sign_dialog_layout, null, false);
            TextView tvSignContinueDay = view.findViewById(R.id.tv_continue_day);
            initSignDialog(view);

            RetrofitUtil.getInstance().getApiService().doSign(AppOpenUtil.selectUserId())
                    .compose(RxTransformer.transformer())
                    .subscribe(new ApiCallBack<SignBean>() {
                        @Override
                        public void onSuccess(SignBean bean) {
                            try {
                                Logger.v("签到成功");
                                //隐藏首页悬浮球签到入口
                                RxBusMessage eventMessage = new RxBusMessage();
                                eventMessage.setId(1007);
                                RxBus.getDefault().post(eventMessage);

                                //隐藏签到按钮
                                mSignBean = bean;
                                hideBottomSignBtn();
                                if (mSignBean.getResult() != null) {
                                    if (!TextUtils.isEmpty(mSignBean.getResult().getCoin())) {
                                        signEarnCoin = Integer.parseInt(mSignBean.getResult().getCoin());
                                    }
                                    // tvSignContinueDay belongs to the view passed to
                                    // initSignDialog, so this text appears inside the dialog.
                                    tvSignContinueDay.setText("连续签到第" + mSignBean.getResult().getSign_num() + "天");
                                }

                                signDialog.show();
                                startSignDialogAnimation();
                                //开启签到文字定时任务
                                startSignTextTimerTask();
                                //播放签到语音
                                playSignVoice();
                                //开启签到动效
                                startSignAnimTimerTask();

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int errorNo, String message, String errorMessage) {
                            // Failures other than errNo 9999 are shown as a toast. Every failure
                            // is reported through AppInfoUtil with the tag doSign.
                            if (errorNo != 9999) {
                                viewModel.showToast(message);
                            }
                            AppInfoUtil.getInstance().doUpError(errorNo, "doSign", message);
                        }
                    });
        }
    }

    private void startSignDialogAnimation() {
        try {
            // A new MyAnimationDrawable replaces the field each time. That field is the one the
            // dialog buttons, the stop timer and onDestroyView stop.
            myAnimationDrawable = new MyAnimationDrawable();
            myAnimationDrawable.animateRawManuallyFromXML(R.drawable.dialog_home_sign_bg, ivSignDialogBg, getActivity(), null, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁信息定时任务
     */
    private void destroySignTextTimer() {
        if (signTextTimer != null) {
            signTextTimer.cancel();
            signTextTimer = null;
        }

        if (signTextTimerTask != null) {
            signTextTimerTask.cancel();
            signAnimTimerTask = null;
        }
    }


    /**
     * 销毁定时任务
     */
    private void destroySignAnimTimer() {

        if (signAnimTimer != null) {
            signAnimTimer.cancel();
            signAnimTimer = null;
        }

        if (signAnimTimerTask != null) {
            signAnimTimerTask.cancel();
            signAnimTimerTask = null;
        }
    }

    /**
     * Counts the coin text up from 0 to signEarnCoin, one step per 50 ms on the UI thread, and
     * then cancels its own timer. For 20 coins that is 21 updates (0 through 20) over about one
     * second, and the 22nd tick cancels. Ticks that arrive after the activity is gone skip the
     * update.
     */
    private void startSignTextTimerTask() {

        signCoinPlus = 0;
        signTextTimer = new Timer();
        signTextTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The comparison is inclusive, so the last value shown equals the
                            // awarded coins.
                            if (signCoinPlus <= signEarnCoin) {
                                tvSignEarnCoin.setText(formatSignCoin(String.valueOf(signCoinPlus)));
                                signCoinPlus++;
                            } else {
                                destroySignTextTimer();
                            }
                        }
                    });
                }
            }
        };
        signTextTimer.schedule(signTextTimerTask, 0, 50);
    }


    /**
     * Builds the congratulation text and passes the coin string to SpanUtils along with size 24
     * and the gold color. With no activity, or if styling throws, a plain text with 0 coins is
     * returned.
     */
    private CharSequence formatSignCoin(String coinStr) {
        try {
            if (getActivity() != null) {
                return SpanUtils.changeTextStyle("恭喜您获得 " + coinStr + " 金币", coinStr, 24, ContextCompat.getColor(getActivity(), R.color.base_sign_gold), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "恭喜您获得 0 金币。";
    }


    /**
     * 开启签到动效定时任务
     */
    private void startSignAnimTimerTask() {
        // A single run after 4680 ms stops the dialog background animation. The dialog itself
        // stays open.
        signAnimTimer = new Timer();
        signAnimTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        if (myAnimationDrawable != null) {
                            myAnimationDrawable.onStopAnimation();
                        }
                    });
                }
            }
        };

        signAnimTimer.schedule(signAnimTimerTask, 4680);
    }


    /**
     * MediaPlayer.create returns null when the sound cannot be prepared, and playback is then
     * skipped. Otherwise the player releases itself when the sound completes.
     */
    private void playSignVoice() {
        try {
            MediaPlayer mediaPlayer = MediaPlayer.create(getContext(), R.raw.sign_success_sound);
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called after a successful sign-in to stop the bottom button animation and remove the button.
     */
    private void hideBottomSignBtn() {
        if (ivBottomSignAnimationDrawable != null) {
            ivBottomSignAnimationDrawable.onStopAnimation();
        }
        binding.ivSign.setVisibility(View.GONE);
    }


    /**
     * Starts the camera in video mode. The result returns to onActivityResult under VIDEO_REQUEST.
     */
    private void recordVideo() {
        Intent i = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
        i.putExtra(android.provider.MediaStore.EXTRA_VIDEO_QUALITY, 1);// 0低质量 1高质量
        i.putExtra(android.provider.MediaStore.EXTRA_DURATION_LIMIT, 10);// 录制时间s
        startActivityForResult(i, VIDEO_REQUEST);
    }

    /**
     * Offers a chooser whose main option picks an image from the gallery and whose extra option is
     * the camera. The camera is told to save to a timestamped JPEG in the public Pictures folder.
     * imageUri is kept so a camera result without an Intent can still be answered, while a gallery
     * pick returns its URI in the Intent.
     */
    private void takePhoto() {
        String SDState = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator;
        //存放照片的文件夹
        String fileName = "IMG_" + DateFormat.format("yyyyMMdd_hhmmss",
                Calendar.getInstance(Locale.CHINA)) + ".jpg";
        //照片命名
        File out = new File(SDState + fileName);
        //生成新的文件作为拍照后的存储
        imageUri = Uri.fromFile(out);
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent chooserIntent = Intent.createChooser(pickIntent, "Image Chooser");
        // 提供一个包裹意图选择的额外初始意图。
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[]{openCameraIntent});
        startActivityForResult(chooserIntent, PHOTO_REQUEST);

    }

    /**
     * Applies the WebView settings and back-key handling. Caching is off (LOAD_NO_CACHE with app
     * cache disabled), while DOM storage and databases stay on. Mixed content uses compatibility
     * mode on versions above Lollipop, and the JsConfig marker is appended to the default user
     * agent string.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(BridgeWebView webView) {

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        //将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        //隐藏原生的缩放控件
        webSettings.setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //禁用webView缓存
        webSettings.setAppCacheEnabled(false);
        //该值存储到本地的数据库中，第二次加载时间加快，并且在无法网络情况下，可以显示以前曾断开的页面
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBlockNetworkImage(false);

        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + JsConfig.WebUserAgent.USER_AGENT_ONE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        // The back key is acted on only at its first ACTION_UP. It steps back in page history
        // while possible and otherwise hands back to the view model; returning true consumes that
        // event. Every other key event returns false and is left to the system.
        binding.webView.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                //这是一个监听用的按键的方法，keyCode 监听用户的动作，如果是按了返回键，同时Webview要返回的话，WebView执行回退操作，因为mWebView.canGoBack()返回的是一个Boolean类型，所以我们把它返回为true
                if (event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_UP) {
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack();
                    } else {
                        //后退
                        viewModel.onBackPressed();
                    }
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * Loads a URL and rebuilds everything around it. It sets cookies for the URL, a default bridge
     * handler, a fresh WebViewClient and WebChromeClient, the vue_ handlers and the download
     * listener, and then starts the load. Each call replaces the clients and registers the
     * handlers again, and the handlers capture this url. An exception during setup is reported to
     * the crash service instead of being thrown.
     */
    public void loadUrl(String url) {
        NetWorkUtil.getInstance().setCookies(getActivity(), url);
        Logger.v("loadUrl:" + url);
        binding.webView.setDefaultHandler(new DefaultHandler());
        binding.webView.setWebViewClient(new BridgeWebViewClient(binding.webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The progress bar is shown and reset at each page start and hidden at each
                // finish.
                binding.progressBar.setVisibility(View.VISIBLE);
                binding.progressBar.setProgress(0);

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                binding.progressBar.setVisibility(View.GONE);
                binding.progressBar.setProgress(100);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // While offline, only the first error marks the view model as failed, shows the
                // cached-content notice and stops loading. When online, the default handling runs.
                if (!NetworkUtils.isConnected()) {
                    if (showErrorCounts == 0) {
                        LogUtils.v("onReceivedError");
                        viewModel.isError = true;
                        viewModel.showFailure("网络已断开 仅展示缓存内容");
                        binding.webView.stopLoading();
                        showErrorCounts++;
                    }
                } else {
                    super.onReceivedError(view, request, error);
                }
                super.onReceivedError(view, request, error);
            }
        });

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                mUploadCallbackAboveL = filePathCallback;
                if (videoFlag) {
                    recordVideo();
                } else {
                    // Without camera permission, the permission is requested first. On denial the
                    // page receives null and the callback is dropped, so a later chooser starts
                    // clean.
                    if (PermissionUtils.isGranted("CAMERA")) {
                        takePhoto();
                    } else {
                        PermissionUtils.permission("CAMERA")
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void onDenied() {
                                        viewModel.showToast(-1, "您拒绝了相机的权限,请前往设置中打开");
                                        mUploadCallbackAboveL.onReceiveValue(null);
                                        mUploadCallbackAboveL = null;
                                    }
                                })
                                .request();
                    }


                }
                return true;
            }

            //For Android 3.0+
            public void openFileChooser(ValueCallback uploadMsg, String acceptType) {
                mUploadMessage = uploadMsg;
                if (videoFlag) {
                    recordVideo();
                } else {
                    takePhoto();
                }

            }

            // For Android 4.1
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String AcceptType, String capture) {
                mUploadMessage = uploadMsg;
                if (videoFlag) {
                    recordVideo();
                } else {
                    if (PermissionUtils.isGranted("CAMERA")) {
                        takePhoto();
                    } else {
                        PermissionUtils.permission("CAMERA")
                                .callback(new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void onDenied() {
                                        viewModel.showToast(-1, "您拒绝了相机的权限,请前往设置中打开");
                                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                                        mUploadMessage = null;
                                    }
                                })
                                .request();
                    }

                }

            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress of 85 or more ends the pull-to-refresh spinner. Progress of 70 or more
                // shows the content unless an offline error was flagged. At 75, for example, the
                // content is shown while the spinner keeps running.
                binding.progressBar.setProgress(newProgress);
                LogUtils.v(view.getUrl() + "--onProgressChanged---" + newProgress);
                if (newProgress >= 85) {
                    binding.smartRefresh.finishRefresh();
                }

                if (newProgress >= 70 && !viewModel.isError) {
                    viewModel.showContent();
                }

            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                // Shows the message joined with the JsResult's string form as a toast, then keeps
                // the default confirm handling.
                viewModel.showToast(message + result);
                return super.onJsConfirm(view, url, message, result);
            }


        });


        try {

            // Cleared here so an earlier offline error does not keep a new load from showing
            // content.
            viewModel.isError = false;


            //打开新的课程
            binding.webView.registerHandler("vue_openLesson", (data, function) -> startJsActivity(data));


            //返回APP
            binding.webView.registerHandler("vue_backApp", (data, function) -> {
                // vue_backApp mirrors the back key: page history first, then the view model.
                Logger.v("js返回：" + data);
                //后退
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack();
                } else {
                    //后退
                    viewModel.onBackPressed();
                }
            });
            // 播放视频
            binding.webView.registerHandler("vue_openVideo", (data, function) -> {

                // A call is accepted only when more than 1000 ms have passed since the last
                // accepted one. Calls at 0, 600 and 1200 ms open the player at 0 and 1200, and the
                // call at 600 is dropped. The page's data goes in url, and the url given to
                // loadUrl goes in other.
                long currentTime = System.currentTimeMillis();
                if ((currentTime - exitTime) > (1000)) {
                    exitTime = currentTime;
                    Logger.v("js返回：" + data);
                    OpenParamsBean bean = new OpenParamsBean();
                    bean.setUrl(data);
                    bean.setOther(url);
                    CCVideoActivity.open(getActivity(), bean);
                }


            });

            // 下载资料
            binding.webView.registerHandler("vue_download_zi_liao", (data, function) -> {
                Logger.v("资料链接：" + data);
                // Non-null data is parsed as a URI and handed to any app that can view it.
                if (data != null) {
                    Uri uri = Uri.parse(data);
                    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(downloadIntent);
                }

            });


            // WebView downloads are not fetched here. The URL is passed to an external viewer
            // through ACTION_VIEW, and the other arguments are ignored.
            binding.webView.setDownloadListener(new DownloadListener() {
                @Override
                public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                    Logger.v("url:" + url);
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });

            // 打开直播
            binding.webView.registerHandler("vue_openLive", (data, function) -> {
                // Unlike vue_openVideo, other carries the page currently shown rather than the URL
                // given to loadUrl.
                Logger.v("js返回LIve：" + data);
                OpenParamsBean bean = new OpenParamsBean();
                bean.setUrl(data);
                bean.setOther(binding.webView.getUrl());
                CCLiveActivity.open(getActivity(), bean);
            });

            //第三方打开微信
            binding.webView.registerHandler("vue_OpenThirdApp", (data, function) -> {
                // Splits data into parameters, and only type "1" acts. A fixed text is put on the
                // clipboard and WeChat is launched by its package name. Exceptions from either
                // step are caught and reported to the crash service.
                try {
                    Map<String, String> stringStringMap = SplitUrlParamUtil.urlSplit(data);
                    if (stringStringMap != null) {
                        String type = stringStringMap.get("type");
                        if (TextUtils.equals(type, "1")) {
                            try {
                                ClipboardManager clipboardManager = (ClipboardManager) requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData mClipData = ClipData.newPlainText("simple_text", "打开微信");
                                clipboardManager.setPrimaryClip(mClipData);
                                Intent wechatIntent = requireActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                                startActivity(wechatIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                CrashReport.postCatchedException(e);
                            }

                        }
                    }
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            });

            //下载课程视频
            binding.webView.registerHandler("vue_lessonDownload", (data, function) -> {
                Logger.v("课程视频下载:" + data);
                // Only other is filled, so LessonListActivity receives the page data there.
                OpenParamsBean bean = new OpenParamsBean();
                bean.setOther(data);
                LessonListActivity.open(getActivity(), bean);
            });
            //返回首页
            binding.webView.registerHandler("vue_choose_subject", (data, function) -> {
                // The data is only logged. The bus message 1003 with true goes to whichever
                // subscribers listen for it.
                Logger.v("data:" + data);
                RxBusMessage eventMessage = new RxBusMessage();
                eventMessage.setId(1003);
                eventMessage.setMessage(true);
                RxBus.getDefault().post(eventMessage);

            });

            //打开新的TabBar
            binding.webView.registerHandler("vue_openTabbar", (data, function) -> startJsActivity(data));

            // openUrl Html（一）
            binding.webView.registerHandler("vue_openUrl", (data, function) -> startJsActivity(data));

            // playAudio Html（一）
            binding.webView.registerHandler("vue_playAudio", (data, function) -> startJsActivity(data));

            binding.webView.registerHandler("vue_downThread", (data, function) -> {

            });

            // unitOpenMinProgress Html（三）打开微信小程序
            binding.webView.registerHandler("vue_unitOpenMinProgress", (data, function) -> {
                // Requires WeChat to be installed; otherwise a toast is shown. When a "?" appears
                // after the first character, one is prepended before the string is split. wxtype,
                // appid and url are removed, and every other parameter is appended to the path as
                // &key=value in the map's iteration order. If the split gives url /p?a=1 and an
                // extra k=v, the path is /p?a=1&k=v. wxtype "1" selects type 0, and any other
                // value selects type 2.
                LogUtils.v("vue_unitOpenMinProgress：" + data);
                //判断手机是否安装了微信 有则打开小程序逻辑
                if (AppInfoUtil.getInstance().isWXAppInstalled(requireActivity())) {
                    Map<String, String> params;
                    if (data.indexOf("?") > 0) {
                        data = "?" + data;
                    }
                    params = SplitUrlParamUtil.urlSplit(data);

                    String wxtype = params.get("wxtype");
                    String appid = params.get("appid");
                    String path = params.get("url");
                    params.remove("wxtype");
                    params.remove("appid");
                    params.remove("url");
                    // 其余参数拼接到小程序路径
                    for (String key : params.keySet()) {
                        path = path + "&" + key + "=" + params.get(key);
                    }

                    // 通过WXAPIFactory工厂，获取IWXAPI的实例
                    IWXAPI api = WXAPIFactory.createWXAPI(requireActivity(), "YOUR_WX_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = appid; // 填小程序原始id
                    req.path = path;                  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    LogUtils.v("小程序path：" + path);
                    if (!"1".equals(wxtype)) {
                        // 可选打开正式版 0，测试版 1，体验版 2
                        req.miniprogramType = 2;
                    } else {
                        req.miniprogramType = 0;
                    }
                    api.sendReq(req);
                } else {
                    viewModel.showToast("请先安装微信");
                }

            });

            //H5分享小程序
            binding.webView.registerHandler("vue_shareActionNew", (data, function) -> shareMiniProgress(data));


            //打开小程序
            binding.webView.registerHandler("vue_openMinProgress", (data, function) -> {
                Map<String, String> params;
                // Only the presence of appid is checked. The mini program id is fixed, and only
                // fid and tid go into the fixed QR code page path. With fid 7 and tid 3 the path
                // is /pages/qrCode/qrCode?fid=7&tid=3, and a missing value is concatenated as the
                // text null. The release type 0 is always used.
                params = SplitUrlParamUtil.urlSplit(data);
                String appid = params.get("appid");
                String fid = params.get("fid");
                String tid = params.get("tid");
                LogUtils.v("vue_openMinProgress：" + data);

                if (!TextUtils.isEmpty(appid)) {
                    //判断手机是否安装了微信 有则打开小程序逻辑
                    if (AppInfoUtil.getInstance().isWXAppInstalled(getActivity())) {

                        // 通过WXAPIFactory工厂，获取IWXAPI的实例
                        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WX_APP_ID");
                        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                        req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                        req.path = "/pages/qrCode/qrCode"+ "?fid=" + fid+"&tid="+tid;                 //拉起小程序页面的可带参路径，不填默认拉起小程序首页
                        req.miniprogramType = 0;
                        api.sendReq(req);
                    }else {
                        viewModel.showToast("请先安装微信");
                    }
                }
            });


            // The load runs last, after every handler is registered, so calls the page makes while
            // loading find their handlers.
            binding.webView.loadUrl(url);
        } catch (
                Exception e) {
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * Share results arrive here and are shown as toasts. Errors also log the platform code and the
     * exception message.
     */
    private PlatformActionListener onShareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            Logger.v("分享成功");
            viewModel.showToast(1, "分享成功");
        }

        @Override
        public void onError(Platform platform, int i, final Throwable throwable) {
            viewModel.showToast("分享失败");
            Logger.v("分享失败："+i+"-----"+throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {

            viewModel.showToast("取消分享");
            Logger.v("取消分享");
        }
    };

    // 分享小程序
    private void shareMiniProgress(String data) {
        // Shares a mini program card only when appid and wxtype are both present and WeChat is
        // installed. A fixed cover image is loaded as a Bitmap with Glide, and the share starts
        // only once it is ready, so a failed image load shares nothing. wxtype is parsed to an int
        // and passed as the mini program type.
        Map<String, String> stringStringMap;

        stringStringMap = SplitUrlParamUtil.urlSplit(data);

        String title = stringStringMap.get("title");
        String appId = stringStringMap.get("appid");
        String path = stringStringMap.get("url");
        String wxtype = stringStringMap.get("wxtype");

        Logger.v("分享小程序参数：" + data);
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(wxtype)) {

            if (AppInfoUtil.getInstance().isWXAppInstalled(requireActivity())) {

                Glide.with(this)    //配置上下文
                        .asBitmap()
                        .load("https://oss.app.example/forum/202204/12/32/161132fa1bcfzh6qku4dug.jpg")      //设置图片路径
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ShareUtil.WxMiniprogram(title, path, appId, resource, Integer.parseInt(wxtype), onShareListener);

                            }
                        });
            } else {
                viewModel.showToast("请先安装微信");
            }

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes camera, gallery and video results to whichever upload callback is waiting; with
        // none waiting, the result is ignored. Each branch answers its callback once and then
        // clears it, so the page's file input is not left waiting and a later result cannot reach
        // an old callback.
        switch (requestCode) {
            case PHOTO_REQUEST:
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                // A cancelled pick or a missing Intent gives null to the single-URI callback.
                Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                // The array callback takes precedence and gets the fuller handling in
                // onActivityResultAboveL.
                if (mUploadCallbackAboveL != null) {
                    onActivityResultAboveL(requestCode, resultCode, data);
                } else if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                break;
            case VIDEO_REQUEST:
                if (mUploadMessage == null && mUploadCallbackAboveL == null) return;
                Uri videoResult = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
                if (mUploadCallbackAboveL != null) {
                    // A cancelled recording gives the array callback an empty array and the older
                    // callback Uri.EMPTY.
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{videoResult});
                        mUploadCallbackAboveL = null;
                    } else {
                        mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                        mUploadCallbackAboveL = null;
                    }
                } else if (mUploadMessage != null) {
                    if (resultCode == Activity.RESULT_OK) {
                        mUploadMessage.onReceiveValue(videoResult);
                        mUploadMessage = null;
                    } else {
                        mUploadMessage.onReceiveValue(Uri.EMPTY);
                        mUploadMessage = null;
                    }
                }
                break;
            default:
                break;
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Builds the URI array for the photo request. A non-OK result gives null, and an OK result
        // with no Intent means the camera wrote to imageUri. Otherwise the ClipData items are
        // collected, but a non-null data string replaces them with that single URI.
        if (requestCode != PHOTO_REQUEST || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                if (dataString != null)
                    results = new Uri[]{Uri.parse(dataString)};
            }
        }
        mUploadCallbackAboveL.onReceiveValue(results);
        mUploadCallbackAboveL = null;
    }


    private void startJsActivity(String data) {
        // Handles page requests to open a page. Empty data does nothing, and "1" posts bus message
        // 1002 with true. Any other value opens OpenWebViewActivity with the bottom slide
        // animation only when RegexUtils accepts it as a URL, and is ignored otherwise.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if ("1".equals(data)) {
            //强制全局登录验证
            RxBusMessage eventMessage = new RxBusMessage();
            eventMessage.setId(1002);
            eventMessage.setMessage(true);
            RxBus.getDefault().post(eventMessage);
        } else {

            Logger.v("js返回：" + data);

            if (!TextUtils.isEmpty(data)) {
                if (RegexUtils.isURL(data)) {
                    OpenParamsBean bean = new OpenParamsBean();
                    bean.setUrl(data);
                    if (getActivity() != null) {
                        OpenWebViewActivity.open(getActivity(), bean);
                        getActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_out);
                    }

                }
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Stops both animations and cancels both timers before the view goes away, so later timer
        // ticks do not update the dialog views. It then removes the RxBus subscription and calls
        // super last.
        if (ivBottomSignAnimationDrawable != null) {
            ivBottomSignAnimationDrawable.onStopAnimation();
            ivBottomSignAnimationDrawable = null;
        }

        if (myAnimationDrawable != null) {
            myAnimationDrawable.onStopAnimation();
            myAnimationDrawable = null;
        }
        destroySignTextTimer();
        destroySignAnimTimer();
        RxSubscriptions.remove(mSubscription);
        super.onDestroyView();

    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.js_open_webview_layout;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
