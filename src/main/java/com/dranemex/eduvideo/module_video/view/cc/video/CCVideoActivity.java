/*
 * Plays one lesson video, either streamed from the online video service through CCVideoView or
 * from a downloaded file, with an intro page and a Q&A page below the player. initData reads the
 * OpenParamsBean from the intent and takes one of two paths. On the cached path it goes to
 * landscape and runs the permission check, then onNext and onNextPlay. On the online path it
 * requests the video info, and the loadingOk observer runs initLessonData, then
 * playVideoWithParams, then playVideo, which uses a completed download before playOnlineVideo. A
 * single-thread scheduler reports watch progress every 30 seconds. Its reply can pause playback
 * and open a check dialog, whose confirmation shows a timed coin reward. currentPart, wk_id,
 * lesson_id and mCCVideoView are shared across these steps, and destroyVideoView clears the player
 * before each new part.
 */
package com.dranemex.eduvideo.module_video.view.cc.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.utils.MyAnimationDrawable;
import com.dranemex.eduvideo.common.utils.ShareUtil;
import com.dranemex.eduvideo.common.utils.SpanUtils;
import com.dranemex.eduvideo.common.utils.VideoCacheUtil;
import com.dranemex.eduvideo.common.views.BaseBottomSheetDialog;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.VideoActivityMiediaPlayBinding;
import com.dranemex.eduvideo.databinding.VideoFragmentJianJieBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.module_video.view.cc.video.adapter.VideoQaAdapter;
import com.dranemex.eduvideo.module_video.view.cc.view.CCVideoView;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.VideoParams;
import com.dranemex.eduvideo.service.IMediaPlayActionListener;
import com.dranemex.eduvideo.common.utils.AESUtils;
import com.dranemex.eduvideo.utils.VideoLayoutParams;
import com.dranemex.eduvideo.module_video.view.post.PostActivity;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;
import com.dranemex.eduvideo.network.bean.video.PlayVideoInfo;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 播放视频
 */
public class CCVideoActivity extends BaseActivity<VideoActivityMiediaPlayBinding, CCVideoViewModel> {
    /**
     * Shows the intro HTML (video_desc) from the page data; it is only inflated on the online
     * path, in initViewPager.
     */
    private WebView webview;
    /**
     * The current player view. It is replaced for every part and is null between destroyVideoView
     * and the next builder call, which is why most callers check it first.
     */
    private CCVideoView mCCVideoView;
    private boolean isMyCacheVideoIn = false;            //是否为课程缓存进来
    private VideoParams videoParams;
    /**
     * Set by the hasNotNextVideo observer and copied into each newly built CCVideoView so its
     * no-next state survives a player rebuild.
     */
    private boolean isNoNextVideo = false;                //是否为当前视频无下一节视频
    private BaseBottomSheetDialog mBottomDialog;
    private View mDialogView;
    /**
     * Consumed once by initRecyclerViewData, which scrolls to the newest answer and clears it.
     */
    private boolean isRestart;                  //是否是onRestart()方法回调，答疑专用刷新
    /**
     * The Q&A item whose reply button was tapped; its lesson, section and id feed the reply
     * request, and the send button does nothing while it is null.
     */
    private VideoQaListBean.ResultBean.AListBean mSavaQaIndexBean;
    private EditText mEdiVideQaContent;
    private TextView mTvVideoQaSend;
    /**
     * False while waiting for all-files access on Android 11 and later; onNextPlay builds the
     * local player only when it is true.
     */
    private boolean hasPermission = true;
    private AlertDialog mTipDialog;
    /**
     * The part given to the latest permission prompt, kept so that declining can stream it
     * instead.
     */
    private VideoParams mPendingPart;
    /**
     * ViewPager pages in tab order: index 0 is the intro page and index 1 is the Q&A page,
     * matching the title array in initViewPager.
     */
    private List<View> mListView = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private VideoQaAdapter mVideoQaAdapter;
    private View mViewGoPost;
    private View mViewJianJie;
    private View mViewSendQa;
    private View mVideoQaEmptyView;
    /**
     * Taken from the url's query, then overwritten by onNext and by local next-part switching; the
     * watch report and the reward request both read it.
     */
    private String wk_id;
    private String lesson_id;
    private Map<String, String> params;
    /**
     * Completed downloads of this lesson, sorted by serial number in doSortData; local next-part
     * switching walks this order.
     */
    private List<CCVideoDownFileBean> mLessonAllVideoList;
    private MaterialDialog mListenerDialog;
    /**
     * Seconds of playing time counted in 30-second ticks, sent as "progress"; it goes back to 0
     * when the user moves to the next part or playback completes.
     */
    private int mFzbTime = 0;
    /**
     * Becomes false when the user confirms the check dialog with its box ticked, which stops
     * further reports; it is set back to true on next part or completion.
     */
    private boolean isShowFzbDialog = true;
    /**
     * Created by initWatchListener, shut down while the check dialog is up and in onDestroy; a
     * shut-down executor cannot be reused, so each restart makes a new one.
     */
    ScheduledExecutorService mTimerPool;
    /**
     * True once playback has ended and false again after a local next part starts; it decides
     * whether having no next part closes the screen.
     */
    private boolean onIsCompletion = false;
    private MyAnimationDrawable myAnimationDrawable;
    private Timer signAnimTimer;
    private TimerTask signAnimTimerTask;
    private Timer signTextTimer;
    private TimerTask signTextTimerTask;
    AlertDialog signDialog;
    private ImageView ivSignDialogBg;
    private TextView tvSignEarnCoin;
    /**
     * Reward amount parsed from the server reply; the coin text counts up from 0 to this value.
     */
    int signEarnCoin;
    private int signCoinPlus;

    /**
     * Starts the screen with FLAG_ACTIVITY_NEW_TASK so a non-Activity context can launch it; the
     * bean goes under "params", which initData reads back. A null bean adds no extra.
     */
    public static void open(Context context, OpenParamsBean data) {
        Intent intent = new Intent(context, CCVideoActivity.class);
        if (data != null) {
            intent.putExtra("params", data);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.video_activity_miedia_play;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    /**
     * The factory is given a new CCViewModel each time the view model is created.
     */
    @Override
    public CCVideoViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new CCViewModel());
        return new ViewModelProvider(this, factory).get(CCVideoViewModel.class);
    }

    /**
     * Parameters from the intent, shared with the view model. isLocalPlay() selects the cached or
     * online path, and local next-part switching rewrites its wk_id.
     */
    OpenParamsBean mData;

