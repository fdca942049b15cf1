package com.dranemex.eduvideo.mvp.fragment.parent;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.flyco.roundview.RoundTextView;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.constant.Constants;
import com.dranemex.eduvideo.entity.BuildCirclePic;
import com.dranemex.eduvideo.entity.DownLoadPostFileEntity;
import com.dranemex.eduvideo.entity.ShareEntity;
import com.dranemex.eduvideo.filedownload.DownloadManager;
import com.dranemex.eduvideo.interfaces.IPayResult;
import com.dranemex.eduvideo.mvp.activity.LoginActivity;
import com.dranemex.eduvideo.mvp.activity.MainActivity;
import com.dranemex.eduvideo.mvp.activity.PublishPostActivity;
import com.dranemex.eduvideo.mvp.activity.ReplyPostActivity;
import com.dranemex.eduvideo.mvp.fragment.BaseFragment;
import com.dranemex.eduvideo.mvp.presenter.BrowserPostPresenter;
import com.dranemex.eduvideo.mvp.presenter.impl.BrowserPostPresenterImpl;
import com.dranemex.eduvideo.mvp.viewInterface.IBrowserPostFragment;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.NetworkUtils;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.regex.DranemexUrlAttr;
import com.dranemex.eduvideo.regex.DranemexUrlRegex;
import com.dranemex.eduvideo.utils.AlipayOrWeiXinPay;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.DialogUtil;
import com.dranemex.eduvideo.utils.FileMimeType;
import com.dranemex.eduvideo.utils.FileUtils;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.UrlUtils;
import com.dranemex.eduvideo.utils.WebViewUtils;
import com.dranemex.eduvideo.utils.dialog.AlertDialog;
import com.dranemex.eduvideo.utils.dialog.BroShareDialog;
import com.dranemex.eduvideo.utils.eventbus.EventBusMessage;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BaiduBuriedPoint;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;
import com.dranemex.eduvideo.view.ImageXunFeiVoiceView;
import com.dranemex.eduvideo.view.PostDetailToolbar;
import com.dranemex.eduvideo.view.RefreshWebView;
import com.dranemex.eduvideo.view.ScrollWebView;
import com.dranemex.eduvideo.view.ZLEmotionsView;
import com.dranemex.eduvideo.view.slidinguppanel.SlidingUpPanelLayout;
import com.dranemex.eduvideo.xunfeivoice.XunFeiManager;
import com.dranemex.eduvideo.xunfeivoice.XunFeiVideoView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

/**
 * Acts as the presenter's view (IBrowserPostFragment), as the RefreshWebView page-event client, as
 * the click listener for the bottom-bar views, and as the target of its own Handler.
 */
