/*
 * Runs a live-class page that puts a DWLive stream, a two-tab pager (introduction and chat), a
 * portrait chat overlay, a course list, a gift panel, an emoji picker, sharing and a periodic
 * watch check on one screen. initData builds the views and reads the launch URL, then asks the
 * view model for live info, chat history and courses. When live info arrives, the observer logs
 * into the DWLive room, and on success it builds a CCLiveView and places it in the video
 * container. The CCLiveView listener feeds chat, gift and like messages, custom messages, played
 * time and viewer counts back into this page. A 30-second poll of played time can open a
 * watch-check dialog that stops the live until the user confirms. A reward dialog then animates
 * the coins and starts the live again.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveLoginListener;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.pojo.PublishInfo;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.pojo.Viewer;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jaeger.library.StatusBarUtil;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.WebView;
import com.dranemex.eduvideo.BR;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.bdtj.BuriedPointStatistics;
import com.dranemex.eduvideo.common.utils.EmojiUtil;
import com.dranemex.eduvideo.common.utils.MyAnimationDrawable;
import com.dranemex.eduvideo.common.utils.ShareUtil;
import com.dranemex.eduvideo.common.utils.SpanUtils;
import com.dranemex.eduvideo.common.views.BaseBottomSheetDialog;
import com.dranemex.eduvideo.common.views.TopBar;
import com.dranemex.eduvideo.common.views.dialog.AlertDialog;
import com.dranemex.eduvideo.databinding.ItemLiveJianJieBinding;
import com.dranemex.eduvideo.databinding.VideoLiveActivityMiediaPlayBinding;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.mvvm.base_view.BaseActivity;
import com.dranemex.eduvideo.library_base.utils.MaterialDialogUtils;
import com.dranemex.eduvideo.module_js.view.sms.OpenWebViewActivity;
import com.dranemex.eduvideo.module_video.application.VideoModelFactory;
import com.dranemex.eduvideo.module_video.view.cc.video.adapter.LiveDanMuAdapter;
import com.dranemex.eduvideo.module_video.view.cc.video.adapter.LiveDanMuPortraitAdapter;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.Danmu;
import com.dranemex.eduvideo.module_video.view.cc.view.live.CCLiveView;
import com.dranemex.eduvideo.module_video.view.cc.view.live.callback.OnCCLiveViewListener;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.api.OkHttpCallBack;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.js.OpenParamsBean;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.live.LiveListenerDialogBean;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.network.util.SplitUrlParamUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * CC直播
 */
public class CCLiveActivity extends BaseActivity<VideoLiveActivityMiediaPlayBinding, CCLiveViewModel> {