    /**
     * Entries without a serial number get one from their sort fields: chapter "3" and courseware
     * "2" give "3.2", and chapter alone gives "3". The list is then sorted ascending with
     * compareVersion. An entry whose serial number stays null makes split throw inside the
     * comparator; that exception is caught and reported, and playback goes on with the list as it
     * stands.
     */
    private void doSortData() {
        try {
            long startTime = System.currentTimeMillis();
            for (int i = 0; i < mLessonAllVideoList.size(); i++) {
                if (TextUtils.isEmpty(mLessonAllVideoList.get(i).getSerial_number())) {
                    if (!TextUtils.isEmpty(mLessonAllVideoList.get(i).getChapter_sortX())) {
                        if (!TextUtils.isEmpty(mLessonAllVideoList.get(i).getCourseware_sortX())) {
                            mLessonAllVideoList.get(i).setSerial_number(mLessonAllVideoList.get(i).getChapter_sortX() + "." + mLessonAllVideoList.get(i).getCourseware_sortX());
                        } else {
                            mLessonAllVideoList.get(i).setSerial_number(mLessonAllVideoList.get(i).getChapter_sortX());
                        }
                    }
                }
            }
            Collections.sort(mLessonAllVideoList,
                    (o1, o2) -> compareVersion(o1.getSerial_number(), o2.getSerial_number()));
            Logger.v("排序耗时:" + (System.currentTimeMillis() - startTime) + "ms");
        } catch (Exception e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new Throwable("缓存视频：" + e));
        }
    }

    /**
     * Compares dot-separated segments from the left. A shorter segment sorts first, so "9" comes
     * before "10" without parsing; segments of equal length compare as text. If all shared
     * segments match, the one with fewer segments comes first. Example: "2.10" against "2.9"
     * matches at segment 0, then lengths 2 and 1 give +1, so "2.10" sorts after "2.9"; "3" against
     * "3.1" gives 1 - 2 = -1. A leading zero counts toward length, so "02" sorts after "3".
     */
    public static int compareVersion(String version1, String version2) {
        String[] v1 = version1.split("\\.");
        String[] v2 = version2.split("\\.");
        int len = Math.min(v1.length, v2.length);
        int diff = 0;
        for (int i = 0; i < len; i++) {
            diff = v1[i].length() - v2[i].length();
            if (diff != 0) {
                break;
            }
            diff = v1[i].compareTo(v2[i]);
            if (diff != 0) {
                break;
            }
        }
        return diff != 0 ? diff : v1.length - v2.length;
    }

    @Override
    protected void onPause() {
        if (mCCVideoView != null) {
            if (mCCVideoView.player != null) {
                mCCVideoView.player.pause();
            }
        }
        super.onPause();
    }

    /**
     * Restarts the player whenever one exists, whatever its state was before onPause; onRestart
     * starts it again only when isStatus is set.
     */
    @Override
    protected void onResume() {
        if (mCCVideoView != null) {
            if (mCCVideoView.player != null) {
                mCCVideoView.player.start();
            }
        }
        super.onResume();
    }

    @Override
    public void initData() {
        // Sizes the video container before any player is added to it.
        initPlayViewGroup();
        viewModel.setLoadSir(binding.loadSir);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                mData = (OpenParamsBean) bundle.getSerializable("params");
                viewModel.mData = mData;
                if (mData != null) {
                    isMyCacheVideoIn = mData.isLocalPlay();
                    // The sorted cached list is loaded on both paths, because a cached session may
                    // later switch to the next downloaded part.
                    mLessonAllVideoList = VideoCacheUtil.selectAllCompleteByLessonId(mData.getLesson_id());
                    if (mLessonAllVideoList != null && mLessonAllVideoList.size() > 0) {
                        doSortData();
                    }
                    if (!TextUtils.isEmpty(mData.getUrl())) {
                        // The url's query yields wk_id and lesson_id. When the url is empty but
                        // both ids are present, a "?lesson_id=..&wk_id=.." url is built instead,
                        // and the two fields stay unset until onNext fills them from the download
                        // record.
                        params = SplitUrlParamUtil.urlSplit(mData.getUrl());
                        if (params != null) {
                            wk_id = params.get("wk_id");
                            lesson_id = params.get("lesson_id");
                        }
                    } else {
                        if (TextUtils.isEmpty(mData.getUrl()) && !TextUtils.isEmpty(mData.getWk_id()) && !TextUtils.isEmpty(mData.getLesson_id())) {
                            mData.setUrl("?lesson_id=" + mData.getLesson_id() + "&wk_id=" + mData.getWk_id());
                        }
                    }
                }
            }
        }
        // Cached path: ask for the video info with the local flag, force fullscreen landscape,
        // then run the permission check so onNext can build the player from the download.
        // initLocalPlay follows, and the content is shown 200 ms later.
        if (mData != null && mData.isLocalPlay()) {
            //我的缓存播放
            viewModel.getPlayVideoInfo(mData.getUrl(), true);
            ScreenUtils.setFullScreen(this);
            ScreenUtils.setLandscape(this);
            initCCVideoLocalView();
            initLocalPlay();
            ThreadUtils.runOnUiThreadDelayed(() -> viewModel.showContent(), 200);
        } else {
            //请求网络视频信息
            viewModel.getPlayVideoInfo(mData.getUrl(), false);
            initViewPager();
            initListener();
        }
        // The watch timer starts on both paths; the sign dialog is built once here and shown only
        // after a reward arrives.
        initWatchListener();
        initSignDialog(LayoutInflater.from(this).inflate(R.layout.item_sign_dialog_layout_fzb, null, false));
    }

    private void initWatchListener() {
        // Runs every 30 seconds, first after 30, on a background thread. A tick does nothing while
        // the check dialog is showing, and it counts only while the player is playing and reports
        // are enabled. The 30 seconds are added before the id check, so time still accumulates
        // while the ids are empty, although nothing is sent. After three playing ticks "progress"
        // is "90". "watch_progress" is the position in whole seconds, so 125400 ms becomes "125".
        mTimerPool = Executors.newSingleThreadScheduledExecutor();
        mTimerPool.scheduleAtFixedRate(() -> {
            if (mListenerDialog == null || !mListenerDialog.isShowing()) {
                if (mCCVideoView != null && (mCCVideoView.player.isPlaying() && isShowFzbDialog)) {
                    mFzbTime += 30;
                    // Exceptions are caught and reported inside the tick, because an exception
                    // escaping a scheduleAtFixedRate task cancels all later runs.
                    try {
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "1");
                        if (TextUtils.isEmpty(lesson_id) || TextUtils.isEmpty(wk_id)) {
                            return;
                        }
                        map.put("lesson_id", lesson_id);
                        map.put("wk_id", wk_id);
                        map.put("times", mCCVideoView.nowSpeed + "");
                        map.put("watch_progress", mCCVideoView.player.getCurrentPosition() / 1000 + "");
                        map.put("progress", mFzbTime + "");
                        viewModel.watchVideoListener(map, new OkHttpCallBack<LiveListenerDialogBean>() {
                            @Override
                            public void onSuccess(LiveListenerDialogBean data) {
                                if (data != null) {
                                    if (data.getResult() != null) {
                                        // Only an is_pop of "1" opens the check dialog; any other
                                        // reply or a failed request leaves playback running.
                                        if ("1".equals(data.getResult().getIs_pop())) {
                                            initListenerDialog(data.getResult());
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFail(int code, String msg) {
                            }
                        });
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        Logger.v(e.getMessage() + "计时器错误");
                    }
                } else {
                    if (!isShowFzbDialog) {
                        Logger.v("已勾选不弹防作弊弹窗");
                    } else {
                        Logger.v("视频暂停中停止上报");
                    }
                }
            }
        }, 30, 30, TimeUnit.SECONDS);
    }

    /**
     * 初始化听课弹窗
     */
    final void initListenerDialog(LiveListenerDialogBean.ResultBean data) {
        // Builds a new dialog view on every call. Ticking the box sends fzb status "0" to the
        // server at once, and unticking sends "1". Showing the dialog pauses playback and shuts
        // down the watch timer, so no time is counted while it waits. The MaterialDialog is
        // created only on the first call; later calls show that same dialog, so a view built on a
        // later call is never displayed.
        try {
            View view = LinearLayout.inflate(this, R.layout.video_item_dialog_listener, null);
            CheckBox box = view.findViewById(R.id.checkbox);
            box.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setFzbStatus("0");
                } else {
                    viewModel.setFzbStatus("1");
                }
            });
            if (data != null && !TextUtils.isEmpty(data.getMsgX())) {
                TextView tvContent = view.findViewById(R.id.tv_content);
                tvContent.setText(data.getMsgX());
            }
            // On confirm, the box decides whether reporting continues. The reward is requested
            // with live_type "2"; a non-empty numeric result starts the background animation, coin
            // counter, sound and auto-close timer, then shows the sign dialog. A non-numeric
            // result throws in parseInt and is only printed.
            view.findViewById(R.id.iv_ok).setOnClickListener(v -> {
                if (mListenerDialog != null && mListenerDialog.isShowing()) {
                    isShowFzbDialog = !box.isChecked();
                    mListenerDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("wk_id", wk_id);
                    map.put("lesson_id", lesson_id);
                    map.put("live_type", "2");
                    viewModel.getFzbScore(map, new OkHttpCallBack<OpenBean>() {
                        @Override
                        public void onSuccess(OpenBean data) {
                            try {
                                String result = data.getResult();
                                if (!TextUtils.isEmpty(result)) {
                                    signEarnCoin = Integer.parseInt(result);
                                    startSignDialogAnimation();
                                    startSignTextTimerTask();
                                    playSignVoice();
                                    startSignAnimTimerTask();
                                    signDialog.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFail(int code, String msg) {

                        }
                    });
                    // The old executor was shut down when the dialog opened, so a new one is
                    // created to resume the 30-second reports.
                    initWatchListener();
                }
            });
            // The first dialog needs a player to pause; without one nothing is shown.
            if (mListenerDialog == null && mCCVideoView != null) {
                mListenerDialog = MaterialDialogUtils.showCustomDialog(this, view, false);
                mListenerDialog.maxWidth(R.dimen.dp_290, null);
                mListenerDialog.show();
                mCCVideoView.changePlayStatus(true);
                mTimerPool.shutdown();
            } else {
                if (mListenerDialog != null) {
                    if (!mListenerDialog.isShowing()) {
                        mListenerDialog.show();
                        mCCVideoView.changePlayStatus(true);
                        mTimerPool.shutdown();
                    }
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 我的缓存播放
     */
    public boolean isMyCacheVideoIn() {
        return isMyCacheVideoIn;
    }

    /**
     * 初始化 视频容器高度
     */
    public void initPlayViewGroup() {
        // Only portrait mode is handled. The height is width / 16 * 9 with integer division first,
        // so a width of 1080 gives 67 * 9 = 603 rather than 607.5.
        if (ScreenUtils.isPortrait()) {
            ViewGroup.LayoutParams layoutParams = binding.videoContainer.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
            if (mCCVideoView != null) {
                if (mCCVideoView.player != null) {
                    // A portrait-shaped video takes the whole screen: transparent status bar,
                    // container set to MATCH_PARENT, content area and fullscreen button hidden.
                    // getLayoutParams returns the same object in both places, so MATCH_PARENT
                    // replaces the 16:9 height before setLayoutParams applies it.
                    if (mCCVideoView.player.getVideoHeight() > mCCVideoView.player.getVideoWidth()) {
                        ScreenUtils.setFullScreen(this);
                        // The window status-bar APIs used here need API 21.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Window window = getWindow();
                            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                            window.getDecorView().setSystemUiVisibility(
                                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                            window.setStatusBarColor(Color.TRANSPARENT);
                        }
                        BarUtils.setNavBarVisibility(this, true);
                        LogUtil.v(ScreenUtils.getScreenWidth() + "----" + (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()));
                        binding.videoContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        // 隐藏底部内容
                        binding.linContentLayout.setVisibility(View.GONE);
                        mCCVideoView.ivFullscreen.setVisibility(View.GONE);
                        viewModel.showContent();
                    }
                }
            }
            binding.videoContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化本地下载的视频
     */
    private void initLocalPlay() {
        // A missing download record means the cached file is gone, so the screen closes. When the
        // record exists but onNext has not filled videoParams yet, nothing happens here.
        CCVideoDownFileBean bean = VideoCacheUtil.selectDownloadedFileById(wk_id);
        if (bean != null && videoParams != null) {
            videoParams.setWkId(wk_id);
            videoParams.setLesson_id(lesson_id);
            playVideo(videoParams);
        } else if (bean == null) {
            viewModel.showToast("视频过期");
            onBackPressed();
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        try {
            //数据请求成功
            if (mData != null && !mData.isLocalPlay()) {
                // This local binding wraps the intro page, so mViewJianJie must already have been
                // inflated by initViewPager.
                VideoFragmentJianJieBinding binding = VideoFragmentJianJieBinding.bind(mViewJianJie);
                viewModel.mUi.loadingOk.observe(this, o -> {
                    //判断是否有视频ID,有就播放
                    if (viewModel.mVideoInfo.get() != null) {
                        // Binds the page data to the intro page, loads the description as HTML
                        // with no base URL, then starts playback of the returned video.
                        binding.setViewModel(viewModel.mPageData.get());
                        if (viewModel.mPageData.get().getInfo() != null) {
                            webview.loadDataWithBaseURL(null, viewModel.mPageData.get().getInfo().getVideo_desc(), "text/html", "utf-8", null);
                        }
                        initLessonData();
                    }
                });
                viewModel.mUi.collectLessonOk.observe(this, o -> {
                    // The server reply is not read back. The local is_collect flag is flipped
                    // instead: "1" becomes "0" with the plain icon, and anything else becomes "1"
                    // with the red icon.
                    PlayVideoInfo.ResultBean data = viewModel.mPageData.get();
                    if (data != null) {
                        if ("1".equals(data.getIs_collect())) {
                            data.setIs_collect("0");
                            viewModel.showToast(-3, "已取消收藏");
                            if (mCCVideoView != null) {
                                mCCVideoView.ivCollect.setImageResource(R.drawable.base_video_lesson_collect);
                            }
                        } else {
                            data.setIs_collect("1");
                            viewModel.showToast(3, "收藏成功");
                            if (mCCVideoView != null) {
                                mCCVideoView.ivCollect.setImageResource(R.drawable.base_red_shou_cang);
                            }
                        }
                    }
                });
                //问答列表信息
                viewModel.mUi.qaLoadingOk.observe(this, o -> {
                    //答疑信息
                    if (viewModel.mQaData.get() != null) {
                        // Only a non-empty list hides the empty view and replaces the adapter
                        // data; an empty result leaves the earlier items shown.
                        if (viewModel.mQaData.get().getA_list().size() > 0) {
                            //隐藏空布局
                            mVideoQaEmptyView.setVisibility(View.GONE);
                            initRecyclerViewData(viewModel.mQaData.get().getA_list(), mVideoQaAdapter);
                        }
                    }
                });
                //保存问答成功
                viewModel.mUi.savaQaLoadingOk.observe(this, o -> {
                    // After a reply is saved, the input is cleared, the bottom bar switches back
                    // from reply to post, and the list is fetched again so the new reply appears.
                    mEdiVideQaContent.setText("");
                    mViewSendQa.setVisibility(View.GONE);
                    mViewGoPost.setVisibility(View.VISIBLE);
                    viewModel.getVideoQaList();
                });
                //该课程已经是最后一节课，没有下一节了
                viewModel.mUi.hasNotNextVideo.observe(this, o -> {
                    try {
                        // Marks both the screen and the player as having no next part. The start
                        // icon is set only if playback had already finished. With no player at all
                        // there is nothing to play, so the screen closes.
                        isNoNextVideo = true;
                        if (mCCVideoView != null) {
                            mCCVideoView.isNoNextVideo = true;
                            mCCVideoView.isPrepared = true;
                            if (onIsCompletion) {
                                mCCVideoView.ivPlay.setImageResource(R.drawable.video_small_begin);
                            }
                            mCCVideoView.setLayoutVisibility(View.VISIBLE, false);
                        } else {
                            viewModel.showToast("暂无视频信息");
                            onBackPressed();
                        }
                    } catch (Exception e) {
                        CrashReport.postCatchedException(e);
                        Logger.v("hasNotNextVideo错误：" + e.getMessage());
                    }
                });
            } else if (mData != null) {
                // Cached play: the opening load only brings the cached video's info; a next lesson
                // fetched online by doNextPlay is played here.
                viewModel.mUi.loadingOk.observe(this, o -> {
                    // An info id equal to the cached wk_id means the reply describes the video
                    // already playing, so nothing restarts. For example, cached "15" against a
                    // fetched id of 16 gives "16", which differs, so the next lesson is played.
                    if (!TextUtils.equals(mData.getWk_id(), viewModel.mVideoInfo.get().getId() + "")) {
                        initLessonData();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据课程详情播放视频
     */
    private void initLessonData() {
        //判断是否有视频ID,有就播放
        if (viewModel.mVideoInfo != null && viewModel.mVideoInfo != null) {
            // Builds a new VideoParams from the info, with cc fields passed on still encrypted and
            // wkId taken from the info id. The lesson id is added later in playVideo, and the
            // purchase check in playVideoWithParams decides whether playback starts.
            PlayVideoInfo.ResultBean.InfoBean infoBean = viewModel.mVideoInfo.get();
            if (infoBean != null) {
                videoParams = new VideoParams();
                videoParams.setCc_id(infoBean.getCc_id());
                videoParams.setCheck_code(infoBean.getCheck_code());
                videoParams.setCc_key(infoBean.getCc_key());
                videoParams.setCc_uid(infoBean.getCc_uid());
                videoParams.setWkId(infoBean.getId() + "");
                playVideoWithParams(videoParams);
            }
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        try {
            // Refreshes the Q&A list after returning from another screen and resumes the player
            // only when isStatus is set.
            isRestart = true;
            //刷新答疑
            viewModel.getVideoQaList();
            if (mCCVideoView != null && mCCVideoView.player != null) {
                if (mCCVideoView.isStatus) {
                    mCCVideoView.player.start();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定视频
     */
    public void playVideoWithParams(final VideoParams currentPart) {
        // Plays only when the page data marks the lesson as bought or authorized ("1"); missing
        // data or any other value shows the purchase tip on the error label and a toast.
        if (viewModel.mPageData != null) {
            PlayVideoInfo.ResultBean d = viewModel.mPageData.get();
            if (d != null) {
                if ("1".equals(d.getIs_buy()) || "1".equals(d.getAuth())) {
                    playVideo(currentPart);
                } else {
                    binding.tvErrorTip.setVisibility(View.VISIBLE);
                    binding.tvErrorTip.setText("该课程需要购买才能观看");
                    viewModel.showToast(0, "该课程需要购买才能观看");
                }
            } else {
                binding.tvErrorTip.setVisibility(View.VISIBLE);
                binding.tvErrorTip.setText("该课程需要购买才能观看");
                viewModel.showToast(0, "该课程需要购买才能观看!");
            }
        } else {
            binding.tvErrorTip.setVisibility(View.VISIBLE);
            binding.tvErrorTip.setText("该课程需要购买才能观看");
            viewModel.showToast(0, "该课程需要购买才能观看!");
        }
    }

    /**
     * 初始化视频播放器
     */
    private void initCCVideoView() {
        // Builds a player only when none exists; playVideo destroys the old one first, so every
        // online part gets a fresh view. The builder reads the currentPart field, which playVideo
        // sets beforehand.
        if (mCCVideoView == null) {
            mCCVideoView = new CCVideoView.Builder().with(getApplication())
                    .setActivity(this)
                    .setOnCCViewListenr(onCCViewListener)
                    .setCurrentPlayPart(currentPart)
                    .onCreate();
            if (mCCVideoView != null) {
                mCCVideoView.isNoNextVideo = isNoNextVideo;
                mCCVideoView.setVideoInfo(viewModel.mPageData.get());
                mCCVideoView.setMediaPlayActionListener(mIMediaPlayActionListener);
            }
            // The user id goes to the player as a custom id, with "0" for guests.
            if (!TextUtils.isEmpty(viewModel.getUserInfo().getUid())) {
                Log.i("用户自定义参数播放统计", "setCustomId: ");
                mCCVideoView.player.setCustomId(viewModel.getUserInfo().getUid());
            } else {
                mCCVideoView.player.setCustomId("0");
            }
            binding.videoContainer.removeAllViews();
            // Clears the container so only the new player is shown, sized to 16:9.
            binding.videoContainer.addView(mCCVideoView, VideoLayoutParams.computeContainerSize(this, 16, 9));
            PlayVideoInfo.ResultBean d = viewModel.mPageData.get();
            if (d != null) {
                if ("1".equals(d.getIs_buy()) || "1".equals(d.getAuth())) {
                    // When bought, local play always shows the next button; every other case shows
                    // it only when the info has a next_wk_id.
                    if (mData.isLocalPlay()) {
                        mCCVideoView.ivNext.setVisibility(View.VISIBLE);
                    } else {
                        hasNextPlay();
                    }
                } else {
                    hasNextPlay();
                }
            } else {
                hasNextPlay();
            }
        }
    }

    /**
     * 申请权限
     */
    private void requestPermission(VideoParams currentPart) {
        // Android 11 and later need all-files access. Without it, the part is remembered and a
        // dialog is shown; the dialog is built once and reused. Agreeing opens the system settings
        // page for this package.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                hasPermission = false;
                mPendingPart = currentPart;
                if (mTipDialog == null) {
                    mTipDialog = new AlertDialog.Builder(this)
                            .setContentView(R.layout.dialog_guide_privacy)
                            .setText(R.id.dialog_title, "请求访问存储权限")
                            .setText(R.id.privacy_no, "不同意")
                            .setText(R.id.privacy_ok, "同意")
                            .setText(R.id.dialog_message, "Android11版本需要所有文件的权限，才可以播放和下载视频")
                            .setOnClickLisenter(R.id.privacy_no, v -> {
                                // Declining falls back to streaming the part of the latest call. For
                                // local entry it is null, so declining only closes the dialog.
                                mTipDialog.dismiss();
                                if (mPendingPart != null) {
                                    viewModel.showToast("正在播放在线视频");
                                    playOnlineVideo(mPendingPart);
                                }
                            })
                            .setOnClickLisenter(R.id.privacy_ok, v -> {
                                mTipDialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                                intent.setData(Uri.parse("package:" + getPackageName()));
                                startActivity(intent);
                            }).setCancelable(false).show();
                } else {
                    mTipDialog.show();
                }
            } else {
                // Access is already granted, so the download can be played directly.
                onNext();
            }
        } else {
            // Before Android 11 the runtime storage permission is requested. Granting plays the
            // download, and denying streams the part when there is one.
            PermissionUtils.permission(PermissionConstants.STORAGE).callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    onNext();
                }

                @Override
                public void onDenied() {
                    if (currentPart != null) {
                        playOnlineVideo(currentPart);
                    }
                }
            }).request();
        }
    }

    /**
     * 我的缓存播放
     */
    private void onNext() {
        // Returns early unless no player exists, so a call made while a video plays does nothing.
        hasPermission = true;
        if (mCCVideoView == null) {
            // Cached play, or a call with no current part, uses the wk_id from the intent;
            // otherwise the current part's wkId is used. An empty value falls back to the wk_id
            // field, and an id with no download record returns silently.
            String playWkId = (mData.isLocalPlay() || currentPart == null) ? mData.getWk_id() : currentPart.getWkId();
            if (TextUtils.isEmpty(playWkId)) {
                playWkId = wk_id;
            }
            CCVideoDownFileBean bean = VideoCacheUtil.selectDownloadedFileById(playWkId);
            if (bean == null) {
                return;
            }
            videoParams = new VideoParams();
            // The download record's ccId is preferred, with videoId used when it is empty.
            if (!TextUtils.isEmpty(bean.getCcId())) {
                videoParams.setCc_id(bean.getCcId());
            } else {
                videoParams.setCc_id(bean.getVideoId());
            }
            // Rewrites the shared ids from the download so watch reports describe the file
            // actually playing.
            wk_id = playWkId;
            lesson_id = bean.getLesson_id();
            videoParams.setCheck_code(bean.getCheckCode());
            videoParams.setCc_key(bean.getCcKey());
            videoParams.setLesson_id(bean.getLesson_id());
            videoParams.setCc_uid(bean.getCcUid());
            videoParams.setWkId(bean.getWk_idX() + "");
            videoParams.setLocal(true);
            // currentPart is set before onNextPlay because the player builder reads it.
            currentPart = videoParams;
            onNextPlay(bean);
        }
    }

    /**
     * 播放本地视频
     */
    private void initCCVideoLocalView() {
        // Passing null means that declining the permission has no online part to fall back to.
        requestPermission(null);
    }

    private void initListener() {
        // Opens the post screen with the lesson id, the wk_id as the section id and the class id
        // as "other"; without request params only a toast appears.
        mViewGoPost.setOnClickListener(view -> {
            Bundle bundle = new Bundle();
            OpenParamsBean data = new OpenParamsBean();
            if (viewModel.param != null) {
                data.setLesson_id(viewModel.param.get("lesson_id"));
                data.setSection_id(viewModel.param.get("wk_id"));
                if (viewModel.mPageData.get() != null) {
                    data.setOther(viewModel.mPageData.get().getClass_id());
                }
                bundle.putSerializable("params", data);
                startActivity(PostActivity.class, bundle);
            } else {
                viewModel.showToast("课程信息为空");
            }
        });
        // A reply needs a tapped item and non-empty text. Both question_id and parent_id are that
        // item's id, and the item's username is the recipient.
        mTvVideoQaSend.setOnClickListener(view -> {
            hideSoftInput(mEdiVideQaContent);
            if (mSavaQaIndexBean != null) {
                String content = mEdiVideQaContent.getText().toString();
                if (!TextUtils.isEmpty(content)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("lesson_id", mSavaQaIndexBean.getLesson_id() + "");
                    params.put("section_id", mSavaQaIndexBean.getSection_id() + "");
                    params.put("content", content);
                    if (viewModel.mPageData.get() != null) {
                        params.put("class_id", viewModel.mPageData.get().getClass_id() + "");
                    }
                    params.put("question_id", mSavaQaIndexBean.getId() + "");
                    params.put("parent_id", mSavaQaIndexBean.getId() + "");
                    params.put("to_username", mSavaQaIndexBean.getUsername());
                    viewModel.saveQa(params);
                } else {
                    viewModel.showToast("回复内容不能为空");
                }
            }
        });
    }

    private void initViewPager() {
        //Viewpage 第一次加载数据
        mViewJianJie = LayoutInflater.from(this).inflate(R.layout.video_fragment_jian_jie, null);
        webview = mViewJianJie.findViewById(R.id.tv_video_lesson_content);
        View view = LayoutInflater.from(this).inflate(R.layout.video_fragment_recycler, null);
        mRecyclerView = view.findViewById(R.id.video_question_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mVideoQaAdapter = new VideoQaAdapter(R.layout.video_qa_item);
        mRecyclerView.setAdapter(mVideoQaAdapter);
        // The listener reads the bar fields only when tapped, so their assignment a few lines
        // below happens in time.
        mVideoQaAdapter.setOnItemClickListener((adapter, view1, position) -> {
            mViewSendQa.setVisibility(View.GONE);
            mViewGoPost.setVisibility(View.VISIBLE);
        });
        mViewGoPost = view.findViewById(R.id.lin_video_qa_send_fa_tie);
        mViewSendQa = view.findViewById(R.id.lin_video_qa_send_hui_fu);
        mTvVideoQaSend = view.findViewById(R.id.tv_video_qa_send);
        mEdiVideQaContent = view.findViewById(R.id.edi_video_qa_content);
        mVideoQaEmptyView = view.findViewById(R.id.video_qa_empty_view);
        mListView.add(mViewJianJie);
        mListView.add(view);
        String[] title = {"简介", "问答"};
        //设置VideoVideoContentViewPage数据
        binding.videoContentViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mListView.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mListView.get(position));
                return mListView.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                super.destroyItem(container, position, object);
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return title[position];
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
                return view == o;
            }
        });
        //布局关联管理ViewPage
        binding.videoTabLayout.setViewPager(binding.videoContentViewPager);
        binding.videoTabLayout.setCurrentTab(0);
    }

    /**
     * 渲染问答详情
     */
    private void initRecyclerViewData(List<VideoQaListBean.ResultBean.AListBean> aListBeans, VideoQaAdapter adapter) {
        // Each call rebinds the reply listener to the list passed in, so positions always index
        // the latest data.
        adapter.setNewData(aListBeans);
        adapter.addChildClickViewIds(R.id.tv_qa_hui_fu);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            mSavaQaIndexBean = aListBeans.get(position);
            mViewGoPost.setVisibility(View.GONE);
            mViewSendQa.setVisibility(View.VISIBLE);
            mEdiVideQaContent.setFocusable(true);
            mEdiVideQaContent.setFocusableInTouchMode(true);
            mEdiVideQaContent.requestFocus();
            showSoftInput(mEdiVideQaContent);
        });
        // After a restart the list scrolls to the last item; the caller passes only non-empty
        // lists, so the position is never -1.
        if (isRestart) {
            isRestart = false;
            mRecyclerView.scrollToPosition(aListBeans.size() - 1);
        }
    }

    public IMediaPlayActionListener mIMediaPlayActionListener = new IMediaPlayActionListener() {
        @Override
        public void startServiceReportSeek(String wkid, String time) {
        }

        @Override
        public void startServiceReportSpeed(float speed) {
        }

        @Override
        public void startServiceReportPause(String wkid) {
        }

        @Override
        public void startServiceReportResume(String wkid) {
        }
    };

    public CCVideoView.OnCCViewListener onCCViewListener = new CCVideoView.OnCCViewListener() {
        @Override
        public void doCollect() {
            // The result comes back through the collectLessonOk observer, which toggles the icon.
            viewModel.collectLesson(viewModel.lessonId.get());
        }

        @Override
        public void playError() {

        }

        @Override
        public void payStatus(int is_free) {
        }

        /**
         * 点击下一节
         */
        @Override
        public void onNext() {
            // Moving on resets the watch counter and re-enables reports before the cached or
            // online next part is chosen.
            viewModel.showToast(2, "正在播放下一节");
            mFzbTime = 0;
            isShowFzbDialog = true;
            if (mData.isLocalPlay()) {
                initNextVideoByLocal();
            } else {
                doNextPlay();
            }
        }

        private void initNextVideoByLocal() {
            // Walks the sorted cached list to find the current wk_id and switches to the next
            // entry. For example, ids [11, 12, 13] with current 12 move to 13. The switch rewrites
            // mData and wk_id, then initLocalPlay calls playVideo, which destroys the player so
            // onNext rebuilds it for the new id. When online, the match needs a known next_wk_id,
            // and the last entry asks the server through doNextPlay. When offline, the last entry
            // closes the screen only after completion.
            if (mLessonAllVideoList != null && mLessonAllVideoList.size() > 1) {
                for (int i = 0; i < mLessonAllVideoList.size(); i++) {
                    String wk_id2 = mLessonAllVideoList.get(i).getWk_idX();
                    if (NetworkUtils.isConnected()) {
                        if (viewModel.mVideoInfo.get() != null && !TextUtils.isEmpty(viewModel.mVideoInfo.get().getNext_wk_id()) && TextUtils.equals(mData.getWk_id(), wk_id2)) {
                            if ((i + 1) < mLessonAllVideoList.size()) {
                                mData.setWk_id(mLessonAllVideoList.get(i + 1).getWk_idX());
                                wk_id = mData.getWk_id();
                                initCCVideoLocalView();
                                initLocalPlay();
                                onIsCompletion = false;
                                return;
                            }
                            doNextPlay();
                        }
                    } else {
                        if (TextUtils.equals(mData.getWk_id(), wk_id2)) {
                            if ((i + 1) < mLessonAllVideoList.size()) {
                                mData.setWk_id(mLessonAllVideoList.get(i + 1).getWk_idX());
                                wk_id = mData.getWk_id();
                                initCCVideoLocalView();
                                initLocalPlay();
                                onIsCompletion = false;
                                return;
                            }
                            if (onIsCompletion) {
                                onBackPressed();
                            }
                        }
                    }
                }
            } else {
                // With at most one cached part, the server is asked when online; offline there is
                // no next part, and a finished video closes the screen.
                if (NetworkUtils.isConnected()) {
                    doNextPlay();
                } else {
                    mCCVideoView.isNoNextVideo = true;
                    viewModel.showToast(-1, "暂无下一节");
                    if (onIsCompletion) {
                        onBackPressed();
                    }
                }
            }
        }

        /**
         * 播放完成
         */
        @Override
        public void onCompletion() {
            // Resets the report counters. While the view model is still loading, the user is asked
            // to retry instead of starting a second next-part lookup.
            onIsCompletion = true;
            mFzbTime = 0;
            isShowFzbDialog = true;
            //如果播放完成就判断视频是否还有下一节
            if (viewModel.isLoading) {
                ToastUtils.showShort("正在加载下一节信息,请稍候重试");
            } else {
                if (!mData.isLocalPlay()) {
                    doNextPlay();
                } else {
                    initNextVideoByLocal();
                }
            }
        }

        @Override
        public void onSingleTap() {

        }

        @Override
        public void tryPlay() {

        }

        @Override
        public void onButtonsVisibility(boolean isVisbility) {
        }

        @Override
        public void doShare() {
            Logger.v("doShare:" + AppUtils.getAppPackageName());
            // Records a share-click event, then shows the share sheet. The sheet and its view are
            // created once; the click listeners are set again on every call.
            BuriedPointStatistics.get(CCVideoActivity.this,
                    "10020",
                    "课程分享点击量", 1).execute();
            if (mBottomDialog == null) {
                mBottomDialog = new BaseBottomSheetDialog(CCVideoActivity.this);
            }
            if (mDialogView == null) {
                mDialogView = LayoutInflater.from(CCVideoActivity.this).inflate(R.layout.common_share_dialog_layout, null);
                mBottomDialog.setContentView(mDialogView);
            }
            TextView tvCancel = mDialogView.findViewById(R.id.tv_cancel);
            View linShareLink = mDialogView.findViewById(R.id.lin_shar_link);
            View linShareWx = mDialogView.findViewById(R.id.lin_shar_wx);
            View linShareWxPyq = mDialogView.findViewById(R.id.lin_shar_wx_pyq);
            View linShareQq = mDialogView.findViewById(R.id.lin_shar_qq);
            View linShareWb = mDialogView.findViewById(R.id.lin_share_wb);
            linShareLink.setOnClickListener(v -> {
                // Copies the page's share text; an empty value shows a failure toast, and the
                // sheet closes either way.
                if (!TextUtils.isEmpty(viewModel.mPageData.get().getShare())) {
                    ClipboardUtils.copyText(viewModel.mPageData.get().getShare());
                    viewModel.showToast(1, "复制成功,已复制到粘贴板");
                } else {
                    viewModel.showToast(0, "复制失败");
                }
                mBottomDialog.dismiss();
            });
            linShareWx.setOnClickListener(v -> onShare(BaseConfig.KeyConfig.KEY_SHARE_WX));
            linShareWxPyq.setOnClickListener(v -> onShare(BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ));
            linShareQq.setOnClickListener(v -> onShare(BaseConfig.KeyConfig.KEY_SHARE_QQ));
            linShareWb.setOnClickListener(v -> onShare(BaseConfig.KeyConfig.KEY_SHARE_WB));
            tvCancel.setOnClickListener(v -> {
                mBottomDialog.dismiss();
            });
            mBottomDialog.show();
        }
    };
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
     * 点击分享
     */
    private void onShare(int type) {
        // The lesson name serves as both title and content, the thumbnail as the image and mData's
        // "other" as the link; each empty value stops with its own toast.
        Logger.v("进入分享");
        if (viewModel.mPageData.get() == null) {
            return;
        }
        PlayVideoInfo.ResultBean data = viewModel.mPageData.get();
        String imgUrl = null;
        String title = null;
        String content = null;
        String url = null;
        if (data != null) {
            if (data.getInfo() != null) {
                imgUrl = data.getInfo().getThumb();
            }
        }
        if (data != null) {
            title = data.getLesson_name();
            content = data.getLesson_name();
            url = mData.getOther();
        }
        if (TextUtils.isEmpty(title)) {
            viewModel.showToast("分享标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(imgUrl)) {
            viewModel.showToast("分享图片不能为空");
            return;
        }
        imgUrl = imgUrl.replaceAll("http://", "https://");
        if (TextUtils.isEmpty(imgUrl)) {
            viewModel.showToast("分享图片不能为空");
            return;
        }
        imgUrl = EncodeUtils.urlDecode(imgUrl);
        imgUrl = imgUrl.replaceAll("http://", "https://");
        if (TextUtils.isEmpty(content)) {
            viewModel.showToast("分享内容不能为空");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            viewModel.showToast("分享链接不能为空");
            return;
        }
        Logger.v(imgUrl + "--" + title + "---" + content + "---" + url);
        if (type == BaseConfig.KeyConfig.KEY_SHARE_WX) {
            ShareUtil.WeChatShare(4, title, content, imgUrl, url, onShareListener);
        } else if (type == BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ) {
            ShareUtil.WeChatMomentShare(4, title, content, imgUrl, url, onShareListener);
        } else if (type == BaseConfig.KeyConfig.KEY_SHARE_QQ) {
            ShareUtil.QQShare(getApplication(), title, content, url, imgUrl, onShareListener);
        } else if (type == BaseConfig.KeyConfig.KEY_SHARE_WB) {
            ShareUtil.SinaWeiboShare(2, title, content, imgUrl, onShareListener);
        }
        // Sharing closes the bottom sheet whichever platform was chosen.
        if (mBottomDialog != null) {
            if (mBottomDialog.isShowing()) {
                mBottomDialog.dismiss();
            }
        }
    }

    /**
     * 播放视频
     */
    private void playVideo(VideoParams currentPart) {
        // Online parts take their wkId from the info id; a non-empty lesson id from the view model
        // is copied on both paths.
        if (!mData.isLocalPlay()) {
            currentPart.setWkId(viewModel.mVideoInfo.get().getId() + "");  //id其实就是wkid
        }
        if (!TextUtils.isEmpty(viewModel.lessonId.get())) {
            currentPart.setLesson_id(viewModel.lessonId.get() + "");
        }
        if (currentPart == null) {
            binding.tvErrorTip.setVisibility(View.VISIBLE);
            binding.tvErrorTip.setText("暂无播放信息");
            viewModel.showToast(0, "暂无播放信息");
            return;
        }
        // Without a cc id there is nothing to play, so the error tip is shown and the container
        // goes back to its vertical size.
        if (currentPart.getCc_id() == null || TextUtils.isEmpty(currentPart.getCc_id())) {
            viewModel.showToast(0, "暂无播放信息");
            binding.tvErrorTip.setText("暂无播放信息");
            binding.tvErrorTip.setVisibility(View.VISIBLE);
            changeToVertical();
            return;
        }
        binding.tvErrorTip.setVisibility(View.GONE);
        //播放视频的参数
        this.currentPart = currentPart;
        // Removing the current player lets initCCVideoView or onNext, which build only when it is
        // null, create one for this part.
        destroyVideoView();
        // A record marked complete whose file still exists is played locally after the permission
        // check; anything else is streamed.
        CCVideoDownFileBean dbBean = VideoCacheUtil.selectDownloadedFileById(currentPart.getWkId());
        //查询数据库中是否已下载过本视频，若已下载则优先使用
        if (dbBean != null && dbBean.getDownStatus() == CCVideoDownFileBean.DOWNLOAD_COMPLETE && FileUtils.isFileExists(dbBean.getPath())) {
            //播放本地视频
            requestPermission(currentPart);
        } else {
            playOnlineVideo(currentPart);
        }
    }

    /**
     * 播放在线的视频（CC云平台视频）
     */
    private void playOnlineVideo(VideoParams currentPart) {
        // Streaming needs the encrypted id, key and uid; if any is empty, a format-error label is
        // shown instead.
        if (currentPart == null) {
            return;
        }
        if (!TextUtils.isEmpty(currentPart.getCc_id()) && !TextUtils.isEmpty(currentPart.getCc_key()) && !TextUtils.isEmpty(currentPart.getCc_uid())) {
            ToastUtils.showShort("正在播放在线视频，请注意流量消耗~");
            initCCVideoView();
            String authCode = buildAuthCode(currentPart.getCc_id(),
                    currentPart.getPayer_name(),
                    currentPart.getCheck_code());
            // The video name is the title, with the lesson name used when there is no video info.
            if (viewModel.mVideoInfo.get() != null) {
                mCCVideoView.setTitle(viewModel.mVideoInfo.get().getVideo_name());
            } else {
                mCCVideoView.setTitle(viewModel.mPageData.get().getLesson_name());
            }
            mCCVideoView.chooseTitle();

            if (!TextUtils.isEmpty(viewModel.getUserInfo().getUid())) {
                Log.i("用户自定义参数播放统计", "setCustomId: ");
                mCCVideoView.player.setCustomId(viewModel.getUserInfo().getUid());
            } else {
                mCCVideoView.player.setCustomId("0");
            }
            // Key, uid and id are decrypted with the same fixed key string as buildAuthCode before
            // being passed to the player.
            mCCVideoView.startPayVideo(
                    AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", currentPart.getCc_key()),
                    AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", currentPart.getCc_uid()),
                    AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", currentPart.getCc_id()),
                    authCode);
        } else {
            showErrorFormat();
        }
    }

    /**
     * The part last passed to playVideo or built by onNext; both player builders read it.
     */
    private VideoParams currentPart;

    /**
     * 停止前一个视频的播放，播放新的本地保存好的视频
     */
    private void onNextPlay(CCVideoDownFileBean bean) {
        // Runs only when storage access is granted. The file name is expected after "]" with a
        // four-character extension: ".../[x]12.mp4" splits to "12.mp4" and trims to "12". If that
        // differs from the record's wk id, the path is looked up again; when the file exists the
        // record is saved, and when it does not the record is deleted and the screen closes.
        if (hasPermission) {
            String playWkId = bean.getWk_idX();
            String[] wkIdArr = bean.getPath().split("]");
            String afterWkId = wkIdArr[1].substring(0, wkIdArr[1].length() - 4);
            if (!playWkId.equals(afterWkId)) {
                bean.setPath(VideoCacheUtil.getLocalPathByWkIdDownOk(bean.getWk_idX()));
                if (!FileUtils.isFileExists(bean.getPath())) {
                    viewModel.showToast("视频文件不存在");
                    VideoCacheUtil.deleteVideoFileById(bean.getWk_id());
                    onBackPressed();
                    return;
                } else {
                    VideoCacheUtil.insertOrUpdate(bean);
                }
            }
            // Also covers a record whose name matched but whose file has since been removed.
            if (!FileUtils.isFileExists(bean.getPath())) {
                viewModel.showToast("视频文件不存在");
                VideoCacheUtil.deleteVideoFileById(bean.getWk_id());
                onBackPressed();
                return;
            }
            // Cached sessions keep the player in landscape; a download found during online play
            // does not force it.
            boolean forceHorizontalScreen = mData.isLocalPlay();
            mCCVideoView = new CCVideoView.Builder().with(getApplication())
                    .setActivity(this)
                    .setLocalPlay(true)
                    .setForceHorizontalScreen(forceHorizontalScreen)
                    .setPath(bean.getPath())
                    .setOnCCViewListenr(onCCViewListener)
                    .setCurrentPlayPart(currentPart)
                    .onCreate();

            if (mCCVideoView != null) {
                // The title shows the serial number in brackets, e.g. "[ 2.3 ] " followed by the
                // courseware title.
                mCCVideoView.setTitle("[ " + bean.getSerial_number() + " ] " + bean.getCourseware_title());
                mCCVideoView.chooseTitle();
                if (mCCVideoView != null) {
                    mCCVideoView.isNoNextVideo = isNoNextVideo;
                }
                if (mCCVideoView != null) {
                    mCCVideoView.setVideoInfo(viewModel.mPageData.get());
                }
                if (!TextUtils.isEmpty(viewModel.getUserInfo().getUid())) {
                    mCCVideoView.player.setCustomId(viewModel.getUserInfo().getUid());
                } else {
                    mCCVideoView.player.setCustomId("0");
                }
                binding.videoContainer.removeAllViews();
                binding.videoContainer.addView(mCCVideoView, VideoLayoutParams.computeContainerSize(CCVideoActivity.this, 16, 9));
                // Only online sessions set the next button here; for cached sessions the player's
                // own default applies.
                if (!mData.isLocalPlay()) {
                    if ("1".equals(viewModel.mPageData.get().getIs_buy()) || "1".equals(viewModel.mPageData.get().getAuth())) {
                        if (forceHorizontalScreen) {
                            mCCVideoView.ivNext.setVisibility(View.VISIBLE);
                        } else {
                            hasNextPlay();
                        }
                    } else {
                        hasNextPlay();
                    }
                }
            }
        }
    }

    /**
     * 是否有下一节
     */
    private void hasNextPlay() {
        // The next button is shown only when the info has a next_wk_id; without info the button is
        // left as it is.
        if (viewModel.mVideoInfo.get() != null) {
            if (!TextUtils.isEmpty(viewModel.mVideoInfo.get().getNext_wk_id())) {
                mCCVideoView.ivNext.setVisibility(View.VISIBLE);
            } else {
                mCCVideoView.ivNext.setVisibility(View.GONE);
            }
        }
    }

    private void doNextPlay() {
        // Requests the next part's info with a "lesson_id=..&wk_id=.." query, and the loadingOk
        // observer then plays it. An empty next id hides the next button; without info nothing
        // happens.
        if (viewModel.mVideoInfo.get() != null) {
            if (!TextUtils.isEmpty(viewModel.mVideoInfo.get().getNext_wk_id())) {
                viewModel.getPlayVideoInfo("lesson_id=" + viewModel.lessonId.get() + "&wk_id=" + viewModel.mVideoInfo.get().getNext_wk_id(), false);
            } else {
                mCCVideoView.ivNext.setVisibility(View.GONE);
                viewModel.showToast("没有查询到下一节视频ID");
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resizes the container for the new orientation first, then adjusts the system bars and
        // the content area.
        super.onConfigurationChanged(newConfig);
        initPlayViewGroup();
        changeToFullScreen();
    }

    protected void changeToFullScreen() {
        // Landscape hides the bars and the content area and uses the shorter screen side as the
        // height, e.g. 1080 on a 2340 x 1080 screen.
        if (ScreenUtils.isPortrait()) {
            BarUtils.setStatusBarVisibility(this, true);
            BarUtils.setNavBarVisibility(this, true);
            binding.linContentLayout.setVisibility(View.VISIBLE);
        } else {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
            binding.linContentLayout.setVisibility(View.GONE);
            LogUtil.v(ScreenUtils.getScreenHeight() + "--getScreenWidth----" + ScreenUtils.getScreenWidth());
            binding.videoContainer.getLayoutParams().height = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        }
    }

    protected void changeToVertical() {
        // A landscape-shaped screen gets width * 0.5625, which is 9/16, so 2340 gives 1316;
        // otherwise the height is a fixed 240dp.
        if (ScreenUtils.getScreenHeight() < ScreenUtils.getScreenWidth()) {
            binding.videoContainer.getLayoutParams().height = (int) ((float) ScreenUtils.getScreenWidth() * 0.5625f);
        } else {
            binding.videoContainer.getLayoutParams().height = ConvertUtils.dp2px(240);
        }
        binding.videoContainer.setPadding(0, 0, 0, 0);
        ((LinearLayout.LayoutParams) binding.linContentLayout.getLayoutParams()).height = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * 显示格式错误
     */
    private void showErrorFormat() {
        // Adds a centred white label on top of whatever the container already holds.
        TextView errorTv = new TextView(getApplication());
        errorTv.setText(getString(R.string.video_str_format_error));
        errorTv.setTextColor(ContextCompat.getColor(getApplication(), R.color.base_white));
        RelativeLayout.LayoutParams errorParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        errorParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        binding.videoContainer.addView(errorTv, errorParams);
    }

    private void destroyVideoView() {
        if (mCCVideoView != null) {
            // The lesson time is read while the view is still alive, before onDestroy releases it;
            // clearing the field then lets the builders create a new view.
            mCCVideoView.getUserLessonTime();
            mCCVideoView.onDestroy();
            mCCVideoView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player, the share sheet, the watch scheduler and both sign timers; any
        // failure is reported so super.onDestroy still runs.
        try {
            destroyVideoView();
            if (mBottomDialog != null) {
                mBottomDialog.dismiss();
                mBottomDialog.cancel();
                mBottomDialog = null;
            }
            mTimerPool.shutdown();
            mTimerPool = null;
            destroySignAnimTimer();
            destroySignTextTimer();
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        super.onDestroy();
    }

    /**
     * 构造播放授权码，格式：videoid={$VideoID}&payer_name={$payername}&check_code={$checkcode}
     * 各参数先解密后再拼接
     */
    private String buildAuthCode(String cc_id, String payer_name, String check_code) {
        String authCodeStr = "videoid=%s&payer_name=%s&check_code=%s";
        cc_id = AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", cc_id);
        payer_name = AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", payer_name);
        check_code = AESUtils.decrypt("U1MjU1M0FDOUZ.Qz", check_code);
        return String.format(authCodeStr, cc_id, payer_name, check_code);
    }

    @Override
    public void onBackPressed() {
        // In landscape, online play goes back to portrait instead of closing; cached play is
        // always landscape, so it closes. Internal calls used to leave the screen in an online
        // landscape session also only rotate.
        if (ScreenUtils.isLandscape()) {
            //横屏时，在线播放先切回竖屏
            if (!mData.isLocalPlay()) {
                ScreenUtils.setPortrait(this);
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 签到成功
     */
    final void startSignDialogAnimation() {
        // A new drawable plays the frame animation into the sign background;
        // startSignAnimTimerTask closes the dialog only when this field is set.
        try {
            myAnimationDrawable = new MyAnimationDrawable();
            myAnimationDrawable.animateRawManuallyFromXML(R.drawable.dialog_home_sign_bg, ivSignDialogBg, getApplication(), null, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void destroySignTextTimer() {
        // Both fields are cleared, so calling this again does nothing.
        if (signTextTimer != null) {
            signTextTimer.cancel();
            signTextTimer = null;
        }
        if (signTextTimerTask != null) {
            signTextTimerTask.cancel();
            signTextTimerTask = null;
        }
    }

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

    final void startSignTextTimerTask() {
        // Counts from 0 to signEarnCoin on the UI thread, one step every 50 ms, then cancels
        // itself. For 20 coins that is 21 updates, about one second.
        signCoinPlus = 0;
        signTextTimer = new Timer();
        signTextTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (signCoinPlus <= signEarnCoin) {
                        tvSignEarnCoin.setText(formatSignCoin(String.valueOf(signCoinPlus)));
                        signCoinPlus++;
                    } else {
                        destroySignTextTimer();
                    }
                });
            }
        };
        signTextTimer.schedule(signTextTimerTask, 0, 50);
    }

    private CharSequence formatSignCoin(String coin) {
        // The number is drawn at size 24, gold and bold; if styling fails, a fixed zero-coin
        // sentence is returned.
        try {
            return SpanUtils.changeTextStyle("恭喜您获得 " + coin + " 筑龙币",
                    coin,
                    24,
                    ContextCompat.getColor(getApplication(), R.color.base_sign_gold),
                    Typeface.BOLD);
        } catch (Exception e) {
            e.printStackTrace();
            return "恭喜您获得 0 筑龙币。";
        }
    }

    final void startSignAnimTimerTask() {
        // Fires once after 3120 ms. It stops the animation, cancels both timers, closes the dialog
        // and resumes the playback paused by the check dialog.
        signAnimTimer = new Timer();
        signAnimTimerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> {
                    if (myAnimationDrawable != null) {
                        myAnimationDrawable.onStopAnimation();
                        destroySignTextTimer();
                        destroySignAnimTimer();
                        if (signDialog != null && signDialog.isShowing()) {
                            signDialog.dismiss();
                        }
                        if (mCCVideoView != null) {
                            mCCVideoView.changePlayStatus(false);
                        }
                    }
                });
            }
        };
        signAnimTimer.schedule(signAnimTimerTask, 3120);
    }

    final void playSignVoice() {
        ////语音，跟动画同时开始
        MediaPlayer mediaPlayer = MediaPlayer.create(getApplication(), R.raw.sign_success_sound);
        // Each sound player releases itself when it finishes, so repeated rewards do not keep
        // players open.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    private void initSignDialog(View view) {
        // A full-screen dialog built once; the background image and the coin text views are cached
        // for the animation and the counter.
        signDialog = new AlertDialog.Builder(this)
                .setContentView(view)
                .setWidthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).create();
        ivSignDialogBg = (ImageView) signDialog.getView(R.id.dialog_bg);
        tvSignEarnCoin = (TextView) signDialog.getView(R.id.tv_earn_coin);
    }
}