public class BrowserPostFragment extends BaseFragment<BrowserPostPresenter> implements IBrowserPostFragment, RefreshWebView.IWebViewClient
        , View.OnClickListener, BaseHandler.BaseHandlerCallBack {
    /**
     * Both codes go into the "result" key of navigation bundles and are read back from
     * MainActivity.resultBundle in onResume: 101 makes the page redraw its app buttons through
     * jsReload, and 102 fetches the thread metadata again.
     */
    private static final int RESULT_CODE_JS_REFRESH = 101;
    private static final int RESULT_CODE_MOVE_POST = 102;

    @Override
    protected void resumeInit(View view, Bundle savedInstanceState) {
    }

    LinearLayout llBottom;
    private FrameLayout flEmotionsLayout;
    /**
     * One LayoutParams instance (full width, wrapped height) is reused for both rows that initView
     * adds to the shared bottom bar.
     */
    private LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private XunFeiVideoView xfvvView;
    private ScrollWebView webView;
    private long lastTime = 0;
    private ArrayList<String> picList = new ArrayList<>();
    private ImageView ivVoice;
    /**
     * Filled in returnPostData from the thread JSON; the share dialog and the copy-link event both
     * read it, so before the first response it holds only its constructor value.
     */
    private ShareEntity shareEntity = new ShareEntity(0);
    private LinearLayout ll_post_comment;
    //详情页面底部
    private PostDetailToolbar toolbar;
    private AlertView mAlertView;
    /**
     * Holds the thread's "private" value. With is_add "0", a value of "2" closes the screen in
     * returnPostData, and "1" or "2" sends the join button in judgement to the apply page rather
     * than a direct join.
     */
    private String priStr = "";
    /**
     * Membership flag taken from userInfo.is_add; successJoinGroup sets it to "1", which stops
     * judgement from blocking comments.
     */
    private String is_add = "0";
    /**
     * Page count and current page, written by the bridge's maxpage, page and updatepage methods
     * and by the toolbar buttons; louzhu (0 or 1) is passed as a query parameter when the page
     * address is built.
     */
    private int maxPage = 1;
    private int mPage = 1;
    private int louzhu = 0;
    /**
     * True only between onPageFinished and the next onPageStarted; onClick ignores most bottom-bar
     * taps while it is false.
     */
    private boolean finish = false;
    /**
     * Set by handler message 3 and cleared by message 4; prePage, nextPage and the page picker do
     * nothing until it is true.
     */
    private boolean ready = false;
    /**
     * Makes handMessageCallBack run changePageBtnVisibility only for the first message this
     * fragment handles.
     */
    private boolean pageBtnLoaded = false;
    /**
     * Image list for the photo viewer; reset() empties it at each page finish and the injected
     * script refills it through openImage1.
     */
    private ArrayList<BuildCirclePic> mBuildCirclePics = new ArrayList<>();
    /**
     * Read from the "self" argument; when true, onStop leaves the activity's chat container and
     * bottom bar visible.
     */
    public boolean self;
    private List<String> popuList = new ArrayList<>();
    /**
     * Besides its initial value, showDeleteDialog overwrites it with "replymore" or "showmore",
     * and successDeletePost branches on that value.
     */
    private String TAG = "BrowserPostFragment";
    /**
     * Comment gate for attachment threads: onClick allows replying to a special "2" thread only
     * when this is 1; returnPostData defaults it to 1 when the key is absent, and
     * downloadThreadData sets it to 1.
     */
    private int promitReply = 0;
    private String is_strangeradd = "1";
    private AlertDialog mReviewAlertView;
    private ImageXunFeiVoiceView xfVoice;
    /**
     * Marks that no matching link has yet gone through shouldOverrideUrlLoading; the first one
     * only records its tid parameter instead of being routed.
     */
    private boolean isFirst = true;
    private String group_name = "";
    private AlertDialog mDialog;
    private LinearLayout faceLayout;
    private EditText mReviewEdit;
    @BindView(R.id.iv_download)
    ImageView ivDownload;
    /**
     * Field initialiser, so the Handler binds to the looper of the thread that constructs the
     * fragment; MyHandler forwards each message to handMessageCallBack.
     */
    private Handler handler = new MyHandler(this);
    private Animation animLoading;
    private String tid;
    private boolean fromQA;
    private String code_f;
    /**
     * Both must be granted before the attachment button starts a download; lacksPermissions
     * reports true if either is denied.
     */
    private String[] permissionsREAD = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Message 3 comes from the bridge once page data is known: it enables paging and refreshes the
     * toolbar and the page hint. Message 4 comes when an unfiltered thread has one page and
     * disables paging; message 2 changes nothing.
     */
    @Override
    public void handMessageCallBack(Message msg) {
        switch (msg.what) {
            case 2:
                break;
            case 3:
                ready = true;
                toolbar.initToolbar(mPage, maxPage);
                changeEditPageText();
                break;
            case 4:
                ready = false;
                break;
            default:
                break;
        }
        // After the first handled message (of any kind) the arrow buttons are not recomputed, so
        // their state reflects the ready value at that first message.
        if (pageBtnLoaded) {
            return;
        }
        changePageBtnVisibility();
        pageBtnLoaded = true;
    }

    /**
     * Passes the fragment to BaseHandler without overriding anything; message delivery to
     * handMessageCallBack happens in BaseHandler.
     */
    private static class MyHandler extends BaseHandler<BrowserPostFragment> {
        public MyHandler(BrowserPostFragment t) {
            super(t);
        }
    }

    /**
     * Builders for this fragment's argument bundle; initData reads the same keys, and "from_qa"
     * also decides whether the search button is shown.
     */
    public static Bundle newIntent(String tid) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        return bundle;
    }

    public static Bundle newIntent(String tid, boolean fromQA) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putBoolean("from_qa", fromQA);
        return bundle;
    }

    /**
     * When this builder is not used, initData falls back to -1 for "index", which later code
     * treats as having no list position.
     */
    public static Bundle newIntent(String tid, int index) {
        Bundle bundle = new Bundle();
        bundle.putString("tid", tid);
        bundle.putInt("index", index);
        return bundle;
    }

    /**
     * Must run before loadData and onResume, because both use tid and code_f; getArguments() must
     * be non-null or this throws.
     */
    @Override
    protected void initData() {
        // uid and username are filled only for a logged-in user; otherwise they keep their
        // previous values, null on first use, and are passed to the presenter as such.
        if (ApplicationEx.getInstance().isLogin()) {
            uid = ApplicationEx.getInstance().getUserInfo().getUid();
            username = ApplicationEx.getInstance().getUserName();
        }
        tid = getArguments().getString("tid");
        fromQA = getArguments().getBoolean("from_qa");
        // None of the builders above put "f", so Bundle.getString yields null unless the caller
        // added it; code_f is forwarded to every metadata and download request.
        code_f = getArguments().getString("f");
        System.out.println("tid-----------------" + tid);
        index = getArguments().getInt("index", -1);
        result = getArguments().getInt("result");
        self = getArguments().getBoolean("self");
    }

    @Override
    protected void onEventBus(EventBusMessage message) {
        super.onEventBus(message);
        switch (message.getId()) {
            // Event 204 re-reads the arguments and fetches the thread again, but only while the
            // fragment is visible.
            case 204:
                if (isVisible()) {
                    initData();
                    loadData();
                }
                break;
            case 202:
                // Events 202 and 209 only change the cached membership fields in this fragment, so
                // later checks that read is_vip or user_vip_level see the new values.
                System.out.println("VIP会员支付成功");
                is_vip = "0";
                break;
            case 209:
                System.out.println("E会员支付成功");
                user_vip_level = "4";
                break;
            // Event 375 copies the current share address to the clipboard; before returnPostData
            // has run this is whatever ShareEntity holds by default.
            case 375:
                Log.i("复制", "onEventBus: " + shareEntity.getShareUrl());
                copy(shareEntity.getShareUrl());
                showToast(2, "复制成功");
                break;
        }
    }

    /**
     * Puts the text on the system clipboard as a plain-text ClipData with no label, replacing the
     * current primary clip.
     */
    private void copy(String content) {
        ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        //创建ClipData对象
        ClipData clipData = ClipData.newPlainText(null, content);
        //添加ClipData对象到剪切板中
        cmb.setPrimaryClip(clipData);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the sliding panel collapsed, its visible height is reset to 140 dp converted to
        // pixels for this screen density.
        if (mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            mainActivity.mSup_main.setPanelHeight(DensityUtil.dip2px(getContext(), 140));
        }
        mainActivity.showFloatWindow();
        if (isVisible() && mainActivity.ll_bottom != null) {
            mainActivity.rl_chat_container.setVisibility(View.VISIBLE);
            mainActivity.ll_bottom.setVisibility(View.VISIBLE);
        }
        // The URL router is rebuilt on every resume and primed with the thread id; loadUrl and
        // shouldOverrideUrlLoading use it, so they rely on onResume having run first.
        dranemexUrlRegex = new DranemexUrlRegex(getContext(), this);
        dranemexUrlRegex.setLastParam(tid);
        // Results from screens started by this fragment are handed over through MainActivity's
        // static resultBundle: 100 or 1 reload the page, 101 redraws buttons with the returned
        // "tag", and 102 fetches the metadata again.
        if (!MainActivity.resultBundle.isEmpty()) {
            int result = MainActivity.resultBundle.getInt("result");
            System.out.println("result------" + result);
            if (result == 100) {
                if (!TextUtils.isEmpty(MainActivity.resultBundle.getString("pid"))) {
                    webView.reload();
                } else {
                    webView.reload();
                }
            } else if (result == 1) {
                webView.reload();
            } else if (result == RESULT_CODE_JS_REFRESH) {
                jsReload(MainActivity.resultBundle.getString("tag"));
            } else if (result == RESULT_CODE_MOVE_POST) {
                mPresenter.getThreadForMobile(uid, tid, code_f);
            }
            // Clearing the bundle makes each result act only once, even if onResume runs again.
            MainActivity.resultBundle.clear();
        }
    }

    @Override
    public void onDetach() {
        System.out.println("----onDetach");
        super.onDetach();

    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("----onPause");
        // Clears the router's remembered parameter while paused; onResume sets it back to tid.
        dranemexUrlRegex.setLastParam("");

    }

    @Override
    public void onStop() {
        System.out.println("----onStop" + self);
        // Unless the screen was opened with "self", leaving it hides the activity's chat container
        // and shared bottom bar, which initView had made visible.
        if (!self) {
            mainActivity.rl_chat_container.setVisibility(View.GONE);
            mainActivity.ll_bottom.setVisibility(View.GONE);
        }

        super.onStop();
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Releases the web view and the refresh wrapper before super.onDestroy; the wrapper field
        // is nulled so the scroll listener's null check skips it afterwards.
        WebViewUtils.onDestroy(webView);
        if (refreshWebView != null) {
            refreshWebView.destroy();
            refreshWebView = null;
        }
        // Announces the close with event 385, carrying whether the screen was opened from the
        // question flow.
        EventBus.getDefault().post(new EventBusMessage<Boolean>(385, fromQA));
        // Drops pending messages and posted runnables, so a late bridge call cannot reach toolbar
        // or navigation code after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Starts the metadata request; the answer arrives in returnPostData, which loads the page.
     * With a null tid nothing is requested and the web view stays empty.
     */
    private void loadData() {
        if (tid != null) {
            mPresenter.getThreadForMobile(uid, tid, code_f);
        }
    }

    /**
     * Needs the views that initView looks up or inflates (ll_comment, iv_hot, toolbar and the
     * rest), so it runs after them.
     */
    public void initEvent() {
        ll_comment.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        iv_hot.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        iv_share.setOnClickListener(this);
        llBottom.setOnClickListener(this);
        viewMask.setOnClickListener(this);
        refreshWebView.setIWebViewClient(this);
        tvDown.setOnClickListener(this);
        tvPage.setOnClickListener(this);
    }

    private void changeEditPageText() {
        // Shown as a hint rather than as text; for example mPage 2 and maxPage 7 give "2/7页".
        tvPage.setHint(mPage + "/" + maxPage + "页");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    private String uid;
    private String username;
    private int result;
    private int index;
    private String title;
    private String gid;
    private MainActivity mainActivity;
    @BindView(R.id.refreshWebView)
    public RefreshWebView refreshWebView;
    private String url;
    private DranemexUrlRegex dranemexUrlRegex;
    private LinearLayout ll_comment;
    private ImageView iv_hot, iv_collection, iv_share;
    private int is_collect, is_like, is_lock, eMoney;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.ll_search_close)
    LinearLayout llSearchClose;
    private String filesize;
    private String filetype;
    private boolean payDirect;
    @BindView(R.id.tv_page)
    TextView tvPage;
    @BindView(R.id.tv_down)
    RoundTextView tvDown;
    @BindView(R.id.ll_page_arrow)
    LinearLayout llPageArrow;
    @BindView(R.id.iv_arrow_top_single)
    ImageView ivArrowTop;
    @BindView(R.id.view_mask)
    View viewMask;
    private RoundTextView tvSend;
    private XunFeiManager xunFeiManager;
    private boolean isTuku;
    private String voiceMsg;
    private int attachmentsCount;
    private String special;
    private String eMoneyIcon;
    private String is_vip;
    private int voucher;
    private int user_voucher;
    private String user_isvip;
    private String user_vip_level;
    private int isFree;
    private AlipayOrWeiXinPay alipayOrWeiXinPay;

    /**
     * Sets up the web view held by the RefreshWebView: DOM storage, JavaScript, wide viewport,
     * pinch zoom without on-screen buttons, single-column layout and UTF-8, then the bridge and
     * scroll handling.
     */
    private void initWebView() {
        refreshWebView.setCanGoBack(false);
        webView = refreshWebView.getWebView();
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Zoom：支持缩放，默认为true。
        webView.getSettings().setSupportZoom(true);
        // BuiltInZoomControls：设置是否使用内置的缩放机制。
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);//缩放按钮展示

        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setSupportZoom(true); // 支持缩放
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); // 支持内容重新布局
        // The same bridge class is exposed under two names: the paging scripts call
        // local_obj.floorInfo, page and maxpage, and the image script calls
        // imagelistner.openImage1 and openImage.
        webView.addJavascriptInterface(new JavaScriptinterface(), "local_obj");
        webView.addJavascriptInterface(new JavaScriptinterface(), "imagelistner");
        webView.setScrollViewListener(new ScrollWebView.ScrollViewListener() {
            @Override
            public void onScrollChanged(WebView webView, int x, int y, int oldX, int oldY) {
                // isUp is true when the vertical offset grows, that is when the user scrolls
                // further down the thread.
                boolean isUp = y > oldY;

                changePageWhenScroll(isUp);
                if (refreshWebView != null) {
                    // Pull-to-refresh may start only when the page is scrolled exactly to the top.
                    refreshWebView.canMoveDown = y == 0;
                }
                int distance = y - oldY;
                //滚动时隐藏
                if (mainActivity != null && mainActivity.mSup_main != null && mainActivity.mSup_main.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // Moves of fewer than 5 pixels are ignored so small jitters do not toggle the
                    // float window; a larger move down the page hides it and a move back up shows
                    // it again, and only while the sliding panel is collapsed.
                    if (Math.abs(distance) < 5) return;
                    if (distance > 0) {
                        hidFloatWindow();
                    } else {
                        showFloatWindow();
                    }
                }
            }
        });
    }

    /**
     * Probes the element 20 px left of the content's right edge, at the bottom of the visible area
     * when scrolling down and 20 px from the top otherwise. For example a 1600 px tall view at
     * scale 2.0 probes y = 800. If that element has the expected class name, its text goes to
     * floorInfo, which turns the floor number into a page.
     */
    private void changePageWhenScroll(boolean isUp) {
        int x = webView.getContentWidth() - 20;
        int y = isUp ? (int) (webView.getHeight() / webView.getScale()) : 20;
        webView.loadUrl("javascript:var objs = document.elementFromPoint('" + x + "','" + y + "'); if(objs && objs.className=='zhul_xx_uhxx'){window.local_obj.floorInfo(objs.innerText);}");

    }

    /**
     * Fades the activity's float window out only if it is not already gone, so repeated scroll
     * events do not restart the animation.
     */
    private void hidFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.GONE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.outAnim);//加渐变
            mainActivity.mFloatwindow_bottom.setVisibility(View.GONE);
        }
    }

    /**
     * Mirror of hidFloatWindow: fades in only when the window is not already visible.
     */
    private void showFloatWindow() {
        if (mainActivity.mFloatwindow_bottom != null && mainActivity.mFloatwindow_bottom.getVisibility() != View.VISIBLE) {
            mainActivity.mFloatwindow_bottom.startAnimation(MainActivity.inAnim);//加渐变
            mainActivity.mFloatwindow_bottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reassigns the url field, lets the router classify the new address, syncs login cookies for
     * the forum domain before the request, then loads the page and closes the page picker.
     */
    private void loadUrl(int mPage, int louzhu) {
        url = getUrl(mPage, louzhu);
        dranemexUrlRegex.initLastUrlType(url);
        DranemexHttp.synCookies(getContext(), "forum.example");
        System.out.println("-------------url:" + url);
        webView.loadUrl(url);
        hidePageView();
    }

    /**
     * For example tid "123", page 2 and louzhu 0 give bbs_url + "m/detail123?page=2&louzhu=0",
     * which HttpUrlUtil then adapts.
     */
    private String getUrl(int page, int louzhu) {
        String temp = getString(R.string.bbs_url) + "m/detail" + tid + "?page=" + page + "&louzhu=" + louzhu;
        temp = HttpUrlUtil.getInstance().adapt(temp);
        return temp;
    }

    /**
     * Shows the download icon with the spinning animation from initView, or hides it and stops the
     * animation.
     */
    @Override
    public void showDownload(boolean isShow) {
        ivDownload.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            ivDownload.startAnimation(animLoading);
        } else {
            ivDownload.clearAnimation();
        }
    }

    @Override
    public void returnPostData(String errno, JSONObject messageObj) {
        try {
            switch (errno) {
                // "2101" carries a replacement thread id in msg; tid is swapped and the same
                // request is sent again, so the next response also lands here.
                case "2101":
                    tid = messageObj.optString("msg");
                    mPresenter.getThreadForMobile(uid, tid, code_f);
                    return;
                case "404":
                    System.out.println("-------------404");
                    delayFinish();
                    return;
                case "0":
                    break;
                // Any other error code is ignored without a message, leaving the page blank.
                default:
                    return;
            }

            JSONObject jsonObject = messageObj.getJSONObject("result");
            // Private-group check for logged-in users: a non-member ("0") of a group whose private
            // value is "2" gets a toast and the screen closes.
            if (ApplicationEx.getInstance().isLogin()) {
                priStr = jsonObject.optString("private");
                is_add = jsonObject.getJSONObject("userInfo").optString("is_add");
                if ("0".equals(is_add) && "2".equals(priStr)) {
                    showToast("您访问的是私密小组");
                    delayFinish();
                    return;
                }
            }
            // A negative status means the post is under review; a single-button dialog says so and
            // its OK button navigates back, and nothing else is loaded.
            if (jsonObject.optInt("status") < 0) {
                mDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_only_ok).setViewVisible(R.id.dialog_title, false).setText(R.id.dialog_message, "帖子正在审核中，请您耐心等待").setOnClickLisenter(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        mainActivity.navHostFragment.getNavController().navigateUp();
                    }
                }).show();
                return;
            }
            // promitReply defaults to 1 when absent, so replies stay allowed unless the server
            // sends another value.
            promitReply = jsonObject.optInt("promitReply", 1);
            gid = jsonObject.optString("gid");
            String code = jsonObject.optString("code");
            // Share address: bbs_url + code + "_group_" + gid + "/detail" + tid, for example code
            // "bim" and gid "12" give ".../bim_group_12/detail" + tid, then adapted.
            String temp = getResources().getString(R.string.bbs_url) + code + "_group_" + gid + "/detail" + tid;
            url = HttpUrlUtil.getInstance().adapt(temp);
            is_like = jsonObject.optInt("is_like");
            if (is_like == 1) {
                iv_hot.setImageResource(R.drawable.ic_post_hot);
            } else {
                iv_hot.setImageResource(R.drawable.ic_post_hot_grey);
            }
            is_collect = jsonObject.optInt("is_collect");
            if (is_collect == 1) {
                iv_collection.setImageResource(R.drawable.ic_collect_selected);
            } else {
                iv_collection.setImageResource(R.drawable.ic_collect);
            }
            is_lock = jsonObject.optInt("is_lock");
            setTitle(jsonObject.optString("group_name"));
            //分享
            title = jsonObject.optString("title");
            String pic = jsonObject.optString("pic");
            String content = jsonObject.optString("content");
            shareEntity.setTitle(title);
            shareEntity.setImageUrl(pic);
            shareEntity.setText(content);
            shareEntity.setShareUrl(url);
            shareEntity.setWebsiturl(url);
            // getJSONArray throws when "pics" is missing, which jumps to the catch and skips
            // loadUrl, so the page would not load.
            JSONArray pics = jsonObject.getJSONArray("pics");
            picList.clear();
            for (int i = 0; i < pics.length(); i++) {
                // This loop variable shadows the url field, so the field keeps the share address
                // built above.
                String url = pics.optString(i);
                picList.add(url);
            }
            shareEntity.setPicList(picList);
            filesize = jsonObject.optString("filesize");
            filetype = jsonObject.optString("filetype");
            attachmentsCount = jsonObject.optInt("attachmentsCount");
            special = jsonObject.optString("special");
            isFree = jsonObject.optInt("is_free", 0);
            is_vip = jsonObject.optString("is_vip");
            user_isvip = jsonObject.optString("user_isvip");
            user_vip_level = jsonObject.optString("user_vip_level");
            user_voucher = jsonObject.optInt("user_voucher", 0);
            voucher = jsonObject.optInt("voucher", 0);
            // Only a special "2" thread with at least one attachment shows the attachment button;
            // the title width is then narrowed and the search button hidden to make room.
            if (TextUtils.equals("2", special) && attachmentsCount > 0) {
                tvDown.setVisibility(View.VISIBLE);
                tvDown.setText("下载附件");
                tvTitle.setMaxWidth(getTitleMaxWidth());
                llSearchClose.setVisibility(View.GONE);
            } else {
                tvDown.setVisibility(View.GONE);
            }
            eMoney = jsonObject.optInt("Emoney", 0);
            eMoneyIcon = jsonObject.optString("EmoneyIcon");
            // payDirect and isTuku are reduced to booleans from 1 and 3; upgradeEVip and openImage
            // read them.
            payDirect = jsonObject.optInt("paydirect") == 1;
            isTuku = jsonObject.optInt("real_special") == 3;
            voiceMsg = jsonObject.optString("voice");
            // loadUrl overwrites the url field with the paged address, while shareEntity keeps the
            // share address set above.
            loadUrl(mPage, louzhu);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private int getTitleMaxWidth() {
        // Screen width minus twice (60 + 16 + 16) dp; for example a 1080 px wide screen at density
        // 3 gives 1080 - 2 × 276 = 528 px.
        return DensityUtil.getDisplaySize(getContext()).x - DensityUtil.dip2px(getContext(), 60 + 16 + 16) * 2;
    }

    public String getTid() {
        return tid;
    }

    @Override
    public void successCancelFavroite() {
        is_collect = 0;
        iv_collection.setImageResource(R.drawable.ic_collect);
        flushHot();
    }

    @Override
    public void successFavroite() {
        is_collect = 1;
        iv_collection.setImageResource(R.drawable.ic_collect_selected);
        flushHot();
    }

    @Override
    public void successccancelHot() {
        iv_hot.setImageResource(R.drawable.ic_post_hot_grey);
        is_like = 0;
        flushHot();
    }

    @Override
    public void successAddHot() {

        iv_hot.setImageResource(R.drawable.ic_post_hot);
        is_like = 1;
        flushHot();
    }

    @Override
    public void flushHot() {
        webView.loadUrl("javascript:flushHot()");
    }

    @Override
    public void successJoinGroup() {
        is_add = "1";
    }

    @Override
    public void successDeletePost() {
        if ("replymore".equals(TAG)) {
            mPresenter.getThreadForMobile(uid, tid, code_f);
        } else if ("showmore".equals(TAG)) {
            EventBus.getDefault().post(new EventBusMessage<Integer>(261, index));
            mainActivity.navHostFragment.getNavController().navigateUp();
            mainActivity.ll_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void successReview() {
        if (mReviewAlertView != null) {
            mReviewAlertView.dismiss();
        }
        webView.reload();
    }

    @Override
    public void clickLikeSuccess(String pid) {
        webView.loadUrl("javascript:dianZan(\"" + pid + "\")");
    }

    @Override
    public void ratePostSuccess(String remindTip, String isThread) {
        showToast("评帖成功");
        if (TextUtils.equals(remindTip, "4") || TextUtils.equals(remindTip, "5")) {
            if (TextUtils.equals(isThread, "1")) {
                if (index != -1) {
                    Intent intent = new Intent();
                    intent.putExtra("index", index);
                    intent.putExtra("tag", "delete");
                }
                mainActivity.navHostFragment.getNavController().navigateUp();
                return;
            }
        }
        webView.reload();
    }

    @Override
    public void lockThread(boolean isLock) {
        is_lock = isLock ? 1 : 0;
        webView.reload();
    }

    @Override
    public void jsReload(String result) {
        llBottom.setVisibility(View.VISIBLE);
        webView.loadUrl("javascript:changeAppButtons(\"" + result + "\")");
    }

    @Override
    public void returnDownloadList(DownLoadPostFileEntity postFile) {
        if (downloadAvailable()) {
            if (NetworkUtils.isWifi(getActivity()) || Long.parseLong(filesize) < 31457280L) {
                downloadThreadData(postFile);
            } else {
                showDownload30MDialog(postFile);
            }
        }
    }

    /**
     * Non-cancellable confirm dialog: the left button dismisses and starts the download, the right
     * one only dismisses.
     */
    private void showDownload30MDialog(DownLoadPostFileEntity postFile) {
        dialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_new_ok_cancel).setText(R.id.tv_message, "资料大于30兆，下载将产生流量费用\n占用您的手机内存，是否继续下载").setText(R.id.btn_left, "继续下载").setText(R.id.btn_right, "取消").setCancelable(false).setOnClickLisenter(R.id.btn_left, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                downloadThreadData(postFile);
            }
        }).setOnClickLisenter(R.id.btn_right, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Starting a download unlocks commenting on attachment threads by setting promitReply to 1,
     * before any file request is made.
     */
    private void downloadThreadData(DownLoadPostFileEntity filesDatas) {
        promitReply = 1;
        try {
            List<DownLoadPostFileEntity.AttachmentsBean> attachmentsList = filesDatas.getAttachments();
            for (int i = 0; i < attachmentsList.size(); i++) {
                DownLoadPostFileEntity.AttachmentsBean attachmentsBeen = attachmentsList.get(i);
                // The id is the nanosecond clock concatenated with the creation time, and it also
                // names the local file.
                String id = System.nanoTime() + attachmentsBeen.getCreate_time();
                String tag = attachmentsBeen.getTid();
                // The duplicate key is the thread id, plus the attachment id when that is not "0",
                // so attachments of the same thread get different keys.
                if (!"0".equals(attachmentsBeen.getAid())) {
                    tag = attachmentsBeen.getTid() + attachmentsBeen.getAid();
                }
                String fileName = attachmentsBeen.getFilename();
                // An empty file name falls back to the thread title plus the loop index, for
                // example "Plans" and i = 2 give "Plans2", which gives getFileSuffixName something
                // to work with.
                if (TextUtils.isEmpty(fileName)) {
                    fileName = filesDatas.getTitle() + i;
                }
                // Attachments whose key is already recorded are skipped with a toast; the rest are
                // saved under the SD card download folder as id plus the suffix of the file name.
                if (!DownloadManager.getInstance().isalreadyDownload(tag)) {
                    DownloadManager.getInstance().startDownload(
                            attachmentsBeen.getUrl(),
                            id,
                            FileUtils.getSDCardPath() + "/zhulongfiles/downloadfiles/"
                                    + id + FileMimeType.getFileSuffixName(fileName),
                            true,
                            false,
                            null,
                            tag,
                            title, attachmentsBeen.getFilesize());
                } else {
                    Toast.makeText(getContext(), "文件已下载", Toast.LENGTH_SHORT).show();
                }
            }
            // After queuing, one analytics event is sent, the time is stored in lastTime, and the
            // screen navigates to the downloaded-files list; a DbException from the download
            // manager is caught and skips these steps.
            BuriedPointStatistics.get(getContext(), "10068", "资料帖子点击下载量", 1).execute();
            lastTime = System.currentTimeMillis();
            mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_myDataFileFragment);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, with a toast, when there is no network or when filesize is at least the free
     * space SystemUtils reports; equal sizes count as not enough.
     */
    private boolean downloadAvailable() {
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showToast(getString(R.string.net_error));
            return false;
        }
        // 检查文件大小
        if (Long.parseLong(filesize) >= SystemUtils.getAvailableSize()) {
            showToast(-1, "您的手机空间不足");
            return false;
        }
        return true;
    }

    @Override
    public void upgradeVip(String msg) {
        mDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_r_okcancel).setText(R.id.dialog_message, msg).setViewVisible(R.id.dialog_title, true).setText(R.id.dialog_title, "下载提示").setText(R.id.cancel, "取消").setText(R.id.ok, "升级").setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }).setOnClickLisenter(R.id.ok, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_vipPayWayFragment);
                llBottom.setVisibility(View.GONE);
                mDialog.dismiss();
            }
        }).show();
    }

    @Override
    public void upgradeEVip(String msg) {
        View view = getLayoutInflater().inflate(R.layout.dialog_e_vip_auth, null);
        ImageView iv_emoney_icon = (ImageView) view.findViewById(R.id.iv_emoney_icon);
        ZLImageLoader.getInstance().displayImage(getContext(), eMoneyIcon, iv_emoney_icon);

        mDialog = new AlertDialog.Builder(getContext()).setContentView(view).setText(R.id.btn_cancel, "取消").setText(R.id.btn_sure, "立即开通").setOnClickLisenter(R.id.btn_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        }).setOnClickLisenter(R.id.btn_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With paydirect set, the order is created here with upgrade type "8"; otherwise
                // the payment screen opens with the same type, the eMoney price and a year voucher
                // flag.
                if (payDirect) {
                    payByWeiXin("8");
                } else {

                    llBottom.setVisibility(View.GONE);
                    Bundle bundle = new Bundle();
                    bundle.putString("msg", "认证E会员");
                    bundle.putInt("upgrade_type", 8);
                    bundle.putInt("money", eMoney);
                    bundle.putInt("year_voucher", 1);
                    mainActivity.navHostFragment.getNavController().navigate(R.id.eVipPayFragment, bundle);
                }
                mDialog.dismiss();

                BaiduBuriedPoint point = BuriedPointStatistics.get(getContext(), "10058", "E会员认证购买按钮点击量", 1);
                point.addParams("from", "帖子详情页");
                point.execute();
            }
        }).show();
        BaiduBuriedPoint point = BuriedPointStatistics.get(getContext(), "10070", "E会员提示升级弹窗展示次数", 1);
        point.addParams("from", "帖子详情页");
        point.execute();
    }

    @Override
    public void createVipOrderSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            PayReq req = new PayReq();
            req.appId = json.getString("appid");
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.packageValue = json.getString("package");
            req.sign = json.getString("sign");
            req.extData = "app data"; // optional
            // Set before launching the payment so shared payment code can tell which screen
            // started it; a success comes back through initPayEvent as event 209.
            Constants.payFrom = 12;
            alipayOrWeiXinPay.payWeiXinClient(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByWeiXin(String upgrade_type) {
        // An order is created only when the WeChat app is installed and supported; its result
        // reaches createVipOrderSuccess.
        if (alipayOrWeiXinPay.isWXAppInstalledAndSupported()) {
            mPresenter.createPayVipOrder(upgrade_type);
        } else {
            showToast("你的设备没有微信获取微信版本不支持");
        }
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mainActivity = ((MainActivity) getActivity());
        if (mainActivity.tablayout.getVisibility() == View.VISIBLE) {
            mainActivity.tablayout.setVisibility(View.GONE);
        }
        // The bottom bar belongs to the activity: its children are removed and this screen's
        // comment row and page toolbar are added, so whatever was there before is gone.
        llBottom = mainActivity.ll_bottom;
        mainActivity.ll_bottom.setVisibility(View.VISIBLE);
        llBottom.removeAllViews();
        llBottom.setVisibility(View.VISIBLE);
        ll_post_comment = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.post_bottom, null);
        llBottom.addView(ll_post_comment, layoutParams);
        ll_comment = (LinearLayout) ll_post_comment.findViewById(R.id.ll_comment);
        iv_hot = (ImageView) ll_post_comment.findViewById(R.id.iv_hot);
        iv_collection = (ImageView) ll_post_comment.findViewById(R.id.iv_collection);
        iv_share = (ImageView) ll_post_comment.findViewById(R.id.iv_share);
        // The page toolbar reports through mOnclick, so that field must be set before this line;
        // it is, as a field initialiser.
        toolbar = new PostDetailToolbar(getContext(), null, mOnclick);
        toolbar.setVisibility(View.VISIBLE);
        llBottom.addView(toolbar, layoutParams);
        //滚动动画
        animLoading = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_loading);
        // A linear interpolator keeps the loading icon turning at constant speed.
        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动
        animLoading.setInterpolator(lin);

        // The web view must exist before loadData, because the metadata response calls loadUrl on
        // it, and initEvent needs refreshWebView and the inflated bottom views.
        initWebView();
        llSearchClose.setVisibility(fromQA ? View.VISIBLE : View.GONE);
        loadData();
        initEvent();
        initPayEvent();
    }

    private void initPayEvent() {
        // Registers the payment result handler: success posts event 209, which onEventBus turns
        // into user_vip_level "4"; failure shows a toast.
        alipayOrWeiXinPay = new AlipayOrWeiXinPay(getActivity());
        alipayOrWeiXinPay.setIPayResult(new IPayResult() {
            @Override
            public void PaySucceed(String s) {
                EventBusMessage msg = new EventBusMessage();
                msg.setId(209);
                EventBus.getDefault().post(msg);
            }

            @Override
            public void PayFail(String errCode) {
                Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Toolbar callbacks: switching between louzhu 1 and 0 always returns to page 1, and every
     * change ends in loadUrl, which also closes the picker.
     */
    PostDetailToolbar.Onclick mOnclick = new PostDetailToolbar.Onclick() {

        @Override
        public void lookLouzhu() {
            louzhu = 1;
            mPage = 1;
            loadUrl(mPage, louzhu);
        }

        @Override
        public void lookAll() {
            louzhu = 0;
            mPage = 1;
            loadUrl(mPage, louzhu);
        }

        @Override
        public void prePage() {
            if (!ready) return;
            if (mPage > 1) {
                mPage--;
            }
            loadUrl(mPage, louzhu);
            changeEditPageText();
        }

        @Override
        public void nextPage() {
            if (!ready) return;
            if (mPage < maxPage) {
                mPage++;
            }
            loadUrl(mPage, louzhu);
            changeEditPageText();
        }

        @Override
        public void choicePage(int page) {
            if (page > maxPage) {
                mPage = maxPage;
            } else {
                mPage = page;
            }
            loadUrl(mPage, louzhu);
            changeEditPageText();
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser_post;
    }

    @Override
    protected BrowserPostPresenter getPresenter() {
        return new BrowserPostPresenterImpl(getActivity(), getContext(), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_comment:
                if (!finish) {
                    return;
                }
                if (!ApplicationEx.getInstance().isLogin()) {
                    llBottom.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                // On attachment threads (special "2") a reply needs promitReply 1; otherwise a
                // toast asks the user to download first.
                if (TextUtils.equals("2", special) && promitReply != 1) {
                    showToast("您下载后才能发表评论并获得奖励!");
                } else {
                    toReplyPost();
                }
                break;
            case R.id.iv_hot:
                if (!finish) {
                    return;
                }
                if (!ApplicationEx.getInstance().isLogin()) {
                    llBottom.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                doHot();
                break;
            case R.id.iv_collection:
                if (!finish) {
                    return;
                }
                if (!ApplicationEx.getInstance().isLogin()) {
                    llBottom.setVisibility(View.GONE);
                    startActivity(new Intent(getContext(), LoginActivity.class));
                    return;
                }
                dofavroite();
                break;
            case R.id.iv_share:
                if (!finish) {
                    return;
                }
                BuriedPointStatistics.get(getContext(), "10039", "帖子分享点击量", 1).execute();

                if (shareEntity != null) {
                    openBottom();
                }
                break;
            case R.id.tv_back:
                // Going back also hides the shared bottom bar, because it belongs to the activity
                // and would otherwise stay on the previous screen.
                collectResult();
                mainActivity.navHostFragment.getNavController().navigateUp();
                if (mainActivity.ll_bottom != null) {
                    if (mainActivity.ll_bottom.getVisibility() == View.VISIBLE)
                        mainActivity.ll_bottom.setVisibility(View.GONE);
                }
                break;
            case R.id.tv_down:
                // Both storage permissions are checked; if either is missing only a settings
                // dialog appears, and no request is made here.
                if (lacksPermissions(getContext(), permissionsREAD)) {
                    AndPermission.defaultSettingDialog(getActivity()).setTitle("权限申请失败").setMessage("您拒绝了我们必要的存储权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();
                    //没有权限
                } else {
                    //有权限
                    intentToDownload();
                }
                break;
            case R.id.tv_page:
                if (!finish) {
                    return;
                }
                // The page picker opens only when paging is ready; it shows the mask and toolbar
                // and hides the comment row until hidePageView.
                if (!ready) return;
                viewMask.setVisibility(View.VISIBLE);
                toolbar.showToolbar();
                ll_post_comment.setVisibility(View.GONE);
                break;
            case R.id.view_mask:
                hidePageView();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.ll_search_close)
    public void onClickSearch() {
        Navigation.findNavController(mView).navigate(R.id.questionSearchFragment);
    }

    @OnClick(R.id.ll_close)
    public void onClickClose() {
        Navigation.findNavController(mView).navigate(R.id.mainFragment);
    }


    @OnClick({R.id.iv_arrow_top_single, R.id.iv_arrow_top})
    public void onViewClicked(View view) {
        // Both arrow views, the single one and the one in the paging group, scroll the page to the
        // top.
        switch (view.getId()) {
            case R.id.iv_arrow_top:
            case R.id.iv_arrow_top_single:
                scrollToTop();
                break;
        }
    }

    private void changePageBtnVisibility() {
        // Shows the paging arrows when paging is ready and otherwise only the top arrow; threads
        // with five pages or fewer show neither, for example maxPage 3.
        if (ready) {
            showPageBtnState(true, false);
        } else {
            showPageBtnState(false, true);
        }
        if (maxPage <= 5) {
            showPageBtnState(false, false);
        }
    }

    private void showPageBtnState(boolean showPage, boolean showTop) {
        llPageArrow.setVisibility(showPage ? View.VISIBLE : View.GONE);
        ivArrowTop.setVisibility(showTop ? View.VISIBLE : View.GONE);
    }

    private void intentToDownload() {
        // Logged-out users go to login; otherwise the presenter fetches the attachment list, which
        // comes back in returnDownloadList.
        if (!ApplicationEx.getInstance().isLogin()) {
            LogUtil.e("异常2");
            startActivity(new Intent(getContext(), LoginActivity.class));
        } else {
            getDownLoadList();
        }
    }

    /**
     * True as soon as one permission is denied; an empty array gives false.
     */
    public static boolean lacksPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return true;
            }
        }
        return false;
    }

    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

    public void getDownLoadList() {
        mPresenter.getDownLoadList(tid, code_f);
    }

    private void hidePageView() {
        // Hides the mask and picker and brings the comment row back, undoing the tv_page branch of
        // onClick.
        viewMask.setVisibility(View.GONE);
        toolbar.hideToolbar();
        ll_post_comment.setVisibility(View.VISIBLE);
    }

    private void scrollToBottom() {
        // Flings by twice the scaled content height, so the scroll reaches the end even if the
        // fling slows down.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        webView.flingScroll(0, height * 2);
    }

    private void scrollToTop() {
        // Flings upwards by the full scaled content height; getContentHeight is in CSS pixels,
        // hence the multiply by getScale.
        int height = (int) (webView.getContentHeight() * webView.getScale());
        webView.flingScroll(0, -height);
    }

    private void collectResult() {
        if (index != -1) {
            if (is_collect == 0) {
                Intent intent = new Intent();
                intent.putExtra("index", index);
                intent.putExtra("tag", "collect");
            }
        }
    }

    private void toReplyPost() {
        // Locked threads refuse replies; otherwise the reply screen opens with request code 100,
        // and the page is reloaded when result 100 comes back through resultBundle.
        if (is_lock == 1) {
            showToast("该主题不允许回复");
            return;
        }
        System.out.println("----------tid--" + tid);
        startActivityForResult(ReplyPostActivity.newIntent(getContext(), tid), 100);
    }

    public void doHot() {
        // Sends the request that undoes the current state (cancel when liked, add when not); the
        // matching success callback updates is_like and the icon.
        if (is_like == 1) {
            mPresenter.threadCancelHot(uid, tid);
        } else {
            mPresenter.threadAddHot(uid, tid);
        }
    }

    public void dofavroite() {
        // Toggle for favourites in the same way, with is_collect deciding cancel or add.
        if (is_collect == 1) {
            mPresenter.cancelFavroite(uid, tid);
        } else {
            mPresenter.favroite(uid, tid);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
    }

    private class MyWebViewClient extends WebViewClient {
        /**
         * Loads every link in the same view and returns true so nothing else handles it.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);   //使用当前WebView处理跳转
            return true;   //true表示此事件在此处被处理，不需要再广播
        }
    }

    @Override
    public void onPageStarted(WebView view, String s, Bitmap bitmap) {
        // Clearing finish blocks the bottom-bar actions while a page is loading.
        finish = false;
    }

    @Override
    public void onPageFinished(WebView view, String s) {
        // Order matters: the image list is emptied before the image script refills it, and the
        // page count is asked for before the current page; finish is set last, once all scripts
        // are queued.
        reset();
        getMaxPage();
        getCurrentPage();
        //获取图片
        addImageClickListner();
        finish = true;
    }

    private void getCurrentPage() {
        // Reads the hidden input with id "page" and passes it to the bridge as a string; a missing
        // or non-numeric value is caught in page().
        webView.loadUrl("javascript:window.local_obj.page(''+document.getElementById('page').value+'');");
    }

    private void getMaxPage() {
        // Reads the "maxpage" input the same way; the bridge turns it into handler message 3 or 4.
        webView.loadUrl("javascript:window.local_obj.maxpage(''+document.getElementById('maxpage').value+'');");
    }

    private void reset() {
        mBuildCirclePics.clear();
    }

    private void addImageClickListner() {
        // For each img whose grandparent is not a link, registers its source_src with openImage1
        // and sets a tap handler that calls openImage with the parent's tag name and the same
        // source.
        webView.loadUrl("javascript:(function(){var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++)  "
                + "{"
                + "if(objs[i].parentNode && objs[i].parentNode.parentNode && objs[i].parentNode.parentNode.tagName.toLocaleLowerCase()!='a'){"
                + "window.imagelistner.openImage1(objs[i].getAttribute(\"source_src\"));"
                + "objs[i].onclick=function()  "
                + "{"
                + "window.imagelistner.openImage(this.parentNode.nodeName,this.getAttribute(\"source_src\"));"
                + "}"
                + "}"
                + "}"
                + "})()");
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        Logger.i("url:" + url);

        // A redirect to the login page means the session is not valid in the web view; the login
        // screen opens and the web view does not follow.
        if (url.contains("login?redirecturl")) {
            LogUtil.e("web页返回重定向，登入异常");
            startActivity(new Intent(getContext(), LoginActivity.class));
            llBottom.setVisibility(View.GONE);
            return true;
        }

        //小组地址重写，只拦截addtopic
        if (Pattern.compile("(http|https):\\/\\/bbs.forum.example\\/[\\d]+_group_[\\d]\\/*?").matcher(url).find() && url.contains("addtopic")) {
            // The group id is the text between "_group_" and the next slash, for example
            // ".../12_group_345/addtopic" gives "345".
            String gid = url.split("_group_")[1].split("/")[0];
            BaiduBuriedPoint point = BuriedPointStatistics.get(getContext(), "10030", "小组主页浏览量", 1);
            point.addParams("from", "帖子详情页");
            point.execute();
            llBottom.setVisibility(View.GONE);
            mainActivity.navHostFragment.getNavController().navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(gid));
            return true;
        }
        if (url.matches("(http|https)://shortlink.example($|.*)") || (url.matches("(http|https)://(m.)?([a-z0-9]+).forum.example($|.*|/?.*)")) || url.contains("zlw://") || url.indexOf("tel:") == 0) {
            // In-page actions are tried first; only when none of them matches does routing
            // continue here.
            if (shouldOverrideUrlByNew(url)) {
                return true;
            }
            //跳转 会员主页
            if (url.startsWith("zlw://member")) {
                // The uid is everything after a fixed character offset of the member link.
                String uid = url.substring(17);
                llBottom.setVisibility(View.GONE);

                mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_personalHomePageFragment, PersonalHomePageFragment.newIntent(getContext(), uid));
                return true;
            }
            if (url.startsWith("zlw://group")) {
                // Group links carry the id in their query, read with urlParser, and the same
                // analytics event as the add-topic branch is sent.
                String gid = UrlUtils.urlParser(url).get("gid");

                BaiduBuriedPoint point = BuriedPointStatistics.get(getContext(), "10030", "小组主页浏览量", 1);
                point.addParams("from", "帖子详情页");
                point.execute();
                llBottom.setVisibility(View.GONE);
                mainActivity.navHostFragment.getNavController().navigate(R.id.groupDetailFragment, GroupDetailFragment.newIntent(gid));
                return true;
            }

            try {
                // The first matching link only records its tid parameter as the router's last
                // parameter and then falls through to the checks below; later links are routed,
                // and any exception also ends the first-link state.
                if (!isFirst) {
                    // Post index links stay in this web view with an explicit load.
                    if (url.matches("(http|https)://bbs.forum.example/post/index\\?.*")) {
                        webView.loadUrl(url);
                        return true;
                    }
                    return dranemexUrlRegex.doUrlType(url);
                } else {
                    DranemexUrlAttr dranemexUrlAttr = dranemexUrlRegex.getUrlType(url);
                    String param = dranemexUrlRegex.backUrlParam(dranemexUrlAttr, "tid", url);
                    dranemexUrlRegex.setLastParam(param);
                    isFirst = false;
                }

            } catch (Exception e) {
                isFirst = false;
                e.printStackTrace();
            }
        }

        // Pages of this thread (bbs address containing tid) return false so the web view loads
        // them; everything else goes to the router, and an exception there returns false.
        if (url.contains(HttpUrlUtil.getInstance().adapt(getString(R.string.bbs_url))) && url.contains(tid)) {
            return false;
        } else {
            try {
                return dranemexUrlRegex.doUrlType(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    private boolean shouldOverrideUrlByNew(String url) {
        Map<String, String> map = UrlUtils.urlParser(url);
        if (url.startsWith("zlw://dianzan")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            mPresenter.clickLike(map.get("pid"), map.get("type"));
        } else if (url.startsWith("zlw://addcomment")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            // Commenting is refused when judgement shows its join-group dialog or when the thread
            // is locked.
            if (judgement("组长设置了不允许陌生网友点评，请您先加入小组")) {
                return true;
            }
            if (is_lock == 1) {
                showToast("该主题不允许回复");
                return true;
            }
            Map<String, String> params1 = UrlUtils.urlParser(url);
            showReviewAlertView(params1.get("pid"), params1.get("username"));
        } else if (url.startsWith("zlw://comment")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            // Shows the rating sheet with the eight star and penalty options; the chosen position
            // becomes a rate code in showPopupCommon.
            showPopupCommon(getCommentText(), map);
        } else if (url.startsWith("zlw://addreport")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            llBottom.setVisibility(View.GONE);
            mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_reportPostFragment, ReportPostFragment.newIntent(getContext(), map.get("pid")));

        } else if (url.startsWith("zlw://editpost")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            llBottom.setVisibility(View.GONE);
            // Editing a reply uses request code 100, so the page reloads on return; editing the
            // thread uses request 1, which also reloads.
            startActivityForResult(ReplyPostActivity.editReply(getContext(), map.get("pid")), 100);
        } else if (url.startsWith("zlw://editthread")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            llBottom.setVisibility(View.GONE);
            startActivityForResult(PublishPostActivity.newIntent(getContext(), tid), 1);
        } else if (url.startsWith("zlw://newshowmore")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                llBottom.setVisibility(View.GONE);
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            String button = map.get("button");
            if (!TextUtils.isEmpty(button)) {
                // The page sends the allowed moderation labels as one comma-separated "button"
                // value; nothing is shown when it is empty.
                String[] btArr = button.split(",");
                showPopupMore(btArr, map);
            }
        } else if (url.startsWith("zlw://addattention")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            Map<String, String> followParams = UrlUtils.urlParser(url);
            String followUid = followParams.get("uid");
            // Follow toggle: isidol "0" sends 1 (follow) and any other number sends 0; a missing
            // or non-numeric value throws NumberFormatException.
            int isIdol = Integer.parseInt(followParams.get("isidol"));
            mPresenter.doFollow(followUid, isIdol == 0 ? 1 : 0);
        } else if (url.startsWith("zlw://deleteCommit")) {
            if (!ApplicationEx.getInstance().isLogin()) {
                startActivity(new Intent(getContext(), LoginActivity.class));
                return true;
            }
            // Reply deletion goes through the shared confirm dialog tagged "replymore", so
            // successDeletePost fetches the thread again.
            showDeleteDialog(uid, username, map.get("pid"), "replymore");
        } else {
            return false;
        }
        return true;

    }

    private void showReviewAlertView(final String pid, final String toUserName) {
        // initReviewView must run first: the following steps use the edit box, voice views and
        // send button it looks up from the new dialog.
        initReviewView(pid, toUserName);
        initXunfeiManager();
        initXunfeiView();
        initReviewEvent();
        // The send button starts disabled and grey; the text watcher enables it as soon as the box
        // has text.
        changeTextState(false, tvSend);
        mReviewAlertView.getWindow().setSoftInputMode(WindowManager.LayoutParams
                .SOFT_INPUT_STATE_VISIBLE);
        //自动弹出键盘
        InputMethodManager inputMethodManager = ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Toggles the keyboard open so the user can type at once; the window's soft input mode
        // above asks for the same.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

    }

    private void initReviewEvent() {
        // The voice button and the face button each switch between their panel and the keyboard,
        // and tapping the edit box always returns to the keyboard.
        ivVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (xfvvView.getVisibility() == View.VISIBLE) {
                    showSoftInputView();
                } else {
                    showXFVoiceLayout();
                }
            }
        });
        mReviewAlertView.getView(R.id.face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!faceLayout.isShown()) {
                    showEmotionsLayout();
                } else {
                    showSoftInputView();
                }
            }
        });
        mReviewEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked here, so whitespace enables the button; the send handler
                // rejects blank text.
                boolean inputNotEmpty = s.length() > 0;
                changeTextState(inputNotEmpty, tvSend);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mReviewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSoftInputView();
            }
        });
    }


    private void initReviewView(final String pid, String toUserName) {
        // Builds a full-width comment dialog from the bottom; tapping the translucent area
        // dismisses it, and a successful send closes it in successReview.
        mReviewAlertView = new AlertDialog.Builder(getContext()).setContentView(R.layout.reply_post_dialog_layout).setFullWidth().setFromBottom(true).setOnClickLisenter(R.id.tv_send, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Comments over 140 characters are refused, for example 141 gets the limit toast;
                // empty or whitespace-only text is refused next.
                if (mReviewEdit.getText().toString().length() > 140) {
                    showToast("内容超出字数限制");
                    return;
                }
                if (TextUtils.isEmpty(mReviewEdit.getText().toString().trim())) {
                    showToast("输入内容不能为空");
                    return;
                }
                mPresenter.review(
                        pid,
                        mReviewEdit.getText().toString());
            }
        }).setOnClickLisenter(R.id.translate_view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mReviewAlertView.dismiss();
            }
        }).show();
        mReviewEdit = (EditText) mReviewAlertView.getView(R.id.et_content);
        flEmotionsLayout = (FrameLayout) mReviewAlertView.getView(R.id.fl_emotions_container);
        xfvvView = (XunFeiVideoView) mReviewAlertView.getView(R.id.xfvv_view);

        ivVoice = (ImageView) mReviewAlertView.getView(R.id.video);
        xfVoice = (ImageXunFeiVoiceView) mReviewAlertView.getView(R.id.iv_voice);

        tvSend = (RoundTextView) mReviewAlertView.getView(R.id.tv_send);

        // The emoji panel writes into the same edit box, and starts hidden.
        faceLayout = new ZLEmotionsView(getContext(), mReviewEdit);
        flEmotionsLayout.addView(faceLayout);
        faceLayout.setVisibility(View.GONE);
    }

    private void showEmotionsLayout() {
        // The keyboard is asked to hide first, and the emoji panel appears 100 ms later rather
        // than at once.
        hideSoftInput(mReviewEdit);
        xfvvView.setVisibility(View.GONE);
        faceLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                faceLayout.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void showXFVoiceLayout() {
        // Same pattern for the voice panel: hide keyboard and emoji panel, then show the voice
        // panel after 100 ms.
        hideSoftInput(mReviewEdit);
        faceLayout.setVisibility(View.GONE);
        xfvvView.postDelayed(new Runnable() {
            @Override
            public void run() {
                xfvvView.setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private void showSoftInputView() {
        // Hides both panels before asking for the keyboard, so only one input surface is shown.
        faceLayout.setVisibility(View.GONE);
        xfvvView.setVisibility(View.GONE);
        inputMethodManager.showSoftInput(mReviewEdit, 0);
    }

    //语音及键盘
    public void initXunfeiManager() {
        // Recognised speech is inserted at the edit box's cursor rather than appended, keeping
        // text already typed.
        xunFeiManager = XunFeiManager.getInstance(getContext());
        xunFeiManager.setCallBack(new XunFeiManager.OnCallBack() {
            @Override
            public void commetWord(String voiceResult) {
                int start = mReviewEdit.getSelectionStart();
                Editable editable = mReviewEdit.getText();
                editable.insert(start, voiceResult);
            }
        });
    }

    public void initXunfeiView() {

        // The voice panel and the hold-to-talk indicator share the same manager instance.
        xfvvView.setManager(xunFeiManager);
        xfVoice.setManager(xunFeiManager);
        ivVoice.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                xfVoice.setVisibility(View.VISIBLE);
                return true;
            }
        });
        ivVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Release hides the indicator; press requests audio recording permission under
                // request code 110, whose outcome reaches videoY or videoN.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    xfVoice.setVisibility(View.INVISIBLE);
                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    AndPermission.with(BrowserPostFragment.this).requestCode(110).permission(
                            Manifest.permission.RECORD_AUDIO
                    ).callback(BrowserPostFragment.this).start();
                }
                // Returning false leaves the touch to the view, so the long-press listener still
                // fires and shows the indicator.
                return false;
            }
        });
    }

    @PermissionYes(110)
    public void videoY(List<String> grantPermissions) {

    }

    @PermissionNo(110)
    public void videoN(List<String> deniedPermissions) {
        AndPermission.defaultSettingDialog(this, 400).setTitle("权限申请失败").setMessage("您拒绝了我们必要的录音权限，如果您需要使用该功能请在设置中授权！").setPositiveButton("好，去设置").show();

    }

    private void changeTextState(boolean state, RoundTextView textView) {
        // Enabled sends get a red background and disabled ones grey; the text stays white in both
        // states.
        textView.setEnabled(state);
        if (state) {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.red));
        } else {
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            textView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray999));
        }
    }

    private void showDeleteDialog(final String curUid, final String fUid, final String pid, final String deleteTag) {
        // The second argument receives a username from the callers; on confirm, TAG records the
        // origin before the delete request, so successDeletePost knows which follow-up to run.
        mDialog = new AlertDialog.Builder(getContext()).setContentView(R.layout.dialog_r_okcancel).setText(R.id.dialog_message, "删除后将无法恢复，确定要删除?").setViewVisible(R.id.dialog_title, false).setOnClickLisenter(R.id.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        }).setOnClickLisenter(R.id.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TAG = deleteTag;
                mPresenter.deletePost(curUid, fUid, pid);
                mDialog.dismiss();
            }
        }).show();
    }


    private String[] getCommentText() {
        // Eight options, top to bottom, in the same order as the positions mapped in
        // showPopupCommon; the font tags grey out the reward notes.
        return new String[]{"七星 <font color = '#999999'>(奖励2000币、3信誉分)</font>",
                "六星 <font color = '#999999'>(奖励1000币、3信誉分)</font>",
                "五星 <font color = '#999999'>(奖励500币、3信誉分)</font>",
                "四星 <font color = '#999999'>(奖励300币、1信誉分)</font>",
                "三星 <font color = '#999999'>(奖励100币)</font>",
                "二星 <font color = '#999999'>(保留)</font>",
                "灌水 <font color = '#999999'>(删除，无处罚)</font>", "违规 <font color = '#999999'>(删除，扣除1信誉分)</font>"};
    }

    private void showPopupCommon(String[] op, final Map<String, String> map) {
        mAlertView = new AlertView.Builder().setContext(getContext()).setCancelText(getString(R.string.cancel))
                .setOthers(op).setStyle(AlertView.Style.ActionSheet)
                .setItemLayoutId(R.layout.item_alert_left_alignment)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Position -1 is the cancel button and sends nothing.
                        if (position == -1) {
                            return;
                        }
                        String rate;
                        // Positions map to server rate codes, for example position 0 sends "17"
                        // and position 7 sends "5".
                        switch (position) {
                            case 0:
                                rate = "17";
                                break;
                            case 1:
                                rate = "16";
                                break;
                            case 2:
                                rate = "15";
                                break;
                            case 3:
                                rate = "14";
                                break;
                            case 4:
                                rate = "13";
                                break;
                            case 5:
                                rate = "3";
                                break;
                            case 6:
                                rate = "4";
                                break;
                            case 7:
                                rate = "5";
                                break;
                            default:
                                rate = "";
                                break;
                        }
                        mPresenter.ratePost(map.get("pid"), rate, map.get("isThread"));
                    }
                }).build();
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    private void showPopupMore(final String[] op, final Map<String, String> map) {
        // Labels from the page are matched by their exact text (edit, move, add or remove
        // highlight, pin or unpin, lock or unlock, delete); unknown labels leave type at -1 and
        // nothing happens.
        mAlertView = new AlertView(null, null, getString(R.string.cancel), null, op,
                getContext(), AlertView.Style.ActionSheet, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                int type = -1;
                if (position == -1) {
                    return;
                }
                switch (op[position]) {
                    case "编辑":
                        type = 0;
                        break;
                    case "移帖":
                        type = 1;
                        break;
                    case "加精":
                        type = 2;
                        break;
                    case "取消加精":
                        type = 3;
                        break;
                    case "置顶":
                        type = 4;
                        break;
                    case "取消置顶":
                        type = 5;
                        break;
                    case "锁帖":
                        type = 6;
                        break;
                    case "取消锁帖":
                        type = 7;
                        break;
                    case "删除":
                        type = 8;
                        break;
                }
                switch (type) {
                    case 0:
                        // Edit and move hide the shared bar before leaving; move passes
                        // RESULT_CODE_MOVE_POST so onResume fetches the metadata again on return.
                        llBottom.setVisibility(View.GONE);
                        //编辑帖子
                        startActivityForResult(PublishPostActivity.newIntent(getContext(), tid), 1);
                        break;
                    case 1:
                        llBottom.setVisibility(View.GONE);
                        //跳转移帖
                        Bundle bundle = MovePostFragment.newIntent(getContext(), tid, gid);
                        bundle.putInt("result", RESULT_CODE_MOVE_POST);
                        mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_movePostFragment, bundle);
                        break;
                    case 2:
                        //加精
                        mPresenter.addEssenceOperation(tid, "");
                        break;
                    case 3:
                        mPresenter.essenceOperation(tid, "");
                        break;
                    case 4:
                        //置顶
                        String code = map.get("top");
                        llBottom.setVisibility(View.GONE);
                        Bundle mBundle = PostAddTopFragment.newIntent(getContext(), tid, code);
                        mBundle.putInt("result", RESULT_CODE_JS_REFRESH);
                        mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_postAddTopFragment, mBundle);
                        break;
                    case 5:
                        mPresenter.cancelTop(tid);
                        break;
                    case 6:
                        mPresenter.lockThread(true, tid, "");
                        break;
                    case 7:
                        mPresenter.lockThread(false, tid, "");
                        break;
                    case 8:
                        // Deleting the thread uses the "showmore" tag, so success reports the list
                        // index and leaves the screen.
                        showDeleteDialog(uid, map.get("username"), map.get("pid"), "showmore");
                        break;

                }
            }
        });
        mAlertView.setCancelable(true);
        mAlertView.show();
    }

    @Override
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public boolean judgement(String message) {
        // Blocks the action only when the user is not a member and is_strangeradd is "0"; returns
        // true when the join dialog was shown.
        if ("0".equals(is_add) && "0".equals(is_strangeradd)) {
            dialog = DialogUtil.alertButtonDialog(getContext(), null, message, new String[]{"继续浏览", "加入小组"}, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Private groups ("1" or "2") open the application page; open groups are
                    // joined directly, and success sets is_add to "1".
                    if ("1".equals(priStr) || "2".equals(priStr)) {
                        //跳转去申请页面
                        Bundle bundle = new Bundle();
                        bundle.putString("gid", gid);
                        bundle.putString("group_name", group_name);
                        mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_applyAddGroupFragment, bundle);
                    } else {
                        //发送请求，加入小组
                        mPresenter.joinGroup(uid, gid, group_name);
                    }
                    dialog.dismiss();
                }
            });
            return true;
        }
        return false;
    }

    public void openBottom() {
        // Opens the share sheet with shareEntity; success and failure only show toasts, and cancel
        // does nothing.
        BroShareDialog.create(getContext(), shareEntity, new BroShareDialog.OnShareListener() {
            @Override
            public void onComplete(String platform) {
                showToast(1, "分享成功");
            }

            @Override
            public void onError(String platform, Throwable error) {
                showToast(-1, "分享失败");
                Log.i("为啥", "onError: " + error.getMessage());
            }

            @Override
            public void onCancel() {
            }
        }).show();

    }

    /**
     * Methods called by page scripts; UI and navigation work goes through handler so it runs on
     * the handler's thread.
     */
    class JavaScriptinterface {
        @JavascriptInterface
        public void floorInfo(String floor) {
            // Finds the first number followed by the floor marker and converts it at 10 floors per
            // page: floor 30 gives page 3, floor 25 gives 2 + 1 = 3.
            Matcher matcher = Pattern.compile("\\d+楼").matcher(floor);
            if (matcher.find()) {
                Integer floorNum = Integer.valueOf(matcher.group().replace("楼", ""));
                //每页10楼，换算成页码
                updatepage("" + (floorNum.intValue() % 10 == 0 ? floorNum.intValue() / 10 : floorNum.intValue() / 10 + 1));
            }
        }

        @JavascriptInterface
        public void updatepage(String page) {
            // A non-numeric page throws here, since this method has no catch; on success message 3
            // marks paging ready.
            mPage = Integer.parseInt(page);
            handler.sendEmptyMessage(3);
        }

        @JavascriptInterface
        public void maxpage(String page) {
            try {
                // In the unfiltered view a single page sends message 4 to disable paging; in the
                // louzhu view any count sends message 3. Bad numbers are ignored.
                if (louzhu == 0) {
                    maxPage = Integer.valueOf(page);
                    if (maxPage > 1) {
                        handler.sendEmptyMessage(3);
                    } else {
                        handler.sendEmptyMessage(4);
                    }
                } else {
                    maxPage = Integer.valueOf(page);
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void page(String page) {
            try {
                // Updates the current page without notifying the handler; an invalid value keeps
                // the old page.
                mPage = Integer.parseInt(page);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void openImage1(String img) {
            // Called once for each qualifying image during the page-finish script, building the
            // gallery in page order; empty sources are skipped.
            if (!TextUtils.isEmpty(img)) {
                BuildCirclePic pic = new BuildCirclePic();
                pic.setOriginal(img);
                mBuildCirclePics.add(pic);
            }
        }

        @JavascriptInterface
        public void openImage(String parentName, String img) {
            try {
                // Nothing opens until the gallery list has entries; taps on images inside a link
                // are ignored.
                if (mBuildCirclePics == null || mBuildCirclePics.size() < 1) {
                    return;
                }
                //父节点是a标签时不打开大图
                if ((TextUtils.isEmpty(parentName) || !parentName.equalsIgnoreCase("A")) && !TextUtils.isEmpty(img)) {
                    // The index of the first image with the same source is used, and 0 when none
                    // matches.
                    int position = 0;
                    for (int i = 0; i < mBuildCirclePics.size(); i++) {
                        if (mBuildCirclePics.get(i).getOriginal().equals(img)) {
                            position = i;
                            break;
                        }
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("image_urls", mBuildCirclePics);
                    bundle.putInt("image_index", position);
                    bundle.putString("voice_msg", voiceMsg);
                    bundle.putBoolean("is_tuku", isTuku);
                    // Navigation to the photo viewer is posted to the handler rather than called
                    // directly from the script call.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            mainActivity.navHostFragment.getNavController().navigate(R.id.action_browserPostFragment_to_photoViewFragment, bundle);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