    /**
     * Introduction page of the content pager, inflated in initViewPager; its data binding is
     * filled in only once the live-info observer fires.
     */
    private View mViewJianJie;
    /**
     * Pages of the content pager in display order (introduction, then chat); the pager adapter
     * indexes this list and the title array by the same position, so the two must stay aligned.
     */
    private List<View> mListView = new ArrayList<>();
    /**
     * WebView inside the introduction page that shows the live description HTML once live info
     * loads.
     */
    private WebView webview;
    /**
     * Stays null until DWLive login succeeds and initCCLiveVideoView runs, which is why most
     * handlers null-check it; onDestroy sets it back to null.
     */
    private CCLiveView mCCLiveView;
    /**
     * Chat adapter for the landscape/tab layout; the portrait overlay uses the adapter on the next
     * line, and addDanMu picks between them by CCLiveView.isVerticalLive.
     */
    private LiveDanMuAdapter mDataLiveDanMuAdapter;
    private LiveDanMuPortraitAdapter mDataLiveDanMuPortraitAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Chat history shown in the lists, filled from the content_type "1" items of the last history
     * load and reused when the page switches to the vertical portrait layout.
     */
    private List<LiveDanMuBean.ResultBean.ListBean> mDanMuDataList = new ArrayList<>();
    /**
     * True only when the course response has a count above zero and a non-empty list; every call
     * to isShowLiveBuyControl passes it as the show flag.
     */
    private boolean mIsShowShoppingCar = false;
    // 购物车数据
    private List<ShoppingCarBean.ResultBean.ListBean> cardAdapterData = new ArrayList<>();
    /**
     * One adapter attached to both the portrait and landscape course lists, so both always show
     * the same cardAdapterData list.
     */
    private ShoppingAdapter mShoppingAdapter;
    /**
     * Single background thread that runs the 30-second played-time poll off the UI thread;
     * onDestroy shuts it down and nulls it.
     */
    private ScheduledExecutorService mTimerPool = Executors.newSingleThreadScheduledExecutor();
    /**
     * Launch parameters read from the "params" extra; its URL carries the query values that
     * identify the live and lesson.
     */
    private OpenParamsBean mData;
    /**
     * Share link copied from live info when it loads; onShare refuses to share while it is empty.
     */
    private String shareUrl;
    /**
     * Share sheet content view, inflated once on the first share and then reused with its
     * listeners rebound.
     */
    public View mDialogView;
    private BaseBottomSheetDialog mBottomDialog;
    /**
     * Ids taken from the launch URL's query; getShopCarData, the watch check and the ban request
     * all read them.
     */
    private String live_id, lesson_id;
    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the page from a non-activity context such as the
     * application. With null data no extra is set, so initData loads nothing.
     */
    public static void open(Context context, OpenParamsBean data) {
        Intent intent = new Intent(context, CCLiveActivity.class);
        if (data != null) {
            intent.putExtra("params", data);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        // On API 21 and above the status bar gets dark mode and a half-transparent black color
        // before the layout id is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtil.setDarkMode(this);
            StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.transparent_black_half), 0);//设置状态栏的颜色和透明度
        }
        return R.layout.video_live_activity_miedia_play;
    }

    @Override
    public int initVariableId() {
        // Returns the binding variable id that the layout uses for the view model.
        return BR.viewModel;
    }

    @Override
    public CCLiveViewModel initViewModel() {
        // The factory receives a new CCLiveModel; ViewModelProvider keeps one view model per
        // activity, so a rotation reuses it rather than building another.
        VideoModelFactory factory = VideoModelFactory.getInstance(getApplication(), new CCLiveModel());
        return new ViewModelProvider(this, factory).get(CCLiveViewModel.class);
    }

    @Override
    public void initData() {
        // initViewPager must run first, because it creates the chat adapter, layout manager and
        // send views that the later observers and setSayBanned use.
        initViewPager();
        binding.topbar.setOnClickTopBar(new TopBar.TopBarListener() {
            @Override
            public void onClickLeftButton() {
                finish();
            }

            @Override
            public void onClickRightButton() {

            }
        });
        // The course adapter is created before any data arrives, so the observer can copy results
        // into its list in place.
        setShoppingCardAdapterData();
        initPlayViewGroup();
        // Video area height is width / 16 * 9 in integer arithmetic, so the division truncates
        // first: a 1080-pixel width gives 1080 / 16 = 67, then 67 * 9 = 603 rather than 607.
        ViewGroup.LayoutParams layoutParams = binding.videoContainer.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
        binding.videoContainer.setLayoutParams(layoutParams);

        // Hands the status layout to the view model, which later switches it with showContent.
        viewModel.setLoadSir(binding.loadSir);
        // When the intent carries no extras, mData stays null and the network loads below are
        // skipped entirely.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                mData = (OpenParamsBean) extras.getSerializable("params");
            }
        }
        // The URL is split into a query map; live info, live_id, lesson_id and the course request
        // all depend on it, so a launch without a URL shows no live.
        if (mData != null && mData.getUrl() != null) {
            // Kept in a field because sendMsgDanMu later reads live_id from this same map.
            params = SplitUrlParamUtil.urlSplit(mData.getUrl());
            viewModel.getLiveInfo(params);
            live_id = params.get("live_id");
            lesson_id = params.get("lesson_id");
            getShopCarData();
        }
        // Starts the 30-second poll right away, before the live view exists; each tick checks for
        // mCCLiveView and its DWLive itself.
        initWatchListener();
        // Builds the reward dialog early so that ivSignDialogBg and tvSignEarnCoin are never null
        // when the reward flow later uses them.
        initSignDialog(LayoutInflater.from(this).inflate(R.layout.item_sign_dialog_layout_fzb, null, false));

        initPortraitLive();
        // In portrait, pushes the video below the status bar once the first layout pass has run.
        if (ScreenUtils.isPortrait()) {
            setMarginTop(true);
        }
    }

    /**
     * Query map from the launch URL; sendMsgDanMu returns silently while it is null.
     */
    private Map<String, String> params;

    /**
     * Chat row whose ban button was tapped last; the confirm dialog's OK button and
     * handleSayBanned both act on this user.
     */
    private LiveDanMuBean.ResultBean.ListBean bannedListBean;

    /**
     * Wires the portrait overlay: its chat list, the keyboard send action, the introduction, gift
     * and course tabs, collect, share, double-tap like and the emoji panel.
     */
    private void initPortraitLive() {
        // Saves the layout's own top margin for the course title so that isShowLiveBuyControl can
        // restore it after the gift tab moves it to 435 dp.
        mPopMarginTop = ((LinearLayout.LayoutParams) binding.linShoppingPortTitle.getLayoutParams()).topMargin;
        mPortraitLinearLayoutManager = new LinearLayoutManager(this);
        binding.chatRecyclerView.setLayoutManager(mPortraitLinearLayoutManager);
        mDataLiveDanMuPortraitAdapter = new LiveDanMuPortraitAdapter(R.layout.video_live_danmu_item_vertical_layout);
        // Tapping any chat row closes both the keyboard and the emoji panel.
        mDataLiveDanMuPortraitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KeyboardUtils.hideSoftInput(CCLiveActivity.this);
                viewModel.mShowEmoji.set(false);
            }
        });
        binding.chatRecyclerView.setAdapter(mDataLiveDanMuPortraitAdapter);
        mDataLiveDanMuPortraitAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.SlideInBottom);
        // Auto-scrolls only when the user is already at the bottom. With 20 rows and 1 inserted,
        // newMsgPositionStart is 20; a last visible row of 19 gives 20, which is not below 20, so
        // the list scrolls, but if the user has scrolled up to row 10, 11 < 20 and the list stays
        // put.
        mDataLiveDanMuPortraitAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                try {
                    int newMsgPositionStart = mPortraitLinearLayoutManager.getItemCount() - itemCount;
                    if (mPortraitLinearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 < newMsgPositionStart) {
                        LogUtil.v("不允许滚动");
                        return;
                    }
                    LogUtil.v("滚动列表");
                    binding.chatRecyclerView.scrollToPosition(mDataLiveDanMuPortraitAdapter.getItemCount() - 1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Only the IME send action sends, and returning true consumes it; other actions return
        // false so the default handling still runs.
        binding.messageEditText.setOnEditorActionListener((v, actionId, event) -> {
            LogUtils.v("onEditorAction:" + v.getText().toString());
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (mCCLiveView != null) {
                    sendMsgDanMu(binding.messageEditText);
                }
                return true;
            }
            return false;
        });


        // isShowLiveBuyControl runs first because it resets the panel to the course list and hides
        // the introduction, so the lines after it can switch the panel to the introduction.
        binding.relaIntroduction.setOnClickListener(view -> {
            isShowLiveBuyControl(mIsShowShoppingCar, true, false);
            binding.linLiveIntroductionInfo.setVisibility(View.VISIBLE);
            binding.recyclerViewPort.setVisibility(View.GONE);
            binding.linGift.setVisibility(View.GONE);
            LiveInfoBean liveInfo = viewModel.mLiveInfo.get();
            if (liveInfo != null && liveInfo.getResult() != null) {
                LiveInfoBean.ResultBean result = liveInfo.getResult();
                // The description is passed as raw HTML with a null base URL.
                binding.webLiveIntroduction.loadDataWithBaseURL(null, result.getDescription(), "text/html", "utf-8", null);
                binding.tvShoppingGoodsNumPort.setText("" + result.getLive_name());
            }
        });

        // Passing isGift true moves the panel title down to a 435 dp top margin, leaving room for
        // the gift grid shown below it.
        binding.relaGift.setOnClickListener(view -> {
            isShowLiveBuyControl(mIsShowShoppingCar, true, true);
            binding.linLiveIntroductionInfo.setVisibility(View.GONE);
            binding.recyclerViewPort.setVisibility(View.GONE);
            binding.linGift.setVisibility(View.VISIBLE);
            LiveInfoBean liveInfo = viewModel.mLiveInfo.get();
            if (liveInfo != null) {
                LiveInfoBean.ResultBean result = liveInfo.getResult();
                if (result != null) {
                    binding.webLiveIntroduction.loadDataWithBaseURL(null, result.getDescription(), "text/html", "utf-8", null);
                    binding.tvShoppingGoodsNumPort.setText("" + result.getLive_name());
                }
            }
        });
        // Lowers the shown balance by the chosen gift's price before sending, e.g. a balance of
        // "100" and a price of "30" leaves "70". Both texts must be plain integers for parseInt.
        binding.linSendGift.setOnClickListener(view -> {
            if (mCCLiveView.mChooseGiftModel != null) {
                String trim = binding.tvMoney.getText().toString().trim();
                int price = Integer.parseInt(trim);
                int giftPrice = Integer.parseInt(mCCLiveView.mChooseGiftModel.getGift_price());
                binding.tvMoney.setText("" + (price - giftPrice));
                mCCLiveView.sendGiftM();
            }

        });
        // Closing goes through onBackPressed, so in landscape the first press only rotates back to
        // portrait.
        binding.ivCloseLive.setOnClickListener(view -> {
            onBackPressed();
        });
        binding.collect.setOnClickListener(view -> {
            doCollectLive();
        });
        binding.share.setOnClickListener(view -> {
            share();
        });
        // Taps on the vertical layout and on the input area both count toward the double-tap like.
        binding.relaVerticalLayout.setOnClickListener(view -> {
            clickLike();
        });
        binding.relaMessageEditText.setOnClickListener(view -> {
            clickLike();
        });
        // Losing focus also closes the emoji panel, so it never stays open without the input.
        binding.messageEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                viewModel.mShowEmoji.set(false);
                KeyboardUtils.hideSoftInput(v);
            }
        });
        initEmojiViewPager();
        // Toggles the emoji panel and hides the keyboard, so only one of the two is on screen at a
        // time.
        binding.ivEmoji.setOnClickListener(view -> {
            viewModel.mShowEmoji.set(!viewModel.mShowEmoji.get());
            KeyboardUtils.hideSoftInput(view);
        });
    }

    /**
     * 双击点赞
     */
    private final static long DOUBLE_CLICK_DELAY = 500; // 双击间隔时间 (毫秒)

    /**
     * Debounce window for gift and like messages: each new message restarts a 2 s wait before the
     * batch is animated.
     */
    private static final long CLICK_DELAY = 2000;
    /**
     * Time of the previous tap. It starts at 0, so the first tap is compared with the epoch and
     * can never count as a double tap.
     */
    private long lastClickTime = 0;
    private long firstClickTime = 0;
    /**
     * Sends a like when a tap comes within 500 ms of the tap before it. Taps at 1000 and 1300 ms
     * differ by 300, which gives a like, and a third tap at 1700 ms gives another, because each
     * tap resets lastClickTime.
     */
    private void clickLike() {
        // Any tap on the overlay also closes the emoji panel.
        viewModel.mShowEmoji.set(false);
        long currentTime = System.currentTimeMillis();
        if (firstClickTime == 0) {
            firstClickTime = System.currentTimeMillis();
        }
        // 检查是否在双击间隔时间内
        if (currentTime - lastClickTime <= DOUBLE_CLICK_DELAY) {
            performLike();
        }
        lastClickTime = currentTime;
    }

    /**
     * Plays the local like effect through CCLiveView and does nothing before the live view exists.
     */
    private void performLike() {
        LogUtils.v("点赞！");
        if (mCCLiveView != null) {
            mCCLiveView.sendLocalHot();
        }
    }

    /**
     * Posts the message to the server first. Only on success is it broadcast to the DWLive public
     * chat, shown locally as type "1" and cleared from the field, so a failed post leaves the text
     * in place for a retry.
     */
    private void sendMsgDanMu(EditText editText) {
        String content = editText.getText().toString().trim();
        // Text that is empty after trimming only shows a toast and makes no request.
        if (!TextUtils.isEmpty(content)) {
            if (params == null) return;

            Map<String, String> map = new HashMap<>();
            map.put("live_id", params.get("live_id"));
            map.put("content", content);

            viewModel.sendDanMu(map, new OkHttpCallBack<OpenBean>() {
                @Override
                public void onSuccess(OpenBean openBean) {
                    DWLive.getInstance().sendPublicChatMsg(content);
                    mCCLiveView.sendContent(content, "1", 0, null);
                    editText.setText("");
                }


                @Override
                public void onFail(int code, String msg) {
                    viewModel.showToast(msg);
                }
            });
            // The keyboard is hidden at once, before the server answers.
            KeyboardUtils.hideSoftInput(this);
        } else {
            viewModel.showToast("内容不能为空");
        }
    }


    private void initWatchListener() {
        // 定时获取累积直播时长，并上报服务器
        mTimerPool.scheduleAtFixedRate(() -> {
            if (mListenerDialog == null || !mListenerDialog.isShowing()) {
                if (mCCLiveView != null && mCCLiveView.mDwLive != null) {
                    mCCLiveView.mDwLive.getLivePlayedTime();
                }
            }
        }, 30, 30, TimeUnit.SECONDS);
    }

    /**
     * 获取购物车数据
     */
    private void getShopCarData() {
        // Needs live_id from the launch URL; the response reaches the ShoppingCarData observer. A
        // custom message "type=2" calls this again.
        if (!TextUtils.isEmpty(live_id)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("live_id", live_id);
            viewModel.getLiveLesson(map);
        }
    }

    /**
     * 处理弹幕
     */
    private List<LiveDanMuBean.ResultBean.ListBean> mGiftZanDm;

    /**
     * Splits the messages by content_type. Items with "1" go to giftDataList and all others to
     * list; type 1 returns the last three of the others, and any other type returns the "1" items.
     * With 5 other items, numToSkip is 2 and items 2 to 4 come back; with 2 items, both come back.
     * The result is a subList view of a local list, and null data gives an empty list.
     */
    private List<LiveDanMuBean.ResultBean.ListBean> handleDanMu(List<LiveDanMuBean.ResultBean.ListBean> data, int type) {
        List<LiveDanMuBean.ResultBean.ListBean> list = new ArrayList<>();
        List<LiveDanMuBean.ResultBean.ListBean> giftDataList = new ArrayList<>();
        if (data != null) {

            for (int i = 0; i < data.size(); i++) {
                LiveDanMuBean.ResultBean.ListBean listBean = data.get(i);
                if ("1".equals(listBean.getContent_type())) {
                    giftDataList.add(listBean);
                } else {
                    list.add(listBean);
                }
            }
            /**
             * 赠送礼物，点赞信息动画
             */
            currentIndex = 0;
            // Resets the animation index and, when the banner text contains "null" (built from
            // empty fields), seeds it with the first non-"1" message.
            if (list.size() > 0) {
                if (binding.included.messageTextView.getText().toString().contains("null")) {
                    binding.included.messageTextView.setText(list.get(0).getUsername() + "：" + list.get(0).getContent());
                }
            }
        }
        if (type == 1) {
            int numToCopy = 3;
            int numAvailable = list.size();
            int numToSkip = Math.max(0, numAvailable - numToCopy);
            return list.subList(numToSkip, numAvailable);
        } else {
            return giftDataList;
        }

    }

    /**
     * 点赞礼物动画
     */
    private int currentIndex;

    /**
     * Shows list[currentIndex] in the banner: it slides out left (0 to -1000) over 1 s, swaps its
     * text, slides in from the right (1000 to 0) over 1 s and stays for 1.5 s. About 100 ms later
     * the next item starts, so each item takes roughly 3.6 s. An index at or past the end stops
     * the chain.
     */
    private void startAnimation(List<LiveDanMuBean.ResultBean.ListBean> list) {
        if (currentIndex >= list.size()) return; // 超过列表范围，返回

        LiveDanMuBean.ResultBean.ListBean currentData = list.get(currentIndex);

        ObjectAnimator startObjectAnimation = ObjectAnimator.ofFloat(binding.included.linItem, "translationX", 1000, 0);
        startObjectAnimation.setDuration(1000);

        ObjectAnimator animatorStay = ObjectAnimator.ofFloat(binding.included.linItem, "translationX", 0, 0);
        animatorStay.setDuration(1500);

        ObjectAnimator endObjectAnimation = ObjectAnimator.ofFloat(binding.included.linItem, "translationX", 0, -1000);
        endObjectAnimation.setDuration(1000);

        AnimatorSet set = new AnimatorSet();
        // Plays out, in, then stay, so the old text leaves the screen before the new one arrives.
        set.playSequentially(endObjectAnimation, startObjectAnimation, animatorStay);

        animatorStay.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Chains to the next item only after the stay phase ends, so two banner animations
                // never overlap.
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        handleNextAnimation(list);
                    }
                }, 100);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        endObjectAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the text while the banner is off screen, so the change is never seen
                // mid-slide.
                binding.included.messageTextView.setText(currentData.getUsername() + "：" + currentData.getContent());
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    /**
     * Moves to the next item until the last one has played, then resets to 0 and stops, with no
     * loop. A list of 3 plays indices 0, 1 and 2.
     */
    private void handleNextAnimation(List<LiveDanMuBean.ResultBean.ListBean> list) {
        if (currentIndex < list.size() - 1) {
            currentIndex++;
            startAnimation(list);
        } else {
            currentIndex = 0; // 所有动画播放完毕后重置
        }
    }

    /**
     * In portrait, when the playing video is taller than it is wide, switches to the full-height
     * vertical layout: it hides the tab content, shows the overlay, copies the chat history into
     * the portrait adapter and fills the gift grid, balance and collect icon. It reads mLiveInfo
     * without a null check, so live info must already be loaded. In landscape it does nothing.
     */
    public void initPlayViewGroup() {
        if (ScreenUtils.isPortrait()) {
            if (mCCLiveView != null && mCCLiveView.mPlayer != null) {
                if (mCCLiveView.mPlayer.getVideoHeight() > mCCLiveView.mPlayer.getVideoWidth() && mCCLiveView.mPlayer.isPlaying()) {
                    LogUtil.v(ScreenUtils.getScreenWidth() + "----" + (ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()));
                    binding.videoContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                    binding.linContentLayout.setVisibility(View.GONE);
                    binding.relaVerticalLayout.setVisibility(View.VISIBLE);
                    if (mDanMuDataList != null && mDanMuDataList.size() > 0) {
                        mDataLiveDanMuPortraitAdapter.setNewData(mDanMuDataList);
                        binding.chatRecyclerView.scrollToPosition(mDataLiveDanMuPortraitAdapter.getItemCount() - 1);
                    }
                    binding.ivShoppingPortVer.setVisibility(View.VISIBLE);
                    binding.ivShoppingPort.setVisibility(View.GONE);
                    // Gift grid with four columns that reuses CCLiveView's gift adapter.
                    binding.recyclerviewGift.setLayoutManager(new GridLayoutManager(this, 4));
                    binding.recyclerviewGift.setAdapter(mCCLiveView.giftListAdapter);
                    //赋值余额
                    int integral = Integer.parseInt(viewModel.mLiveInfo.get().getResult().getScore());
                    binding.tvMoney.setText("" + integral);
                    // is_collect "1" shows the red collected icon; any other value shows the plain
                    // icon.
                    if ("1".equals(viewModel.mLiveInfo.get().getResult().getIs_collect())) {
                        binding.collect.setImageResource(R.drawable.base_red_shou_cang);
                    } else {
                        binding.collect.setImageResource(R.drawable.base_video_lesson_collect);
                    }
                    binding.btnControl.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when there is no live view or no player yet: the vertical course button
                // is hidden, and a vertical live also hides the control button.
                binding.ivShoppingPortVer.setVisibility(View.GONE);
                if (mCCLiveView != null && CCLiveView.isVerticalLive) {
                    binding.btnControl.setVisibility(View.GONE);
                }
            }
        }
    }

    // 将 dp 转换为像素
    private float convertDpToPixel(float dp) {
        // Converts dp to pixels with densityDpi / 160, e.g. 400 dp at 480 dpi is 400 * 3 = 1200
        // px.
        return dp * (getResources().getDisplayMetrics().densityDpi / 160f);
    }

    private void moveUp() {
        // Slides the whole content view up by 400 dp over 500 ms; moveDown plays the same move in
        // reverse.
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(android.R.id.content), "translationY", 0, -convertDpToPixel(400));
        animator.setDuration(500);
        animator.start();
    }

    private void moveDown() {
        ObjectAnimator animator = ObjectAnimator.ofFloat(findViewById(android.R.id.content), "translationY", -convertDpToPixel(400), 0);
        animator.setDuration(500);
        animator.start();
    }


    /**
     * show says whether there are courses, isJianJie whether the user opened the panel and isGift
     * whether the gift tab did. Every call resets the panel to the course list with the "全部课程"
     * title. A panel opens only when one is already open or isJianJie is true, so data arriving
     * alone shows just the floating buttons.
     */
    private void isShowLiveBuyControl(boolean show, boolean isJianJie, boolean isGift) {
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) binding.linShoppingPortTitle.getLayoutParams();//取控件当前的布局参数
        // The gift tab moves the title to 435 dp; every other call restores the margin saved in
        // initPortraitLive.
        if (isGift) {
            linearParams.topMargin = ConvertUtils.dp2px(435);
        } else {
            linearParams.topMargin = mPopMarginTop;
        }
        binding.linShoppingPortTitle.setLayoutParams(linearParams);//使设置好的布局参数应用到控件
        binding.tvShoppingGoodsNumPort.setText("全部课程");
        binding.tvShoppingGoodsNumLand.setText("全部课程");
        binding.recyclerViewPort.setVisibility(View.GONE);
        binding.linLiveIntroductionInfo.setVisibility(View.GONE);
        binding.linGift.setVisibility(View.GONE);
        binding.recyclerViewPort.setVisibility(View.VISIBLE);
        if (show) {
            // In a vertical live in portrait, both floating shopping buttons are hidden. A
            // portrait non-vertical live shows the portrait button instead.
            if (ScreenUtils.isPortrait()) {
                if (ScreenUtils.isPortrait()) {
                    if (mCCLiveView != null && CCLiveView.isVerticalLive) {
                        binding.ivShoppingLand.setVisibility(View.GONE);
                        binding.ivShoppingPort.setVisibility(View.GONE);
                    } else {
                        binding.ivShoppingLand.setVisibility(View.GONE);
                        binding.ivShoppingPort.setVisibility(View.VISIBLE);
                    }
                    if (binding.linShoppingPort.getVisibility() == View.VISIBLE || binding.linShoppingLand.getVisibility() == View.VISIBLE || isJianJie) {
                        binding.linShoppingLand.setVisibility(View.GONE);
                        binding.linShoppingPort.setVisibility(View.VISIBLE);
                    }
                }
            } else if (ScreenUtils.isLandscape()) {
                binding.ivShoppingLand.setVisibility(View.VISIBLE);
                binding.ivShoppingPort.setVisibility(View.GONE);
                if (binding.linShoppingPort.getVisibility() == View.VISIBLE || binding.linShoppingLand.getVisibility() == View.VISIBLE || isJianJie) {
                    binding.linShoppingLand.setVisibility(View.VISIBLE);
                    binding.linShoppingPort.setVisibility(View.GONE);
                }
            }
        } else {
            // Without courses, both floating buttons and both panels are hidden whatever the other
            // flags say.
            binding.ivShoppingLand.setVisibility(View.GONE);
            binding.ivShoppingPort.setVisibility(View.GONE);
            binding.linShoppingLand.setVisibility(View.GONE);
            binding.linShoppingPort.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.mUi.ShoppingCarData.observe(this, data -> {
            // count is a numeric string, e.g. "3" with a 3-item list puts "3" on all three
            // floating buttons and enables the panel. "0", a null count or an empty list only
            // clears the flag.
            if (data.count != null) {
                int i = Integer.parseInt(data.count);
                if (i > 0) {
                    binding.ivShoppingLand.setText(data.count);
                    binding.ivShoppingPort.setText(data.count);
                    binding.ivShoppingPortVer.setText(data.count);
                    if (data.list != null && data.list.size() > 0) {
                        mIsShowShoppingCar = true;
                        isShowLiveBuyControl(true, false, false);
                        if (mShoppingAdapter != null) {
                            // Copies into the same list instance the adapter was built on, so
                            // notifyDataSetChanged shows the new rows without swapping adapters.
                            cardAdapterData.clear();
                            cardAdapterData.addAll(data.list);
                            mShoppingAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mIsShowShoppingCar = false;
                    }
                } else {
                    mIsShowShoppingCar = false;
                }
            } else {
                mIsShowShoppingCar = false;
            }
        });

        // Each success flips is_collect between "1" and "0" in the cached live info and sets the
        // matching icon; the icons change only when the live view exists.
        viewModel.mUi.collectLessonOk.observe(this, booleanEvent -> {
            LiveInfoBean liveInfo = viewModel.mLiveInfo.get();
            if (liveInfo != null && liveInfo.getResult() != null) {
                if (TextUtils.equals(liveInfo.getResult().getIs_collect(), "1")) {
                    liveInfo.getResult().setIs_collect("0");
                    viewModel.showToast(-3, "已取消收藏");
                    if (mCCLiveView != null) {
                        mCCLiveView.mLiveCollect.setImageResource(R.drawable.base_video_lesson_collect);
                        binding.collect.setImageResource(R.drawable.base_video_lesson_collect);
                    }
                } else {
                    liveInfo.getResult().setIs_collect("1");
                    viewModel.showToast(3, "收藏成功");
                    if (mCCLiveView != null) {
                        mCCLiveView.mLiveCollect.setImageResource(R.drawable.base_red_shou_cang);
                        binding.collect.setImageResource(R.drawable.base_red_shou_cang);
                    }
                }
            }
        });
        // Sends from the chat tab's field, and only once the live view exists.
        mTvLiveDanMuSend.setOnClickListener(view -> {
            if (mCCLiveView != null) {
                String trim = mEdiLiveDanMuContent.getText().toString();
                sendMsgDanMu(mEdiLiveDanMuContent);
            }
        });

        // Runs once live info has loaded. It sets the status bar, binds the introduction, stores
        // the share link, loads the description and thumbnail, and then tries the live login. Any
        // exception is sent to CrashReport instead of ending the page.
        viewModel.mUi.liveInfoLoadOk.observe(this, aBoolean -> {
            try {
                // In portrait, any mobile_view other than "2" gets a solid black status bar; "2"
                // keeps the translucent one.
                if (ScreenUtils.isPortrait() && !viewModel.mLiveInfo.get().getResult().getMobile_view().equals("2")) {
                    StatusBarUtil.setColor(CCLiveActivity.this, ContextCompat.getColor(CCLiveActivity.this, R.color.base_black), 0);
                }

                //绑定简介视图
                if (mViewJianJie != null) {
                    ItemLiveJianJieBinding bind = ItemLiveJianJieBinding.bind(mViewJianJie);
                    if (viewModel.mLiveInfo.get() != null)
                        bind.setViewModel(viewModel.mLiveInfo.get().getResult());
                }
                // 重新赋值webView
                if (viewModel.mLiveInfo.get() != null) {
                    LiveInfoBean.ResultBean result = viewModel.mLiveInfo.get().getResult();
                    if (result != null) {
                        shareUrl = result.getShare();
                        webview.loadDataWithBaseURL(null, result.getDescription(), "text/html", "utf-8", null);
                    }
                }
                // Glide with the application context ties this load to the application lifecycle
                // rather than to this activity.
                Glide.with(getApplication())
                        .load(viewModel.mLiveInfo.get().getResult().getThumb())
                        .into(binding.ivThumb);
                //加载CC直播
                if (aBoolean) {
                    binding.ivStisfaction.setVisibility(View.VISIBLE);
                } else {
                    binding.topbar.setVisibility(View.VISIBLE);
                    binding.ivStisfaction.setVisibility(View.GONE);
                    viewModel.showContent();
                }
                // Every viewer tries the room; the room itself admits students only.
                startPlayLiving();
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        });

        // Handles chat history. It fills mDanMuDataList with the content_type "1" items, takes the
        // last three other items for the banner animation and puts the history into the tab chat
        // list, scrolled to the end.
        viewModel.mUi.liveDanMuListInfoLoadOk.observe(this, aBoolean -> {
            if (viewModel.mDanMuListBean.get() != null) {
                LiveDanMuBean.ResultBean danMuData = viewModel.mDanMuListBean.get();
                mDanMuDataList.clear();
                if (danMuData != null)
                    mDanMuDataList.addAll(handleDanMu(danMuData.getList(), 2));
                mGiftZanDm = handleDanMu(danMuData.getList(), 1);
                startAnimation(mGiftZanDm);
                List<LiveDanMuBean.ResultBean.ListBean> danMuDataList = mDanMuDataList;
                if (danMuDataList != null && danMuDataList.size() > 0) {
                    mLiveDanMuEmptyView.setVisibility(View.GONE);
                    mDataLiveDanMuAdapter.setNewData(mDanMuDataList);
                    // Integer.MIN_VALUE is LinearLayoutManager's invalid-offset marker, so this
                    // scrolls to the last row like a plain scrollToPosition.
                    mLinearLayoutManager.scrollToPositionWithOffset(mDataLiveDanMuAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                }
            }
        });

        // All three floating course buttons open the panel by passing isJianJie as true.
        binding.ivShoppingPort.setOnClickListener(view -> {
            isShowLiveBuyControl(mIsShowShoppingCar, true, false);

        });
        binding.ivShoppingPortVer.setOnClickListener(view -> {
            isShowLiveBuyControl(mIsShowShoppingCar, true, false);
        });
        binding.ivShoppingLand.setOnClickListener(view -> {
            isShowLiveBuyControl(mIsShowShoppingCar, true, false);
        });

        binding.linShoppingPortTitle.setOnClickListener(view -> {

        });

        // Close buttons and taps on the panel background hide both the portrait and landscape
        // panels.
        binding.ivPortClose.setOnClickListener(view -> {
            binding.linShoppingLand.setVisibility(View.GONE);
            binding.linShoppingPort.setVisibility(View.GONE);
        });
        binding.linShoppingPort.setOnClickListener(view -> {
            binding.linShoppingLand.setVisibility(View.GONE);
            binding.linShoppingPort.setVisibility(View.GONE);
        });
        binding.ivLandClose.setOnClickListener(view -> {
            binding.linShoppingLand.setVisibility(View.GONE);
            binding.linShoppingPort.setVisibility(View.GONE);
        });
        // A course tap opens its URL in the web page activity; errors such as a stale position go
        // to CrashReport.
        if (mShoppingAdapter != null) {
            mShoppingAdapter.setOnItemClickListener((adapter, view, position) -> {
                try {
                    OpenParamsBean data = new OpenParamsBean();
                    data.setUrl(cardAdapterData.get(position).url);
                    OpenWebViewActivity.open(this, data);
                } catch (Exception e) {
                    CrashReport.postCatchedException(e);
                    e.printStackTrace();
                }
            });
        }
    }

    /**
     * Holds the activity only through a WeakReference, so the static field below does not keep a
     * finished page alive; it is used to post and cancel clickRunnable.
     */
    private static class ClickHandler extends Handler {
        private final WeakReference<CCLiveActivity> activityRef;

        public ClickHandler(CCLiveActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CCLiveActivity activity = activityRef.get();
        }

    }

    /**
     * Static, so they outlive one activity instance; onDestroy clears them only when the handler
     * points at the activity being destroyed.
     */
    private static Runnable clickRunnable;
    private static ClickHandler clickHandler;

    /**
     * 直播分享，收藏
     */
    private void doCollectLive() {
        LiveInfoBean data = viewModel.mLiveInfo.get();
        if (data != null) {
            viewModel.collectLesson(data.getResult().getLesson_id() + "");
        }
    }

    /**
     * Records a share-click statistic, then shows the share sheet. The sheet and its view are
     * created once, and the listeners below are set again on every open, each replacing the one
     * before.
     */
    private void share() {
        BuriedPointStatistics.get(getApplication(), "10020", "课程分享点击量", 1).execute();

        if (mBottomDialog == null) {
            mBottomDialog = new BaseBottomSheetDialog(this);
        }
        if (mDialogView == null) {
            mDialogView = LayoutInflater.from(getApplication()).inflate(R.layout.common_share_dialog_layout, null);
            mBottomDialog.setContentView(mDialogView);
        }
        TextView tvCancel = mDialogView.findViewById(R.id.tv_cancel);
        View linShareLink = mDialogView.findViewById(R.id.lin_shar_link);
        View linShareWx = mDialogView.findViewById(R.id.lin_shar_wx);
        View linShareWxPyq = mDialogView.findViewById(R.id.lin_shar_wx_pyq);
        View linShareQq = mDialogView.findViewById(R.id.lin_shar_qq);
        View linShareWb = mDialogView.findViewById(R.id.lin_share_wb);

        linShareLink.setOnClickListener(v -> {
            // Copies the share link from live info to the clipboard, then closes the sheet.
            if (Objects.requireNonNull(viewModel.mLiveInfo.get()).getResult() != null) {
                ClipboardUtils.copyText(Objects.requireNonNull(viewModel.mLiveInfo.get()).getResult().getShare());
            }
            viewModel.showToast(1, "复制成功,已复制到粘贴板");
            mBottomDialog.dismiss();
        });
        linShareWx.setOnClickListener(v -> {
            onShare(BaseConfig.KeyConfig.KEY_SHARE_WX);
        });
        linShareWxPyq.setOnClickListener(v -> {
            onShare(BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ);
        });
        linShareQq.setOnClickListener(v -> {
            onShare(BaseConfig.KeyConfig.KEY_SHARE_QQ);
        });
        linShareWb.setOnClickListener(v -> {
            onShare(BaseConfig.KeyConfig.KEY_SHARE_WB);
        });
        tvCancel.setOnClickListener(v -> {
            mBottomDialog.dismiss();
        });
        mBottomDialog.show();

    }

    /**
     * Results of the platform share calls made in onShare; each result shows a toast and a log
     * line.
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

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        initPlayViewGroup();
        changeToFullScreen();
        isShowLiveBuyControl(mIsShowShoppingCar, false, false);
        if (ScreenUtils.isPortrait()) { //竖屏
            ViewGroup.LayoutParams layoutParams = binding.videoContainer.getLayoutParams();
            // Portrait height is width / 16 * 10.2 with the division done in integers: a 1080
            // width gives 67 * 10.2 = 683.4, stored as 683.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth() / 16 * 10.2);
            binding.videoContainer.setLayoutParams(layoutParams);
            BarUtils.setStatusBarVisibility(this, true);
            StatusBarUtil.setDarkMode(this);
            StatusBarUtil.setColor(this, ContextCompat.getColor(CCLiveActivity.this, R.color.base_black), 0);
            ScreenUtils.setNonFullScreen(this);
            setMarginTop(true);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            // Landscape lets the window draw past the system bars, hides the status bar and
            // removes the top margin.
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // OR keeps every other window flag. Portrait clears this
            // flag again.
            params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            getWindow().setAttributes(params);
            BarUtils.setStatusBarVisibility(this, false);
            ScreenUtils.setFullScreen(this);

            setMarginTop(false);
        }
    }

    /**
     * Flags that keep the portrait status-bar margin from being added more than once; see
     * setMarginTop.
     */
    private boolean hasSetMargin = false, isFirst = true;
    /**
     * Top margin of the course title as first laid out, restored whenever the panel is not in gift
     * mode.
     */
    private int mPopMarginTop;
    private LinearLayoutManager mPortraitLinearLayoutManager;
    /**
     * Reward dialog shown after a confirmed watch check; initSignDialog rebuilds it and refreshes
     * the two cached views below.
     */
    AlertDialog signDialog;
    private ImageView ivSignDialogBg;
    private MyAnimationDrawable myAnimationDrawable;
    /**
     * Timers of the reward dialog: one counts the coin text up and one closes the dialog after the
     * frame animation.
     */
    private Timer signTextTimer;
    private Timer signAnimTimer;
    private TimerTask signTextTimerTask;
    private TimerTask signAnimTimerTask;
    private TextView tvSignEarnCoin;

    /**
     * Waits for the next global layout so the LayoutParams are read after layout, and each
     * listener removes itself after one pass. Portrait adds the status-bar height when the margin
     * is 0 or less and it is the first pass or no margin was set. Landscape sets the margin to 0.
     */
    public void setMarginTop(boolean isPortrait) {
        if (isPortrait) {
            binding.linVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.linVideo.getLayoutParams();
                    if (layoutParams.topMargin <= 0 && (!hasSetMargin || isFirst)) {
                        isFirst = false;
                        layoutParams.topMargin = BarUtils.getStatusBarHeight();
                        hasSetMargin = true;
                        binding.linVideo.requestLayout();
                        binding.linVideo.invalidate();
                    }
                    binding.linVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } else {
            binding.linVideo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.linVideo.getLayoutParams();
                    if (layoutParams.topMargin != 0) {
                        // Below API 26, leaving portrait clears hasSetMargin so the next portrait
                        // pass adds the margin again. On API 26 and above the flag stays true, so
                        // later portrait passes leave the margin as it is.
                        if (DeviceUtils.getSDKVersionCode() < 26) {
                            hasSetMargin = false;
                        }
                        layoutParams.topMargin = 0;
                        binding.linVideo.requestLayout();
                        binding.linVideo.invalidate();
                    }
                    binding.linVideo.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    /**
     * Portrait shows the navigation bar and the tab content. Landscape hides both bars and the
     * content and gives the video the screen's short side, e.g. 1080 on a 2340 x 1080 screen.
     */
    private void changeToFullScreen() {
        if (ScreenUtils.isPortrait()) { //竖屏

            BarUtils.setNavBarVisibility(this, true);
            binding.linContentLayout.setVisibility(View.VISIBLE);
        } else {
            BarUtils.setStatusBarVisibility(this, false);
            BarUtils.setNavBarVisibility(this, false);
            binding.linContentLayout.setVisibility(View.GONE);
            binding.videoContainer.getLayoutParams().height = Math.min(ScreenUtils.getScreenHeight(), ScreenUtils.getScreenWidth());
        }
    }

    private void onShare(int shareType) {
        Logger.v("进入分享");
        if (viewModel.mLiveInfo.get() == null) return;
        LiveInfoBean liveInfo = viewModel.mLiveInfo.get();
        LiveInfoBean.ResultBean result = null;
        if (liveInfo != null) {
            result = liveInfo.getResult();
        }
        //获取缩略图
        String thumb= null;

        if (result != null && !TextUtils.isEmpty(result.getThumb()) && result.getThumb().contains("http://")){
            thumb= result.getThumb().replaceAll("http://","https://");
        }
        //获取标题
        String title= null;
        if (liveInfo != null) {
            title = liveInfo.getResult().getLesson_name();
        }
        //获取内容
        String text= null;
        if (liveInfo != null) {
            text = liveInfo.getResult().getLesson_name() + "  " + mData.getOther();
        }

        // With no share link the method returns early, and the sheet stays open.
        if (TextUtils.isEmpty(shareUrl)) {
            viewModel.showToast("分享链接不能为空");
            return;
        }
        // Sends to the platform chosen in the sheet; the Weibo call gets no share URL argument,
        // and the sheet is closed afterwards.
        if (shareType == BaseConfig.KeyConfig.KEY_SHARE_WX) {
            ShareUtil.WeChatShare(4, title, text, thumb, shareUrl, onShareListener);
        } else if (shareType == BaseConfig.KeyConfig.KEY_SHARE_WX_PYQ) {
            ShareUtil.WeChatMomentShare(4, title, text, thumb, shareUrl, onShareListener);
        } else if (shareType == BaseConfig.KeyConfig.KEY_SHARE_QQ) {
            ShareUtil.QQShare(this, title, text, shareUrl, thumb, onShareListener);
        } else if (shareType == BaseConfig.KeyConfig.KEY_SHARE_WB) {
            ShareUtil.SinaWeiboShare(2, title, text, thumb, onShareListener);
        }
        if (mBottomDialog != null && mBottomDialog.isShowing()) {
            mBottomDialog.dismiss();
        }
    }

    /**
     * 直播签到文本计时器
     */
    int signEarnCoin;
    /**
     * Value of the count-up shown in the reward text; reset to 0 each time the count starts.
     */
    private int signCoinPlus;

    /**
     * Starts the frame animation of the reward background. A non-null myAnimationDrawable is also
     * what lets the close timer end the dialog, and failures are only printed.
     */
    final void startSignDialogAnimation() {
        try {
            myAnimationDrawable = new MyAnimationDrawable();
            myAnimationDrawable.animateRawManuallyFromXML(R.drawable.dialog_home_sign_bg, ivSignDialogBg, this, null, null, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels and nulls the count-up timer and its task, so calling it again does nothing.
     */
    private void destroySignTextTimer() {
        if (signTextTimer != null) {
            signTextTimer.cancel();
            signTextTimer = null;
        }
        if (signTextTimerTask != null) {
            signTextTimerTask.cancel();
            signTextTimerTask = null;
        }
    }

    /**
     * Cancels and nulls the close timer and its task in the same way.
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
     * Every 50 ms on the UI thread, shows the next value from 0 up to signEarnCoin, then cancels
     * itself. With signEarnCoin 20, that is 21 updates over about 1.05 s, and the timer stops on
     * the 22nd tick.
     */
    final void startSignTextTimerTask() {
        signCoinPlus = 0; //每次重置初始值
        signTextTimer = new Timer();
        signTextTimerTask = new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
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

    /**
     * Styles the coin number in size 24 and the sign gold color inside the message; if styling
     * throws, a plain text with 0 coins is returned.
     */
    private CharSequence formatSignCoin(String coin) {

        try {
            return SpanUtils.changeTextStyle("恭喜您获得 " + coin + " 星河币", coin, 24, ContextCompat.getColor(this, R.color.base_sign_gold), 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "恭喜您获得 0 星河币。";
        }
    }


    /**
     * Fires once after 4680 ms. It stops the frame animation, cancels both timers, dismisses the
     * dialog and starts DWLive again, which the watch-check dialog had stopped. It does nothing
     * when no frame animation was created.
     */
    final void startSignAnimTimerTask() {
        signAnimTimer = new Timer();
        signAnimTimerTask = new TimerTask() {
            @Override
            public void run() {
                ThreadUtils.runOnUiThread(() -> {
                    if (myAnimationDrawable != null) {
                        myAnimationDrawable.onStopAnimation();
                        destroySignTextTimer();
                        destroySignAnimTimer();
                        signDialog.dismiss();
                        DWLive.getInstance().start();
                    }
                });
            }
        };
        signAnimTimer.schedule(signAnimTimerTask, 4680);
    }

    final void playSignVoice() {
        // Plays the reward sound and frees the player as soon as playback completes.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.sign_success_sound);
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();
    }

    /**
     * 初始化签到弹窗
     */
    final void initSignDialog(View view) {
        // Replaces signDialog and both cached views, so later timer code always writes to the
        // newest dialog.
        signDialog = new AlertDialog.Builder(this)
                .setContentView(view)
                .setWidthAndHeight(-1, -1)
                .create();
        ivSignDialogBg = signDialog.getView(R.id.dialog_bg);
        tvSignEarnCoin = signDialog.getView(R.id.tv_earn_coin);
    }

    @Override
    protected void onDestroy() {
        // Saves the view log before the live view is destroyed, stops the poll and both reward
        // timers, and clears the static handler only when it belongs to this activity. The try
        // block lets super.onDestroy run even if cleanup throws.
        try {
            if (mCCLiveView != null) {
                mCCLiveView.saveLiveViewLog();
                mCCLiveView.onDestroy();
                mCCLiveView = null;
            }
            mTimerPool.shutdown();
            mTimerPool = null;
            destroySignAnimTimer();
            destroySignTextTimer();
            if (clickHandler != null && clickHandler.activityRef.get() == this) {
                clickHandler.removeCallbacksAndMessages(null);
                clickHandler = null;
                clickRunnable = null;
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
        Logger.v("LIVE销毁");
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // In landscape the first back press only rotates to portrait. In portrait it destroys the
        // live view and finishes; mCCLiveView stays set, so onDestroy later calls saveLiveViewLog
        // and onDestroy on it too.
        if (ScreenUtils.isLandscape()) {
            ScreenUtils.setPortrait(this);
        } else {
            if (mCCLiveView != null) {
                mCCLiveView.onDestroy();
            }
            super.onBackPressed();
        }
    }

    /**
     * Chat tab input, send button and empty-state view, found in initViewPager and used by the
     * observers and addDanMu.
     */
    private EditText mEdiLiveDanMuContent;
    private View mTvLiveDanMuSend;
    private View mLiveDanMuEmptyView;

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {


        // Introduction page; its WebView receives the description when live info loads.
        mViewJianJie = LayoutInflater.from(this).inflate(R.layout.item_live_jian_jie, null);
        webview = mViewJianJie.findViewById(R.id.tv_video_lesson_content);

        // Chat page with its own list, layout manager and adapter, separate from the portrait
        // overlay's.
        View view1 = LayoutInflater.from(this).inflate(R.layout.video_live_fragment_recycler, null);
        RecyclerView recyclerView = view1.findViewById(R.id.video_dan_mu_recycler_view);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        mDataLiveDanMuAdapter = new LiveDanMuAdapter(R.layout.video_live_danmu_item_layout);
        recyclerView.setAdapter(mDataLiveDanMuAdapter);
        // Same stay-at-bottom rule as the portrait list: scroll only when the last fully visible
        // row is right before the new rows.
        mDataLiveDanMuAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                try {
                    int newMsgPositionStart = mDataLiveDanMuAdapter.getItemCount() - itemCount;
                    if (mLinearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 < newMsgPositionStart) {
                        LogUtil.v("不允许滚动");
                        return;
                    }
                    LogUtil.v("滚动列表");
                    mLinearLayoutManager.scrollToPositionWithOffset(mDataLiveDanMuAdapter.getItemCount() - 1, Integer.MIN_VALUE);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        mTvLiveDanMuSend = view1.findViewById(R.id.tv_live_dan_mu_send);
        mEdiLiveDanMuContent = (EditText) view1.findViewById(R.id.edi_live_dan_mu_content);
        mLiveDanMuEmptyView = view1.findViewById(R.id.lin_live_dan_mu_empty_view);

        mListView.add(mViewJianJie);
        mListView.add(view1);
        // Tab titles; position 0 is the introduction and 1 is the chat page, matching the order of
        // mListView.
        String[] mTitle = new String[]{"简介", "互动"};
        // Adds and removes the two prebuilt page views instead of inflating new ones, with each
        // view acting as its own page key.
        PagerAdapter mAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mListView.size();
            }

            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {

                container.addView(mListView.get(position));
                return mListView.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                super.destroyItem(container, position, object);
                container.removeView((View) object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return mTitle[position];
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        binding.liveContentViewPager.setAdapter(mAdapter);
        // Binds the tab strip to the pager and opens on the introduction tab.
        binding.videoTabLayout.setViewPager(binding.liveContentViewPager);
        binding.videoTabLayout.setCurrentTab(0);
        setSayBanned();
    }

    /**
     * A row tap hides the keyboard; a tap on a row's ban button opens a confirm dialog only for
     * users whose banned value is "0".
     */
    private void setSayBanned() {
        mDataLiveDanMuAdapter.addChildClickViewIds(R.id.tv_say_ban);
        mDataLiveDanMuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (KeyboardUtils.isSoftInputVisible(CCLiveActivity.this)) {
                    KeyboardUtils.hideSoftInput(CCLiveActivity.this);
                }
            }
        });
        // 禁言
        mDataLiveDanMuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (KeyboardUtils.isSoftInputVisible(CCLiveActivity.this)) {
                KeyboardUtils.hideSoftInput(CCLiveActivity.this);
            }
            KeyboardUtils.hideSoftInput(CCLiveActivity.this);
            try {
                // Remembers the tapped row, so the dialog's OK button bans the user who was tapped
                // last.
                bannedListBean = mDataLiveDanMuAdapter.getData().get(position);
                String banned = bannedListBean.getBanned();
                if ("0".equals(banned)) { // 0未被禁言
                    // 初始化禁言视图
                    if (mListenerDialogBySayBanned == null) {
                        mSayBannedView = LinearLayout.inflate(CCLiveActivity.this, R.layout.dialog_item_ok_cancle, null);
                        mListenerDialogBySayBanned = MaterialDialogUtils.showCustomDialog(CCLiveActivity.this, mSayBannedView, false);
                        mListenerDialogBySayBanned.show();
                        TextView tvTitle = mSayBannedView.findViewById(R.id.tv_title);
                        TextView tvContent = mSayBannedView.findViewById(R.id.tv_content);
                        tvTitle.setText("禁言");
                        tvContent.setText("你是否确定禁言：" + bannedListBean.getUsername());
                        View tvCancel = mSayBannedView.findViewById(R.id.tv_cancel);
                        tvCancel.setOnClickListener(view1 -> {
                            mListenerDialogBySayBanned.dismiss();
                        });
                        View tvOk = mSayBannedView.findViewById(R.id.tv_ok);
                        tvOk.setOnClickListener(view1 -> {
                            handleSayBanned();
                        });
                    } else {
                        TextView tvTitle = mSayBannedView.findViewById(R.id.tv_title);
                        TextView tvContent = mSayBannedView.findViewById(R.id.tv_content);
                        tvTitle.setText("禁言");
                        tvContent.setText("你是否确定禁言：" + bannedListBean.getUsername());
                        mListenerDialogBySayBanned.show();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });
    }

    private View mSayBannedView;
    private MaterialDialog mListenerDialogBySayBanned;

    /**
     * Sends the user's create_uid and live_id. On success it marks every tab chat row from that
     * uid as banned "1" and redraws the list; the portrait list is not changed.
     */
    private void handleSayBanned() {
        RetrofitUtil.getInstance().getApiService().saveLiveUserBanned(bannedListBean.getCreate_uid(), live_id)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean data) {
                        viewModel.showToast(1, "已禁言：" + bannedListBean.getUsername());
                        mListenerDialogBySayBanned.dismiss();
                        for (int i = 0; i < mDataLiveDanMuAdapter.getData().size(); i++) {
                            LiveDanMuBean.ResultBean.ListBean danMu = mDataLiveDanMuAdapter.getData().get(i);
                            if (danMu.getCreate_uid().equals(bannedListBean.getCreate_uid())) {
                                danMu.setBanned("1");
                            }
                        }
                        mDataLiveDanMuAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int errCode, String errMsg, String errBody) {
                        viewModel.showToast(errMsg);
                    }
                });
    }

    /**
     * Gate for the watch check, which runs only while this is a multiple of 10; see
     * getLivePlayedTime for how it counts.
     */
    private int mFzbErrorCount = 0;
    /**
     * Becomes false once the user ticks the checkbox and confirms, which stops all later watch
     * checks.
     */
    private boolean isShowFzbDialog = true;

    /**
     * Watch-check dialog, created on the first pop-up; the poll skips its ticks while the dialog
     * is showing.
     */
    private MaterialDialog mListenerDialog;

    /**
     * 观看防作弊初始化
     */
    private void initListenerDialog(LiveListenerDialogBean.ResultBean activityDetail) {
        // A new view is inflated on each call, but only the first call's view goes into
        // mListenerDialog; later calls show that existing dialog again.
        try {
            View view = LinearLayout.inflate(CCLiveActivity.this, R.layout.video_item_dialog_listener, null);
            CheckBox checkbox = view.findViewById(R.id.checkbox);
            // A ticked checkbox sends status "0" to the view model and an unticked one sends "1".
            checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    viewModel.setFzbStatus("0");
                } else {
                    viewModel.setFzbStatus("1");
                }
            });
            if (activityDetail != null) {
                if (!TextUtils.isEmpty(activityDetail.getMsgX())) {
                    TextView tvContent = view.findViewById(R.id.tv_content);
                    tvContent.setText(activityDetail.getMsgX());
                }
            }
            View tvOk = view.findViewById(R.id.iv_ok);
            // Acts only while the dialog is showing. It saves the checkbox choice, dismisses the
            // dialog and asks for the watch score with live_type "1".
            tvOk.setOnClickListener(view1 -> {
                if (mListenerDialog != null && mListenerDialog.isShowing()) {
                    isShowFzbDialog = !checkbox.isChecked();

                    mListenerDialog.dismiss();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("live_id", live_id);
                    map.put("lesson_id", lesson_id);
                    map.put("live_type", "1");
                    // On success the sign dialog is rebuilt from a fresh layout and the score
                    // animation runs. On failure DWLive is started again.
                    viewModel.getFzbScore(map, new OkHttpCallBack<OpenBean>() {
                        @Override
                        public void onSuccess(OpenBean fzbScoreBean) {
                            initSignDialog(LayoutInflater.from(CCLiveActivity.this).inflate(R.layout.item_sign_dialog_layout_fzb, null, false));
                            startSignDialogAnimation();
                            tvSignEarnCoin.setText("恭喜您获得 " + fzbScoreBean.getResult() + " 星河币。");
                            new CountDownTimer(2000, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    signDialog.setOnShowListener(dialog -> {
                                        playSignVoice();
                                    });
                                    signDialog.show();
                                    startSignTextTimerTask();
                                    startSignAnimTimerTask();
                                }
                            }.start();
                        }

                        @Override
                        public void onFail(int code, String msg) {
                            DWLive.getInstance().start();

                        }
                    });
                    mListenerDialog.dismiss();
                }
            });

            // The first pop-up needs the live view. Showing the dialog stops DWLive, so playback
            // pauses until the user confirms.
            if (mListenerDialog == null && mCCLiveView != null) {
                mListenerDialog = MaterialDialogUtils.showCustomDialog(CCLiveActivity.this, view, false);
                mListenerDialog.maxWidth(R.dimen.dp_290, null);
                mListenerDialog.show();
                DWLive.getInstance().stop();
            } else {
                if (mListenerDialog != null && !mListenerDialog.isShowing()) {
                    mListenerDialog.show();
                    DWLive.getInstance().stop();
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * 初始化购物车适配器数据
     */

    private void setShoppingCardAdapterData() {
        // The same adapter backs both course lists, so rows stay in sync across orientations.
        mShoppingAdapter = new ShoppingAdapter(cardAdapterData);

        binding.recyclerViewPort.setAdapter(mShoppingAdapter);
        binding.recyclerViewLand.setAdapter(mShoppingAdapter);
    }

    /**
     * 添加弹幕数据
     */
    private void addDanMu(LiveDanMuBean.ResultBean.ListBean listBean) {
        // Blocks the calling thread for 1 s, then adds the row on the UI thread: to the portrait
        // adapter for a vertical live, otherwise to the tab adapter. The adapters' observers then
        // auto-scroll.
        try {
            Thread.sleep(1000);
            LogUtil.v("线程休眠5000S");
            ThreadUtils.runOnUiThread(() -> {
                if (mDanMuDataList != null && listBean != null) {
                    mLiveDanMuEmptyView.setVisibility(View.GONE);
                    if (CCLiveView.isVerticalLive) {
                        mCCLiveView.mZanView.setVisibility(View.GONE);
                        mDataLiveDanMuPortraitAdapter.addData(listBean);
                    } else {
                        mCCLiveView.mZanView.setVisibility(View.GONE);
                        mDataLiveDanMuAdapter.addData(listBean);
                    }
                    // addData already notifies the adapter the item went to.
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Logs into DWLive with the room id and user id from the live video info. The viewer name and
     * custom UA are both "username-uid", e.g. "stu-42"; without video info nothing happens.
     */
    private void startPlayLiving() {
        if (viewModel.mLiveVideoInfo.get() == null) return;
        String cc_uid = Objects.requireNonNull(viewModel.mLiveVideoInfo.get()).getUserid();//用户ID
        String room_id = Objects.requireNonNull(viewModel.mLiveVideoInfo.get()).getRoomid();//房间号
        String cc_pwd = viewModel.getUserInfo().getUsername() + "-" + viewModel.getUserInfo().getUid();//自定义UA
        Logger.v("cc_uid--" + cc_uid + "--room_id--" + room_id+"cc_pwd:"+cc_pwd);
        LoginInfo info = new LoginInfo();
        info.setRoomId(room_id);
        info.setUserId(cc_uid);
        info.setViewerName(viewModel.getUserInfo().getUsername() + "-" + viewModel.getUserInfo().getUid());
        info.setViewerCustomUa(cc_pwd);
        DWLive.getInstance().startLogin(info, new DWLiveLoginListener() {
            @Override
            public void onLogin(TemplateInfo templateInfo, Viewer viewer, RoomInfo roomInfo, PublishInfo publishInfo) {
                binding.ivStisfaction.setVisibility(View.VISIBLE);
                binding.ivThumb.setVisibility(View.GONE);
                binding.tvErrorTip.setVisibility(View.GONE);
                // Builds the live view on the UI thread, because the login callback's thread is
                // not assumed.
                runOnUiThread(() -> initCCLiveVideoView());
            }

            @Override
            public void onException(DWLiveException exception) {
                /**获取异常**/
                Logger.e("CCException: " + exception.getMessage());
                // Any login error shows the students-only toast and leaves the content state in
                // place.
                viewModel.showToast("该直播只有星河学员才能观看");
                viewModel.showContent();
            }
        });
    }

    @Override
    protected void onResume() {
        // Resumes the player on return to the page; onPause pauses it, so playback follows the
        // activity's visibility.
        if (mCCLiveView != null && mCCLiveView.mPlayer != null) {
            mCCLiveView.mPlayer.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (mCCLiveView != null && mCCLiveView.mPlayer != null) {
            mCCLiveView.mPlayer.pause();
        }
        super.onPause();
    }

    /**
     * Builds the CCLiveView with the application context, this activity, the live info and the
     * listener below. It then adds the view to the container at 16:9, e.g. 1080 * 9 / 16 = 607.5,
     * stored as 607.
     */
    private void initCCLiveVideoView() {
        viewModel.showContent();
        mCCLiveView = new CCLiveView.Builder()
                .with(getApplication())
                .setActivity(CCLiveActivity.this)
                .setLiveInfo(viewModel.mLiveInfo.get())
                .setOnCCLiveViewListener(new OnCCLiveViewListener() {
                    @Override
                    public void onOrientationLoadSuccess(int orientation) {

                    }

                    @Override
                    public void openDanMu(boolean open) {

                    }

                    @Override
                    public void getSocketDaMuContent(Danmu danmu) {
                        LiveDanMuBean.ResultBean.ListBean list = new LiveDanMuBean.ResultBean.ListBean();
                        list.setContent(danmu.content);
                        list.setUsername(danmu.userName);
                        list.setContent_type(danmu.contentType);
                        list.setAvatar_url(danmu.avatarUrl);
                        list.setCreate_time(danmu.time);
                        list.setBanned("0");
                        list.setCreate_uid(danmu.userId + "");
                        LogUtils.v(mCCLiveView.mZanView.isRunning(), "---------------");
                        if ("1".equals(list.getContent_type())) {
                            addDanMu(list);
                        } else {
                            //赠送礼物信息动画
                            zanList.add(list);
                            // clickHandler and clickRunnable are static and made once per page. Each new
                            // gift or like message cancels the pending run and posts it again, so
                            // a burst of messages is animated as one batch CLICK_DELAY (2 s) after
                            // the last one.
                            if (clickHandler == null) {
                                clickHandler = new ClickHandler(CCLiveActivity.this);
                            } else {
                                clickHandler.removeCallbacksAndMessages(null);
                            }
                            if (clickRunnable == null) {
                                // When the like view is not drawing, replaces the banner list with
                                // the batch, animates it and empties zanList. Otherwise it tries
                                // again 2 s later while zanList keeps growing. mGiftZanDm comes
                                // from the history load.
                                clickRunnable = () -> {
                                    LogUtils.v("定时器：" + mCCLiveView.mZanView.mIsDrawing);
                                    if (!mCCLiveView.mZanView.mIsDrawing) {
                                        /**
                                         * 赠送礼物，点赞信息动画
                                         */
                                        mGiftZanDm.clear();
                                        mGiftZanDm.addAll(zanList);
                                        startAnimation(mGiftZanDm);
                                        zanList.clear();
                                    } else {
                                        // 如果正在绘制中，则继续延迟点击事件
                                        clickHandler.postDelayed(clickRunnable, CLICK_DELAY);
                                    }
                                };
                            }
                            clickHandler.postDelayed(clickRunnable, CLICK_DELAY);
                        }

                    }

                    @Override
                    public void onCustomMsg(String msg) {
                        Logger.v("onCustomMsg: " + msg);
                        // Only the exact text "type=2" reloads the course list.
                        if (!TextUtils.isEmpty(msg) && "type=2".equals(msg)) {
                            getShopCarData();
                        }
                    }

                    @Override
                    public void doCollect() {
                        doCollectLive();
                    }

                    @Override
                    public void doShare() {
                        share();
                    }

                    @Override
                    public void getLivePlayedTime(int playedTime) {
                        Logger.v("当前直播时长：" + playedTime);
                        if (playedTime > 0 && !TextUtils.isEmpty(lesson_id) && !TextUtils.isEmpty(live_id) && isShowFzbDialog && mFzbErrorCount % 10 == 0) {
                            try {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("type", "1");
                                map.put("lesson_id", lesson_id);
                                map.put("live_id", live_id);
                                map.put("watch_progress", "0");
                                map.put("progress", "" + playedTime);

                                viewModel.getLiveListenerDialog(map, new OkHttpCallBack<LiveListenerDialogBean.ResultBean>() {
                                    @Override
                                    public void onSuccess(LiveListenerDialogBean.ResultBean resultBean) {
                                        // The server decides: is_pop "1" shows the dialog, and any
                                        // other value only resets the counter.
                                        if ("1".equals(resultBean.getIs_pop())) {
                                            initListenerDialog(resultBean);
                                        }
                                        mFzbErrorCount = 0;

                                    }

                                    @Override
                                    public void onFail(int code, String msg) {
                                        if (code == 2002 || code == 99) {
                                            mFzbErrorCount++;
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                CrashReport.postCatchedException(new Throwable(e.getMessage() + "计时器错误"));
                                Logger.v(e.getMessage() + "计时器错误");
                            }
                        } else {
                            if (!isShowFzbDialog) {
                                Logger.v("已勾选不弹防作弊弹窗");
                            } else {
                                Logger.v("视频暂停中停止上报");
                            }
                            mFzbErrorCount++;
                        }
                    }

                    @Override
                    public void otherClick(int eventType, String data) {
                        if (eventType == 1) {
                            binding.tvSendGift.setEnabled(true);
                        } else if (eventType == 2) {
                            binding.tvSendGift.setEnabled(false);

                        } else if (eventType == 3) {
                            //观看人数回调
                            JSONObject json2;
                            try {
                                json2 = new JSONObject(data);
                                if (json2 != null) {
                                    if (json2.optInt("errNo") == 0) {
                                        int viewNum = json2.optInt("studentnum");
                                        binding.viewCount.setText(viewNum + "人在线");

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void hideLoading(boolean hide) {
                    }
                })
                .onCreate();
        mCCLiveView.setTag("CCLiveView");
        binding.videoContainer.addView(mCCLiveView);
        mCCLiveView.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * (9f / 16));
        binding.videoContainer.getLayoutParams().height = (int) (ScreenUtils.getScreenWidth() * (9f / 16));


    }


    /**
     * 赠送礼物，点赞信息动画
     */

    private ArrayList<LiveDanMuBean.ResultBean.ListBean> zanList = new ArrayList<>();

    /**
     * The two emoji grid pages, in page order.
     */
    private ArrayList<GridView> mGridViews = new ArrayList<>();

    private int[] expressionImages;
    private String[] expressionImageNames;
    private int[] expressionImages1;
    private String[] expressionImageNames1;
    /**
     * Length of each emoji name inserted into the input, in the order of insertion.
     */
    private ArrayList<Integer> needDelIndex = new ArrayList<>();

    /**
     * Maps each drawable id to one row under the key "image", which the item layout shows in
     * iv_emoji.
     */
    private SimpleAdapter getEmojiAdapter(int[] data) {
        List<Map<String, Object>> entries = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < data.length; i++) {
            Map<String, Object> entry = new HashMap<String, Object>();
            entry.put("image", data[i]);
            entries.add(entry);
        }
        return new SimpleAdapter(this, entries,
                R.layout.common_layout_publish_expression_item, new String[]{"image"}, new int[]{R.id.iv_emoji});
    }

    /**
     * Builds two emoji grid pages from EmojiUtil's two image and name tables, plus the delete and
     * send keys and the page dots.
     */
    private void initEmojiViewPager() {
        expressionImages = EmojiUtil.expressionImgs;
        expressionImageNames = EmojiUtil.expressionImgNames;
        expressionImages1 = EmojiUtil.expressionImgs1;
        expressionImageNames1 = EmojiUtil.expressionImgNames1;
        GridView gv1 = (GridView) LayoutInflater.from(this).inflate(R.layout.common_layout_emoji_grid, binding.facePager, false);
        GridView gv2 = (GridView) LayoutInflater.from(this).inflate(R.layout.common_layout_emoji_grid, binding.facePager, false);
        gv1.setAdapter(getEmojiAdapter(expressionImages));
        // When the text before the cursor has image spans, removes the full text range of the last
        // span returned, so one press deletes a whole emoji. Otherwise it deletes one character,
        // and at position 0 it does nothing.
        binding.ivDelEmoji.setOnClickListener(v -> {
            SpannableStringBuilder sb = new SpannableStringBuilder(binding.messageEditText.getEditableText());
            ImageSpan[] imageSpans = sb.getSpans(0, binding.messageEditText.getSelectionStart(), ImageSpan.class);
            if (imageSpans.length > 0) {
                ImageSpan span = imageSpans[imageSpans.length - 1];
                int start = sb.getSpanStart(span);
                int end = sb.getSpanEnd(span);
                sb.replace(start, end, "");   //替换表情图片，不然无法删除
                binding.messageEditText.setText(sb);
                binding.messageEditText.setSelection(start);
            } else {
                int pos = binding.messageEditText.getSelectionStart();
                if (pos > 0) {
                    sb.delete(pos - 1, pos);
                    binding.messageEditText.setText(sb);
                    binding.messageEditText.setSelection(pos - 1);
                }
            }
        });
        // Sends the input as a chat message and closes the keyboard and the emoji panel.
        binding.ivSendEmoji.setOnClickListener(view -> {
            sendMsgDanMu(binding.messageEditText);
            KeyboardUtils.hideSoftInput(this);
            viewModel.mShowEmoji.set(false);
        });
        // Inserts the emoji name at the cursor, turns all the text into image spans through
        // EmojiUtil and moves the cursor by the change in length. A cursor at 3 with the length
        // going from 5 to 12 lands at 10.
        gv1.setOnItemClickListener((parent, view, position, id) -> {
            int i = binding.messageEditText.getSelectionStart();
            int oldSize = binding.messageEditText.getText().length();
            needDelIndex.add(expressionImageNames[position].length());
            binding.messageEditText.getText().insert(i, expressionImageNames[position]);
            SpannableString newSpan = EmojiUtil.handlerEmotion(this, binding.messageEditText.getText().toString(),
                    (int) binding.messageEditText.getTextSize());
            LogUtils.v(binding.messageEditText.getText().length(), "------------");
            binding.messageEditText.setText(newSpan);
            int newSize = binding.messageEditText.getText().length();
            LogUtils.v(binding.messageEditText.getText().length(), "-----------");
            binding.messageEditText.setSelection(i + newSize - oldSize);
        });
        mGridViews.add(gv1);
        gv2.setAdapter(getEmojiAdapter(expressionImages1));
        // Same as the first grid, but with the second image and name tables.
        gv2.setOnItemClickListener((parent, view, position, id) -> {
            int i = binding.messageEditText.getSelectionStart();
            int oldSize = binding.messageEditText.getText().length();
            needDelIndex.add(expressionImageNames1[position].length());
            binding.messageEditText.getText().insert(i, expressionImageNames1[position]);
            SpannableString newSpan = EmojiUtil.handlerEmotion(this, binding.messageEditText.getText().toString(),
                    (int) binding.messageEditText.getTextSize());
            LogUtils.v(binding.messageEditText.getText().length(), "------------");
            binding.messageEditText.setText(newSpan);
            int newSize = binding.messageEditText.getText().length();
            LogUtils.v(binding.messageEditText.getText().length(), "-----------");
            binding.messageEditText.setSelection(i + newSize - oldSize);
        });
        mGridViews.add(gv2);

        // Adds and removes the two grid views by position; each grid is its own page key.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mGridViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                ((ViewPager) container).removeView(mGridViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ((ViewPager) container).addView(mGridViews.get(position));
                return mGridViews.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }

        };

        binding.facePager.setAdapter(adapter);
//       viewPager监听
        binding.facePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Page 0 lights the first dot and any other page lights the second, which fits the
                // two pages.
                if (arg0 == 0) {
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_unselect);
                } else {
                    binding.pageTwo.setImageResource(R.drawable.common_round_dot_selected);
                    binding.pageOne.setImageResource(R.drawable.common_round_dot_unselect);
                }
            }
        });
    }

}
