/*
 * Hosts a live class stream as a RelativeLayout: it inflates a control overlay, plays the stream
 * through DWLive and DWLivePlayer onto a TextureView, and keeps a WebSocket room channel for chat,
 * likes, gifts and online counts. Builder stores the static live info, sets the Application
 * context, activity and listener, then calls init, which builds views before wiring events,
 * player, gifts, timers and heart bitmaps. Outgoing actions go to REST endpoints and, through
 * sendContent, to the socket as JSON. Incoming socket messages and teacher chat from the SDK both
 * pass through sendDanMuAndGift to reach the danmaku layer, the gift rows and the listener.
 * onDestroy tears all of this down and reports leaving the room.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.DWLiveListener;
import com.bokecc.sdk.mobile.live.DWLivePlayer;
import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.player.PlayerEvent;
import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.BroadCastAction;
import com.bokecc.sdk.mobile.live.pojo.BroadCastMsg;
import com.bokecc.sdk.mobile.live.pojo.ChatMessage;
import com.bokecc.sdk.mobile.live.pojo.PracticeInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeRankInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.PracticeSubmitResultInfo;
import com.bokecc.sdk.mobile.live.pojo.PrivateChatInfo;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;
import com.bokecc.sdk.mobile.live.pojo.SettingInfo;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.library_base.config.BaseConfig;
import com.dranemex.eduvideo.library_base.utils.GsonUtils;
import com.dranemex.eduvideo.library_base.utils.ToastUtil;
import com.dranemex.eduvideo.mine.view.login.LoginActivity;
import com.dranemex.eduvideo.module_video.view.cc.live.CCLiveActivity;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.Danmu;
import com.dranemex.eduvideo.entity.LiveLoginInfoEntity;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.LiveSendDataEntity;
import com.dranemex.eduvideo.module_video.view.cc.view.live.callback.OnCCLiveViewListener;
import com.dranemex.eduvideo.module_video.view.cc.view.live.danmu.DanmuControl;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.GIftManager;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.Giftitem;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;
import com.dranemex.eduvideo.network.ApiCallBack;
import com.dranemex.eduvideo.network.RetrofitUtil;
import com.dranemex.eduvideo.network.RxTransformer;
import com.dranemex.eduvideo.network.bean.OpenBean;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;
import com.dranemex.eduvideo.network.bean.mine.user_info.UserInfoBean;
import com.dranemex.eduvideo.network.config.ApiConfig;
import com.dranemex.eduvideo.network.util.LogUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import master.flame.danmaku.controller.IDanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-room state lives in fields that are shared by click handlers, SDK listener callbacks, socket
 * callbacks and the 45-second reporting thread. Most SDK and socket callbacks wrap their view work
 * in ThreadUtils.runOnUiThread before touching any view.
 */
public class CCLiveView  extends RelativeLayout {

    private CCLiveActivity mActivity;
    /**
     * DWLive
     */
    public DWLive mDwLive;
    /**
     * 播放器
     */
    public DWLivePlayer mPlayer;
    /**
     * Application context used for inflating the overlay, creating the gift managers and showing
     * toasts. It must be set through setContext before init runs. onDestroy clears it, and
     * onLiveStatus checks it for null so that status changes arriving after teardown are ignored.
     */
    private Application mContext;
    private WindowManager wm;
    private LinearLayout mLinLiveControl,mLinInputDanMu,mLinViewCount;
    private TextView mTvSendDanMu;
    private EditText mEdiContent;
    public TextView mTvLiveTitle;
    private View mGiftDanMuView;
    private Giftitem mGiftDanMuViewOne,mGiftDanMuViewTwo,mGiftDanMuViewThree;
    private RecyclerView mRecyViewGiftList;
    private TextView mTvScore,mTvSendGift,mViewCount;
    public DivergeView mZanView;
    private View mLinSendGift;
    private View mLinGIftView;
    /**
     * Gift last tapped in the gift grid, or null when nothing is chosen. sendGiftM sends this
     * model, and the grid's click handler enables or disables the send controls from it.
     */
    public LiveInfoBean.ResultBean.GiftListBean mChooseGiftModel;
    /**
     * Static, so every instance shares it. Builder.setLiveInfo sets it, and it must be set before
     * onCreate, because sendContent, sendDanMu, sendToServerZan, connectResponse and initGIftList
     * call getResult() on it without a null check.
     */
    private static LiveInfoBean mLiveInfo;
    private View mLinControlLanSpac;
    private View mBottomControl;
    private TextureView mSurfaceView;
    /**
     * Static flag for portrait-stream mode. setLiveInfo first sets it from mobile_view being "2",
     * and getScreenSizeParams later sets it to true when a taller-than-wide video plays in
     * portrait. Many branches use it to hide the title and bottom bar.
     */
    public static boolean isVerticalLive = false;
    public RelativeLayout mRootView;


    /**
     * 返回控件
     */
    private View mLiveBack;
    private View mLiveLoading;
    /**
     * 礼物弹幕
     */
    private IDanmakuView mDanmakuView;
    /**
     * Wraps mDanmakuView and receives every chat, like, gift and "entered the room" danmu built in
     * the socket and SDK callbacks. Call sites check it for null because onDestroy releases it.
     */
    private DanmuControl mDanmuControl;
    /**
     * 弹幕开关
     */
    private boolean mIsOpenDanMu;
    private int oldWidth,oldHeight;
    private boolean isSetMargin;

    /**
     * 播放器控制
     */
    private View mLiveViewTiltle;
    private View mLiveCenterControl;

    public ImageView  mLiveLockScreen ;
    public ImageView mLiveSendDanMu,mLiveDanMuKg,mLiveGift,mLiveFullScreen,mLiveZan;
    public ImageView mLiveShare;
    public ImageView mLiveCollect;
    public ImageView mLiveThumbImage;
    private TextView mLiveTvErrorTip;
    public RelativeLayout mLivePlayLayout;

    private OnCCLiveViewListener onCCLiveViewListener;
    private GIftManager mGiftManager;
    private GIftManager mGiftManagerSeft;
    private UserInfoBean.ResultBean mUserInfo;
    /**
     * 是否全屏
     */
    private boolean  mIsFullScreen = false;
    /**
     * Number of gifts sent in the current combo. sendGift refuses once it passes 99, which allows
     * 100 per combo. The send callback of mGiftManagerSeft resets it to 0.
     */
    int count = 0;
    /**
     * Balance shown in mTvScore, parsed from the live info score in init. It is only reduced when
     * mGiftManagerSeft fires its send callback, which subtracts the accumulated money.
     */
    int totalMoney = 0;
    /**
     * Price summed over the gifts of the current combo that have not yet been subtracted from
     * totalMoney. sendGift compares it against totalMoney to reject gifts that cannot be paid for.
     */
    int money = 0;
    boolean isLotteryWin = false;
    /**
     * Last texture reported by onSurfaceTextureUpdated. When the TextureView becomes available
     * again, this texture is reattached instead of creating a new Surface, so the running stream
     * keeps its output.
     */
    private SurfaceTexture mSurfaceTexture;
    private RxWebSocket mRxSocket;

    /**
     * 礼物Adapter
     */
    public GiftListAdapter giftListAdapter;
    private ZLCountDownTimer countDownTimer;
    /**
     * Likes tapped since the last socket flush. The countdown timer sends this as one content_type
     * "2" message and then resets it to 0.
     */
    private int hotCount;
    /**
     * Three hearts (blue, yellow, red) at twice their drawable size. Provider indexes them with
     * the tags 0 to 2 that showGoodView passes to startDiverges.
     */
    private final ArrayList<Bitmap> heartList = new ArrayList<>();
    /**
     * Id string of the gift in the current combo, or null when no combo is running. While it is
     * set, sendGift ignores any gift whose id does not equal it.
     */
    private String lastgiftid;

    /**
     * Single-thread scheduler for the viewing-time report. initWatchListener replaces it, and
     * onDestroy shuts it down.
     */
    private ScheduledExecutorService mTimerPool1 ;
    /**
     * True only between a PLAYING status and the next other status. saveLiveViewLog skips its
     * request while this is false, so the 45-second ticks only count time while the stream plays.
     */
    private boolean isPlaying;

    public CCLiveView(Context context) {
        super(context);
    }

    public CCLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CCLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Set when onResume has already started DWLive on an existing Surface.
     * onSurfaceTextureAvailable then skips its own start, so the stream is not started twice.
     */
    private boolean isCCLiveOnResume;
    /**
     * Restarts the stream only when a Surface from an earlier onSurfaceTextureAvailable exists. On
     * the first resume the flag stays false, and the surface callback does the start instead.
     */
    public void onResume() {
        isCCLiveOnResume = false;
        if (mSurface!= null && mDwLive != null ){
            mDwLive.start(mSurface);
            isCCLiveOnResume = true;
        }
    }

    /**
     * Must run after setContext, setActivity and setOnCCLiveViewListener, because initView
     * inflates with mContext and later steps use the activity and listener. The order matters:
     * initView finds every widget that initEvent, initPlayer and initGift then use.
     */
    public void init() {
        // The user is read from MMKV as JSON. When nothing is stored, mUserInfo stays null, which
        // means a guest: the socket then uses the default username, and likes, gifts and collect
        // are blocked or redirect to login.
        String sharedPrefsString = MMKV.defaultMMKV().getString(BaseConfig.KeyConfig.KEY_USER_INFO, null);
        if (sharedPrefsString != null) {
            mUserInfo = GsonUtils.fromLocalJson(sharedPrefsString, UserInfoBean.ResultBean.class);
        }
        mDwLive = DWLive.getInstance();
        initView();
        initWebSocket();
        initEvent();
        initPlayer();
        initGift();
        initHotTimer();
        initHeart();
        // Integer.parseInt throws on a score that is not numeric, and init does not catch it. Any
        // non-empty score therefore has to be a plain integer string.
        if (mLiveInfo != null && mLiveInfo.getResult() != null){
            if(!TextUtils.isEmpty(mLiveInfo.getResult().getScore())) {
                totalMoney = Integer.parseInt(mLiveInfo.getResult().getScore());
                mTvScore.setText("" + totalMoney);
                mTvLiveTitle.setText("" + mLiveInfo.getResult().getLive_name());
            }

            // Is_collect "1" shows the filled collect icon; any other value, including null, shows
            // the outline icon.
            if ("1".equals(mLiveInfo.getResult().getIs_collect())) {
                mLiveCollect.setImageResource(R.drawable.base_red_shou_cang);
            }else{
                mLiveCollect.setImageResource(R.drawable.base_video_lesson_collect);
            }
        }

    }

    /**
     * Called on every PLAYING status. The old executor is shut down first, so repeated PLAYING
     * events do not pile up several report loops.
     */
    private void initWatchListener() {
        if (mTimerPool1 != null) {
            mTimerPool1.shutdown();
        }
        mTimerPool1 = Executors.newSingleThreadScheduledExecutor();
        // The first report fires at once, then every 45 seconds on the executor's own thread.
        // saveLiveViewLog only builds and subscribes the request, and RxTransformer handles the
        // schedulers.
        mTimerPool1.scheduleAtFixedRate(this::saveLiveViewLog,  0, 45, TimeUnit.SECONDS);
    }


    /**
     * Reports one viewing tick for the current live id. It is guarded by isPlaying and by a
     * non-empty live id, and every exception is caught so that the scheduled task keeps running;
     * an exception escaping a scheduleAtFixedRate task would cancel all later runs.
     */
    public void saveLiveViewLog(){
        try {
            if (isPlaying && mLiveInfo != null && mLiveInfo.getResult() != null && !TextUtils.isEmpty(mLiveInfo.getResult().getLive_id())){
                RetrofitUtil.getInstance().getApiService().saveLiveViewLog(mLiveInfo.getResult().getLive_id())
                        .compose(RxTransformer.transformer())
                        .subscribe(new ApiCallBack<OpenBean>() {
                            @Override
                            public void onSuccess(OpenBean openBean) {
                                if (openBean != null){
                                    LogUtil.v("直播上报："+openBean.getResult());
                                }
                            }

                            @Override
                            public void onFail(int code, String msg, String time) {
                                LogUtil.v("直播失败："+msg);
                                AppInfoUtil.getInstance().doUpError(code, "saveLiveViewLog", msg);
                            }
                        });
            }
        }catch (Exception e){
            e.printStackTrace();
            LogUtil.v(e.getMessage()+"-----------直播上报失败");
        }
    }

    private void initHotTimer() {
        // Timer of 3000 and 3000 ms that serves as the like flush. resetCountDownTimer cancels it
        // and starts it again on every tap, so a burst of taps ends in one finish callback.
        countDownTimer = new ZLCountDownTimer(3000, 3000, new ZLCountDownTimer.Listener(

        ) {
            @Override
            public void onTimerTick(long l) {

            }

            @Override
            public void onTimerFinish() {
                // When the timer finishes with pending likes, they go out as one socket message.
                // For example, five taps within the window give sendContent("", "2", 5, null), and
                // hotCount returns to 0.
                if(hotCount != 0 && onCCLiveViewListener != null){
                    sendContent("","2",hotCount,null);
                    hotCount = 0;
                }
            }
        });
    }

    /**
     * One like tap: it plays the local heart burst, posts one like to the server at once, and adds
     * the tap to the batched socket count.
     */
    public void sendLocalHot() {
        hotCount++;
        showGoodView();
        sendToServerZan();
        resetCountDownTimer();
    }
    /**
     * 点亮爱心，会调用多次
     */
    private void showGoodView() {
        //点赞
        try {

            if (mZanView != null) {
                // Posted so that the end point is set after layout. The hearts drift toward a
                // point 70 dp from the left at the top of mZanView, and a new Provider is attached
                // on each call.
                mZanView.post(() -> {

                    //设置分发终点
                    int width = ConvertUtils.dp2px(70);
                    mZanView.setEndPoint(new PointF(width, 0));
                    mZanView.setDivergeViewProvider(new Provider());

                });
                mZanView.setVisibility(View.VISIBLE);
                // Three hearts per tap, with tags 0, 1 and 2 started at 200, 400 and 600 ms. Each
                // tag picks the blue, yellow or red heart in heartList through Provider.
                for (int i = 0; i < 3; i++) {
                    // 设置id和延迟展示
                    int tag = i;
                    mZanView.postDelayed(() -> mZanView.startDiverges(tag), (i * 200) + 200);
                }
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }
    /**
     * Cancel followed by start moves the flush deadline three seconds past the latest tap.
     */
    private void resetCountDownTimer() {
        countDownTimer.cancel();
        countDownTimer.start();
    }

    private void initHeart() {
        Bitmap bitmap_blue = ((BitmapDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_blue, null))).getBitmap();
        Bitmap bitmap_yellow = ((BitmapDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_yellow, null))).getBitmap();
        Bitmap bitmap_red = ((BitmapDrawable) Objects.requireNonNull(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_red, null))).getBitmap();
        // 放大提升清晰度
        heartList.add(scaleBitmap(bitmap_blue));
        heartList.add(scaleBitmap(bitmap_yellow));
        heartList.add(scaleBitmap(bitmap_red));
    }

    /**
     * Builds a new bitmap scaled 2x in both axes with filtering enabled. A 40x40 source gives an
     * 80x80 result.
     */
    private Bitmap scaleBitmap(Bitmap bmp) {
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 2f);
        return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
    }

    public void initGift() {
        try {
            //弹幕上的礼物
            mGiftManager = new GIftManager(mContext);
            List<Giftitem> giftlayout = new ArrayList<>();
            giftlayout.add(mGiftDanMuViewOne);
            giftlayout.add(mGiftDanMuViewTwo);
            mGiftManager.setGiftLayout(giftlayout);
            //自己的礼物
            mGiftManagerSeft = new GIftManager(mContext);
            List<Giftitem> selflayout = new ArrayList<>();
            selflayout.add(mGiftDanMuViewThree);
            if (mGiftManagerSeft != null) {
                mGiftManagerSeft.setGiftLayout(selflayout);
                // Runs when mGiftManagerSeft fires its send callback for a gift. The combo's total
                // price is charged once here: with totalMoney 100 and three gifts of price 10,
                // money is 30, the score shows 70, and money, count and lastgiftid reset. The
                // model then goes to the room as content_type "3".
                mGiftManagerSeft.setSendGift(model -> {
                    Logger.v("setSendGift");
                    lastgiftid = null;
                    count = 0;
                    totalMoney = totalMoney - money;
                    mTvScore.setText(""+totalMoney);
                    money = 0;
                    sendContent("","3",0,model);
                });
            }
        }catch(Exception e){
            CrashReport.postCatchedException(e);
            Logger.e("赠送礼物错误："+e.getMessage());
        }
    }

    /**
     * Reports one gift to the server per tap with live_id and gift_id. Success is ignored, and
     * failures are only passed to doUpError.
     */
    private void sendToServerGift(LiveInfoBean.ResultBean.GiftListBean mSendGiftModel) {
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("live_id", mLiveInfo.getResult().getLive_id());
        dataParams.put("gift_id", ""+mSendGiftModel.getId());
        RetrofitUtil.getInstance().getApiService().rewardGifts(dataParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {

                    }

                    @Override
                    public void onFail(int code, String msg, String time) {
                        AppInfoUtil.getInstance().doUpError(code, "rewardGifts", msg);
                    }
                });
    }


    /**
     * 发送弹幕
     */
    private void sendDanMu(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The text is saved to the server first. Only when that call succeeds is it published to
        // the SDK chat and to the socket.
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("live_id", mLiveInfo.getResult().getLive_id());
        dataParams.put("content", content);
        RetrofitUtil.getInstance().getApiService().sendDanMu(dataParams)
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {
                        LogUtils.v("弹幕3：mEdiContent.getText().toString()");
                        //发送弹幕
                        DWLive.getInstance().sendPublicChatMsg(mEdiContent.getText().toString());
                        sendContent(mEdiContent.getText().toString(),"1",0,null);
                        mEdiContent.setText("");
                    }

                    @Override
                    public void onFail(int code, String msg, String time) {
                        // A server rejection shows the returned message, and nothing is sent to
                        // chat or the socket.
                        ToastUtil.showToast(mContext,msg);
                    }
                });
    }
    /**
     * 发送点赞到服务器
     */
    private void sendToServerZan() {
        // Sends one like per tap with only the live id; the socket message carries the batched
        // count separately. Failures are only reported through doUpError.
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("live_id", mLiveInfo.getResult().getLive_id());
        RetrofitUtil.getInstance().getApiService().doDianZan(dataParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {

                    }

                    @Override
                    public void onFail(int code, String msg, String time) {
                        AppInfoUtil.getInstance().doUpError(code, "doDianZan", msg);
                    }
                });
    }


    /**
     * 发送礼物
     */
    public void sendGift(LiveInfoBean.ResultBean.GiftListBean giftModel) {
        Logger.v("sendGift");
        if(giftModel == null)
            return;
        // While a combo is running, a gift whose id does not equal lastgiftid is ignored without
        // any message.
        if (lastgiftid != null && !lastgiftid.equals(giftModel.getId()))
            return;
        //每次送的礼物大于99
        if (count > 99) {
            Toast.makeText(mContext, "您打赏的礼物已超过上线", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty gift_price adds nothing, so such a gift is free against the balance check.
        if (!TextUtils.isEmpty(giftModel.getGift_price()))
            money = money + Integer.parseInt(giftModel.getGift_price());
        //价值大于用户的总钱，红钻
        if (money > totalMoney) {
            Toast.makeText(mContext, "余额不足", Toast.LENGTH_SHORT).show();
            if (!TextUtils.isEmpty(giftModel.getGift_price())){
                money = money - Integer.parseInt(giftModel.getGift_price());
            }
            return;
        }
        //数量加1
        count++;
        //记录最后送的礼物类型
        lastgiftid = giftModel.getId() + "";
        //直接加载到自己的显示区域
        String head_img = mUserInfo.getAvatar();
        // Builds a model with count 1 for the user's own gift row. mUserInfo must not be null
        // here; sendGiftM checks this before calling.
        GiftModel gift = new GiftModel(giftModel.getId() + "", giftModel.getGift_name(), mUserInfo.getUsername(), mUserInfo.getUid()
                , 1, head_img, System.currentTimeMillis());
        gift.setGift_thumb(giftModel.getGift_thumb());
        mGiftManagerSeft.loadGift(gift);

        //发送到服务器
        sendToServerGift(giftModel);
    }

    /**
     * Builds the one JSON frame sent to other viewers. Its type is always "say", and content_type
     * tells what it carries: "1" chat text, "2" likes with zanCount, "3" a gift with its id and
     * count. Guests get no uid and the default username.
     */
    public void sendContent(String content, String type, int zanCount, GiftModel giftModel) {
        LiveSendDataEntity liveSendDataEntity = new LiveSendDataEntity();
        liveSendDataEntity.setType("say");
        if (mUserInfo != null) {
            liveSendDataEntity.setUid(mUserInfo.getUid());
        }
        liveSendDataEntity.setUsername(mUserInfo!= null?mUserInfo.getUsername():"星河新友");
        liveSendDataEntity.setLive_id(mLiveInfo.getResult().getLive_id());
        liveSendDataEntity.setContent(content); //弹幕或者礼物
        liveSendDataEntity.setContent_type(type); //1留言 2点赞 3礼物
        if (giftModel != null) {
            liveSendDataEntity.setGiftType(giftModel.getGiftId()); //礼物ID
            liveSendDataEntity.setGiftCount(giftModel.getGiftCuont()); //礼物数量
        }
        liveSendDataEntity.setZanCount(zanCount); //点赞
        // When the socket has already been closed or was never created, the frame is dropped and a
        // toast is shown instead.
        String msg = GsonUtils.toJson(liveSendDataEntity);
        if (mRxSocket != null) {
            mRxSocket.sendMessage(msg);
        } else {
            ToastUtil.showToast(mContext,"mRxSocket 为空");
        }
    }



    /**
     * WebSocket
     */
    private void initWebSocket() {
        webSocketConnect();
        Logger.v("webscoket:start");
    }

    private void webSocketConnect() {
        try {
            mRxSocket = RxWebSocket.getInstance("ws://ws.edu.example:7272");
            // The listener is set after connect() is called. The login frame is sent from
            // onConnected, so the server learns the user and live id before any say frame.
            mRxSocket.connect();
            mRxSocket.setOnSocketConnectionListener(new RxWebSocket.OnSocketConnectionListener() {
                @Override
                public void onConnected() {
                    mRxSocket.sendMessage(getLoginData());
                }

                @Override
                public void onDisconnected(boolean success) {
                    Logger.v("Socket 关闭");
                }

                @Override
                public void onMessage(String newMessage) {
                    try {
                        JSONObject msgJson = new JSONObject(newMessage);
                        String type = msgJson.optString("type");
                        // Routes by the "type" field. Frames with any other type, or with no type,
                        // are dropped, and JSON that cannot be parsed is only logged.
                        switch (type) {
                            case "say":
                                //弹幕、礼物
                                sendDanMuAndGift(newMessage);
                                break;
                            case "login":
                                //有人进入
                                ThreadUtils.runOnUiThread(() -> {
                                    avatarsInitShow(newMessage);
                                    onCCLiveViewListener.otherClick(3,newMessage);
                                    //自己加入直播间
                                    if (mUserInfo != null && mUserInfo.getUid().equals(msgJson.optString("uid"))) {
                                        connectResponse(1);
                                    }
                                    String head_img = msgJson.optString("avatar");
                                    String time = msgJson.optString("time");
                                    String name = msgJson.optString("username");
                                    String userType = msgJson.optString("content_type");
                                    Danmu msg = new Danmu("Like", head_img, "进入直播间！", name, time,userType);
                                    if(mDanmuControl != null)
                                        mDanmuControl.addDanmu(msg, 0);
                                });
                                break;
                            case "logout":
                                //有人离开
                                ThreadUtils.runOnUiThread(() -> avatarsInitShow(newMessage));
                                break;
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    /**
     * Shared entry for socket "say" frames and for teacher chat rewrapped in onPublicChatMessage.
     * errNo is read with optInt, so a missing errNo counts as 0 and the frame is accepted.
     */
    private void sendDanMuAndGift(String newMessage) {
        LogUtil.v(newMessage,"--------------");
        if (!TextUtils.isEmpty(newMessage)) {
            try {
                JSONObject jsonMessage = new JSONObject(newMessage);
                if (jsonMessage.optInt("errNo") == 0) {
                    String head_img = jsonMessage.optString("avatar");
                    String content = jsonMessage.optString("content");
                    String content_type = jsonMessage.optString("content_type");
                    String time = jsonMessage.optString("time");
                    String uid = jsonMessage.optString("uid");
                    String username = jsonMessage.optString("username");

                    String gift_type = jsonMessage.optString("gift_type");
                    int gift_count = jsonMessage.optInt("gift_count");
                    String zan_count = jsonMessage.optString("zan_count");

                    // Built once for the chat case. The like and gift cases build their own danmu
                    // with different content.
                    Danmu msg = new Danmu("Comment", head_img, content,username, time, content_type);
                    msg.setUserId(uid);
                    switch (content_type) {
                        case "1":
                            //普通聊天弹幕
                            if (mContext != null) {
                                ThreadUtils.runOnUiThread(() -> {
                                    if(mDanmuControl != null)
                                        mDanmuControl.addDanmu(msg, 0);
                                });
                            }
                            if (onCCLiveViewListener != null) {
                                onCCLiveViewListener.getSocketDaMuContent(msg);
                            }
                            break;
                        // Likes from anyone, the user's own echo included, play the heart burst
                        // and show "N likes" using the zan_count text as received.
                        case "2":
                            //点赞
                            try {
                                ThreadUtils.runOnUiThread(() -> {
                                    showGoodView();
                                    String content1 = "点了" + zan_count + "个赞！";
                                    Danmu msg1 = new Danmu("Like", head_img, content1, username, time, content_type);
                                    msg1.setUserId(uid);
                                    if (mDanmuControl != null) {
                                        mDanmuControl.addDanmu(msg1, 0);
                                    }
                                    if (onCCLiveViewListener != null) {
                                        onCCLiveViewListener.getSocketDaMuContent(msg1);
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            break;
                        // A remote gift is wrapped as a single-item list for getGift. Its
                        // thumbnail comes from the AppInfoUtil cache, which is filled by
                        // initGIftList keyed by gift id.
                        case "3":
                            //礼物
                            List<GiftModel> listGift = new ArrayList<>();
                            GiftModel giftModel = new GiftModel();
                            giftModel.setGiftId(gift_type);
                            giftModel.setSendUserName(username);
                            giftModel.setSendUserId(uid);
                            giftModel.setAvatar(head_img);
                            giftModel.setGiftCuont(gift_count);
                            giftModel.setSendGiftTime(System.currentTimeMillis());
                            giftModel.setGift_thumb(AppInfoUtil.getInstance().getGiftImg(gift_type));
                            listGift.add(giftModel);
                            ThreadUtils.runOnUiThread(() -> {
                                getGift(listGift);
                                if(onCCLiveViewListener != null){
                                    // The chat copy needs a gift name, found by matching gift_type
                                    // against the room's gift list; when nothing matches, no chat
                                    // line is sent. For example, a gift named A with gift_count 3
                                    // gives the text "Ax3".
                                    if (mLiveInfo.getResult() != null && mLiveInfo.getResult().getGift_list() != null){
                                        List<LiveInfoBean.ResultBean.GiftListBean> gift_list = mLiveInfo.getResult().getGift_list();
                                        for (int i = 0;i<gift_list.size();i++){
                                            if (gift_list.get(i).getGift_type().equals(gift_type)){
                                                String content2 = gift_list.get(i).getGift_name()+"x"+gift_count;
                                                Danmu msg2 = new Danmu("Comment", head_img, content2, username, time, content_type);
                                                onCCLiveViewListener.getSocketDaMuContent(msg2);
                                                break;
                                            }
                                        }
                                    }
                                }
                            });
                            break;
                        default:
                            break;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                CrashReport.postCatchedException(e);
            }
        }
    }


    /**
     * Gift animations from others only play while danmu is on; while it is off they are dropped,
     * not queued.
     */
    public void getGift(List<GiftModel> data) {
        if (mIsOpenDanMu){
            for (GiftModel gift : data) {
                mGiftManager.loadGift(gift);
            }
        }

    }

    /**
     * Online count from login and logout frames, shown as the number followed by "人在线". Frames
     * with a nonzero errNo leave the count unchanged.
     */
    private void avatarsInitShow(String newMessage) {
        try {
            JSONObject jsonObject = new JSONObject(newMessage);
            if (jsonObject.optInt("errNo") == 0) {
                int studentnum = jsonObject.optInt("studentnum");
                mViewCount.setText(studentnum + "人在线");
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            e.printStackTrace();
        }
    }

    //进入退出直播间
    private void connectResponse(int type) {
        // ApiConfig.setApiEdu is called before the request is built through getApiOther. Type is 1
        // on entering (from the own login echo) and 2 on leaving (from onDestroy); the result is
        // ignored.
        ApiConfig.setApiEdu();
        HashMap<String, String> dataParams = new HashMap<>();
        dataParams.put("id", mLiveInfo.getResult().getLive_id());
        dataParams.put("type", type+"");//1=进入 2=退出
        dataParams.put("from_type", "3");
        dataParams.put("is_socket", "1");
        RetrofitUtil.getInstance().getApiOther().exitLiveRoom(dataParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformer.transformer())
                .subscribe(new ApiCallBack<OpenBean>() {
                    @Override
                    public void onSuccess(OpenBean openBean) {

                    }

                    @Override
                    public void onFail(int code, String msg, String time) {
                    }
                });
    }

    /**
     * 发送登陆消息
     */
    private String getLoginData() {
        // Login frame for the socket handshake, sent from onConnected. Live id and uid are left
        // out when missing, and the online count starts as "0".
        LiveLoginInfoEntity loginInfo = new LiveLoginInfoEntity();
        loginInfo.setType("login");
        if (mUserInfo != null) {
            loginInfo.setUid(mUserInfo.getUid());
        }
        if (mLiveInfo != null && mLiveInfo.getResult() != null) {
            loginInfo.setLive_id(mLiveInfo.getResult().getLive_id());
        }
        loginInfo.setFrom_type("3");
        loginInfo.setUsername(mUserInfo!= null?mUserInfo.getUsername():"星河新友");
        loginInfo.setStudent_num("0");
        return GsonUtils.toJson(loginInfo);
    }


    /**
     * Rebuilt on every getScreenSizeParams call, so the adapter, its item layout and the click
     * handler follow the current vertical or landscape mode. mChooseGiftModel is kept across
     * rebuilds.
     */
    private void initGIftList(boolean isVertical,int itemRes) {
        /**
         * 礼物列表
         */
        giftListAdapter = new GiftListAdapter(itemRes,isVertical);
        // Four gifts per row.
        mRecyViewGiftList.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyViewGiftList.setAdapter(giftListAdapter);
        if(mLiveInfo.getResult() != null) {
            if(mLiveInfo.getResult().getGift_list() != null && mLiveInfo.getResult().getGift_list().size() > 0){
                giftListAdapter.setNewData(mLiveInfo.getResult().getGift_list());

                for (int i = 0; i < mLiveInfo.getResult().getGift_list().size(); i++) {
                    LiveInfoBean.ResultBean.GiftListBean gift_list = mLiveInfo.getResult().getGift_list().get(i);
                    // Caches each gift's thumbnail and name by id, for use by incoming socket
                    // gifts that only carry an id.
                    AppInfoUtil.getInstance().setGIftImg(gift_list.getId() ,gift_list.getGift_thumb());
                    AppInfoUtil.getInstance().setGiftName(gift_list.getId(),gift_list.getGift_name());
                }
            }else{
                // With no gifts in the room, the gift button is hidden, so the panel cannot be
                // opened.
                mLiveGift.setVisibility(GONE);
            }

        }else{
            mLiveGift.setVisibility(GONE);
        }
        giftListAdapter.setOnClick(model -> {
            mChooseGiftModel = model;
            // In vertical mode the listener is told about the choice (1 chosen, 2 cleared) and
            // only the container is toggled. In the other mode both the send text and the
            // container are enabled or disabled.
            if(isVerticalLive) {
                if (mChooseGiftModel != null){
                    onCCLiveViewListener.otherClick(1,null);
                    mLinSendGift.setEnabled(true);
                }else{
                    onCCLiveViewListener.otherClick(2,null);
                    mLinSendGift.setEnabled(false);
                }
            }else{
                if (mChooseGiftModel != null){
                    mTvSendGift.setEnabled(true);
                    mLinSendGift.setEnabled(true);
                }else{
                    mTvSendGift.setEnabled(false);
                    mLinSendGift.setEnabled(false);
                }
            }
        });
    }

    private void initDanMu(View view) {
        mDanmuControl = new DanmuControl(mContext);
        // Reuses the danmaku view that initView already found, so both references point to the
        // same widget.
        if (mDanmakuView == null)
            mDanmakuView = view.findViewById(R.id.dan_mu_view);
        mDanmuControl.setDanmakuView(mDanmakuView);
    }

    private void initEvent() {
        // The fullscreen icon toggles the activity between portrait and landscape directly,
        // without going through onClickListener. onConfigurationChanged then re-lays out the view.
        mLiveFullScreen.setOnClickListener(view -> {
            if (ScreenUtils.isPortrait()){
                ScreenUtils.setLandscape(mActivity);
            }else {
                ScreenUtils.setPortrait(mActivity);
            }
        });
        mLiveBack.setOnClickListener(onClickListener);
        //收藏、分享
        mLiveCollect.setOnClickListener(onClickListener);
        mLiveShare.setOnClickListener(onClickListener);
        //礼物
        mLiveGift.setOnClickListener(onClickListener);
        //弹幕发送
        mLiveSendDanMu.setOnClickListener(onClickListener);
        //弹幕开关
        mLiveDanMuKg.setOnClickListener(onClickListener);
        //点赞
        mLiveZan.setOnClickListener(onClickListener);

        mTvSendDanMu.setOnClickListener(onClickListener);
        mLinSendGift.setOnClickListener(onClickListener);

        initLiveGestureController();
    }

    public void initLiveGestureController() {
        // Tap handling on the video area. The first tap hides the keyboard, bars and gift panel. A
        // later tap brings the bars back only in non-vertical mode, so in vertical mode they stay
        // hidden once dismissed.
        new LiveGestureController(mActivity, mRootView).setGestureCallBack(() -> {
            KeyboardUtils.hideSoftInput(mActivity);

            if (mBottomControl.getVisibility() == VISIBLE) {
                mBottomControl.setVisibility(GONE);
                mLiveViewTiltle.setVisibility(GONE);

                mLinGIftView.setVisibility(View.GONE);

                LogUtils.v("hideFocusInput");
                // In landscape the system navigation bar is hidden along with the controls.
                if (ScreenUtils.isLandscape()) {
                    BarUtils.setNavBarVisibility(mActivity, false);
                }
            } else if (!isVerticalLive) {
                mLiveViewTiltle.setVisibility(View.VISIBLE);
                mBottomControl.setVisibility(View.VISIBLE);
                mLinInputDanMu.setVisibility(View.GONE);
                mLinGIftView.setVisibility(GONE);
                mLinLiveControl.setVisibility(VISIBLE);


                mBottomControl.setVisibility(View.VISIBLE);
            }

        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // In landscape, back first returns to portrait; only in portrait does it leave the
            // activity.
            if (id == R.id.iv_video_back) {
                if(ScreenUtils.isPortrait()){
                    mActivity.onBackPressed();
                }else{
                    ScreenUtils.setPortrait(mActivity);
                }
            } else if (id == R.id.iv_fullscreen) {
                mIsFullScreen = !mIsFullScreen;
                if (ScreenUtils.isPortrait()) {
                    ScreenUtils.setLandscape(mActivity);
                } else {
                    ScreenUtils.setPortrait(mActivity);
                }
            } else if (id == R.id.live_lock_screen) {
                //横屏锁屏
                if (mLiveLockScreen.isSelected()) {
                    mLiveLockScreen.setSelected(false);
                    toastInfo("已解开屏幕");
                } else {
                    mLiveLockScreen.setSelected(true);
                    toastInfo("已锁定屏幕");
                }
            } else if (id == R.id.share) {
                onCCLiveViewListener.doShare();
            } else if (id == R.id.collect) {
                // Guests who tap collect are sent to login, and this screen closes.
                if (mUserInfo == null){
                    LoginActivity.open(mContext);
                    mActivity.onBackPressed();
                    return;
                }
                onCCLiveViewListener.doCollect();
            } else if (id == R.id.tv_video_click_try) {
                onCCLiveViewListener.doCollect();
            } else if (id == R.id.tv_live_dan_mu_send) {
                //赠送弹幕
                if (TextUtils.isEmpty(mEdiContent.getText().toString())){
                    toastInfo("内容不能为空");
                    return;
                }
                sendDanMu(mEdiContent.getText().toString());
                KeyboardUtils.hideSoftInput(mActivity);
                mLinInputDanMu.setVisibility(GONE);
                mLinLiveControl.setVisibility(GONE);
            } else if (id == R.id.live_iv_danmu_send) {
                //弹幕输入框
                mLinInputDanMu.setVisibility(VISIBLE);
                mLinLiveControl.setVisibility(GONE);
                mEdiContent.requestFocus();
                KeyboardUtils.showSoftInput(mActivity);
            } else if (id == R.id.live_iv_danmu_kg) {
                //礼物弹幕的开关
                mIsOpenDanMu = !mIsOpenDanMu;
                setDanMuTrunOff(mIsOpenDanMu);
                onCCLiveViewListener.openDanMu(mIsOpenDanMu);
            } else if (id == R.id.live_iv_gift) {
                //礼物列表
                if (mLinGIftView.getVisibility() == View.VISIBLE) {
                    mLinGIftView.setVisibility(View.GONE);
                } else {
                    mBottomControl.setVisibility(View.GONE);
                    mLinGIftView.setVisibility(View.VISIBLE);
                }
            } else if (id == R.id.live_iv_zan) {
                // Likes need a logged-in user with a non-empty uid; guest taps do nothing.
                if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getUid())) {
                    sendLocalHot();
                }
            } else if (id == R.id.lin_send_gift) {
                sendGiftM();
            }
        }
    };

    /**
     * Guard for sendGift, which reads mUserInfo without checking it. Guests and users with an
     * empty uid cannot send gifts.
     */
    public void sendGiftM() {
        if (mUserInfo != null && !TextUtils.isEmpty(mUserInfo.getUid()))

            sendGift(mChooseGiftModel);
    }


    /**
     * On means showing the danmaku and others' gift rows; off hides both, plus the user's own gift
     * row. The button icon follows the state.
     */
    private void setDanMuTrunOff(boolean isOpen) {
        if (isOpen){
            mDanmakuView.setVisibility(View.VISIBLE);
            mGiftDanMuView.setVisibility(View.VISIBLE);
            mLiveDanMuKg.setImageResource(R.drawable.video_danmu_icon_open);
        }else{

            mDanmakuView.setVisibility(GONE);
            mGiftDanMuView.setVisibility(View.GONE);

            mGiftDanMuViewThree.setVisibility(View.GONE);
            mLiveDanMuKg.setImageResource(R.drawable.video_danmu_icon_close);
        }
    }


    private void toastInfo(String info) {
        Toast.makeText(mContext, info, Toast.LENGTH_SHORT).show();
    }


    private void initPlayer() {
        mLiveCenterControl.setVisibility(View.VISIBLE);
        mLiveTvErrorTip.setVisibility(GONE);
        mLiveLoading.setVisibility(View.VISIBLE);

        // The listener has to be set before the TextureView becomes available, because the first
        // onSurfaceTextureAvailable starts the stream.
        mSurfaceView.setSurfaceTextureListener(mSurfaceTextureListener);
        // 实例化DWLivePlayer
        mPlayer = new DWLivePlayer(getContext());
        // 注册播放器的事件监听器
        mPlayer.setPlayerEventListener(new PlayerEvent() {

            @Override
            public void onError(int errorCode, DWLiveException e) {
                Logger.v(String.valueOf(e.getMessage()));
            }
        });
        /*
         * 音视频播放器事件监听
         */
        mPlayer.setPlayerEventListener(mPlayerEvent);
        /*
         * 设置与播放器结合的直播间的监听器
         * 同时绑定播放器和监听器回调
         * 包含直播相关信息： 在线人数变化，收发消息等
         */
        mDwLive.setDWLivePlayParams(myDWLiveListener, getContext(), null, mPlayer);

    }

    /**
     * 视频宽高信息回调监听
     */
    private final PlayerEvent mPlayerEvent = new PlayerEvent() {
        // Once the stream is prepared, the listener gets the orientation guess from the video
        // size, then playback starts.
        @Override
        public void onPrepared() {
            super.onPrepared();
            setScreenOrientation();
            mPlayer.start();
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight) {
            super.onVideoSizeChanged(videoWidth, videoHeight);
            setSurfaceViewLayout();
        }

        @Override
        public void onError(int errorCode, DWLiveException e) {

        }
    };
    private Surface mSurface;

    /**
     * 获取Resume时的surfaceView
     */
    private final TextureView.SurfaceTextureListener mSurfaceTextureListener = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            // When a texture kept from before exists, it is put back on the view, and the stream
            // is not restarted.
            if (mSurfaceTexture != null) {
                mSurfaceView.setSurfaceTexture(mSurfaceTexture);
            } else {

                // First availability: a Surface wraps the texture and is kept for onResume. The
                // stream is started here unless onResume has already started it.
                mSurface = new Surface(surface);
                if (isCCLiveOnResume) return;
                mDwLive.start(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

        }

        // Returning false tells TextureView not to release the SurfaceTexture, so it survives
        // detaching and can be reattached through mSurfaceTexture.
        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            // Refreshed every frame, so mSurfaceTexture always holds the texture currently
            // receiving video.
            mSurfaceTexture = surface;
        }
    };
    /**
     * 保障直播间正常服务的监听器
     */
    private final DWLiveListener myDWLiveListener = new DWLiveListener() {

        @Override
        public void onLiveStatus(DWLive.PlayStatus playStatus) {
            Logger.v("playStatus:" + playStatus);
            // After onDestroy clears mContext, status callbacks are ignored, so they cannot touch
            // released views.
            if (mContext != null) {
                ThreadUtils.runOnUiThread(() -> {
                    switch (playStatus) {
                        // Not started yet: the bars are shown (only the title in vertical mode),
                        // the "not started" message replaces the loading spinner, and reporting
                        // stops.
                        case PREPARING:
                            onCCLiveViewListener.hideLoading(true);

                            if(isVerticalLive){
                                mLiveViewTiltle.setVisibility(View.VISIBLE);
                                mBottomControl.setVisibility(View.GONE);
                            }else{
                                mLiveViewTiltle.setVisibility(View.VISIBLE);
                                mBottomControl.setVisibility(View.VISIBLE);
                            }

                            mLiveCenterControl.setVisibility(View.VISIBLE);
                            mLiveTvErrorTip.setVisibility(View.VISIBLE);
                            mLiveLoading.setVisibility(GONE);
                            mLiveTvErrorTip.setText("直播还未开始，敬请期待");
                            isPlaying = false;
                            break;
                        case PLAYING:
                            onCCLiveViewListener.hideLoading(true);
                            Logger.v("直播开始");
                            /*
                             * 直播状态切换为playing，则开始播放
                             */
                            mLiveCenterControl.setVisibility(GONE);

                            // onStreamEnd sets the surface to INVISIBLE; this reveals it again
                            // when playback resumes.
                            if (mSurfaceView.getVisibility() == INVISIBLE) {
                                mSurfaceView.setVisibility(View.VISIBLE);
                            }

                            if(!isVerticalLive)
                                mLiveViewTiltle.setVisibility(View.VISIBLE);
                                mBottomControl.setVisibility(View.VISIBLE);
                            if(isVerticalLive){
                                mLiveViewTiltle.setVisibility(View.GONE);
                                mBottomControl.setVisibility(View.GONE);
                            }

                            // Reporting starts together with playback, and each PLAYING restarts
                            // the 45-second loop from a fresh executor.
                            isPlaying = true;
                            initWatchListener();

                            // For vertical streams and for landscape, the activity is told not to
                            // apply its top margin.
                            if (isVerticalLive || ScreenUtils.isLandscape())
                                mActivity.setMarginTop(false);

                            break;
                        // Any other status shows "等待中" in the center area and stops reporting.
                        default:

                            if(!isVerticalLive){
                                mLiveViewTiltle.setVisibility(View.VISIBLE);
                                mBottomControl.setVisibility(View.VISIBLE);
                            }else{
                                mLiveViewTiltle.setVisibility(View.VISIBLE);
                                mBottomControl.setVisibility(View.GONE);
                            }

                            onCCLiveViewListener.hideLoading(true);
                            mLiveCenterControl.setVisibility(View.VISIBLE);
                            mLiveTvErrorTip.setText("等待中");
                            isPlaying = false;
                            break;
                    }

                });
            }


        }

        @Override
        public void onStreamEnd(boolean playbackSupport) {
            try {

                ThreadUtils.runOnUiThread(() -> {
                    if (mPlayer != null && mPlayer.isPlaying()) {
                        mPlayer.pause();
                    }
                    // The end message is only shown when playbackSupport is true; in every case
                    // the player pauses and the surface is hidden.
                    if (playbackSupport) {
                        mLiveCenterControl.setVisibility(View.VISIBLE);
                        mLiveTvErrorTip.setVisibility(View.VISIBLE);
                        mLiveTvErrorTip.setText("直播结束");
                    }
                    mSurfaceView.setVisibility(INVISIBLE);


                });

            } catch (Exception e) {
                CrashReport.postCatchedException(e);
                e.printStackTrace();
            }
        }


        @Override
        public void onPublicChatMessage(ChatMessage chatMessage) {
            LogUtil.v("------onPublicChatMessage-------"+chatMessage);
            // Names containing a hyphen are skipped; all other names, and empty names, count as
            // the teacher.
            boolean isTeacher = true;
            if (!chatMessage.getUserName().isEmpty()) {
                isTeacher = !chatMessage.getUserName().contains("-");
            }
            if (isTeacher) {
                try {
                    // Teacher chat is rewrapped as a socket-style "say" frame with errNo 0, uid 0
                    // and content_type 1, with 【讲师】 added to the name. It then takes the same path
                    // as viewer chat.
                    JSONObject sayJson = new JSONObject();
                    sayJson.put("errNo", 0);
                    sayJson.put("type", "say");
                    sayJson.put("uid", 0);
                    sayJson.put("content", chatMessage.getMessage());
                    sayJson.put("username", chatMessage.getUserName() + "【讲师】");
                    sayJson.put("content_type", 1);
                    sayJson.put("time", chatMessage.getTime());
                    sendDanMuAndGift(sayJson.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onNotification(final String notificationData) {
            Logger.v("onNotification:--->" + notificationData);
        }

        @Override
        public void onInformation(final String information) {
            // Information text from the SDK is shown as a short toast on the main thread.
            ThreadUtils.runOnUiThread(() -> Toast.makeText(mContext, information, Toast.LENGTH_SHORT).show());
        }

        @Override
        public void onException(DWLiveException e) {
            Logger.v(String.valueOf(e.getMessage()));
        }

        @Override
        public void onLivePlayedTime(int playDuration) {
            Logger.v("onLivePlayedTime: " + playDuration);

            if (onCCLiveViewListener != null) {
                // Played-time updates are passed to the listener as received, when one is set.
                onCCLiveViewListener.getLivePlayedTime(playDuration);
            }
        }

        @Override
        public void onLivePlayedTimeException(Exception e) {

        }

        @Override
        public void onStreamStart() {

        }


        @Override
        public void onLotteryResult(boolean isWinner, String grantType, String code, String extra) {
        }


        /**
         * 停止抽奖
         */
        @Override
        public void onStopLottery(String code) {
        }


        /**
         * 开始抽奖
         */
        @Override
        public void onStartLottery(String code) {
            // Reset when a lottery starts.
            isLotteryWin = false;
        }


        @Override
        public void onCustomMessage(String customMsg) {
            Logger.v("onCustomMessage: " + customMsg);

            if (onCCLiveViewListener != null) {
                // Custom messages are passed to the listener unparsed.
                onCCLiveViewListener.onCustomMsg(customMsg);
            }
        }

        @Override
        public void onPrizeSend(int code, String grantType, String s) {

        }

        @Override
        public void onKickOut(int code) {
            // On kick-out the user sees a toast and the activity backs out, which leads to the
            // normal teardown.
            ThreadUtils.runOnUiThread(() -> {
                Toast.makeText(getContext(), "您已被踢出直播间", Toast.LENGTH_SHORT).show();
                mActivity.onBackPressed();
            });
        }


        @Override
        public void onAnnouncement(boolean b, String s) {

        }

        @Override
        public void onChatMessageStatus(String s) {

        }

        @Override
        public void isPlayedBack(boolean isPlayedBack) {

        }

        @Override
        public void onUserCountMessage(int i) {
        }

        @Override
        public void onExeternalQuestionnairePublish(String s, String s1) {

        }

        @Override
        public void onVoteStart(int voteId, int duration) {

        }

        @Override
        public void onVoteStop() {

        }

        @Override
        public void onVoteResult(JSONObject voteResultData) {

        }

        @Override
        public void onAnswer(Answer answer) {

        }

        @Override
        public void onQuestion(Question question) {

        }

        @Override
        public void onUnbanStream() {

        }

        @Override
        public void onRollCall(int code) {

        }

        @Override
        public void onPracticePublish(PracticeInfo practiceInfo) {

        }

        @Override
        public void onPracticeStop(String s) {

        }

        @Override
        public void onSilenceUserChatMessage(ChatMessage chatMessage) {

        }

        @Override
        public void onHistoryChatMessage(ArrayList<ChatMessage> arrayList) {

        }

        @Override
        public void onInitFinished() {

        }

        @Override
        public void onPracticeSubmitResult(PracticeSubmitResultInfo practiceSubmitResultInfo) {

        }

        @Override
        public void onBanChat(int code) {

        }

        @Override
        public void onUnBanChat(int code) {

        }

        @Override
        public void onBanDeleteChat(String s) {

        }

        @Override
        public void onBanStream(String s) {

        }

        @Override
        public void onQuestionnairePublish(QuestionnaireInfo questionnaireInfo) {

        }

        @Override
        public void onQuestionnaireStatis(QuestionnaireStatisInfo questionnaireStatisInfo) {

        }

        @Override
        public void onQuestionnaireStop(String s) {

        }

        @Override
        public void onPracticRanking(PracticeRankInfo practiceRankInfo) {

        }

        @Override
        public void onPracticStatis(PracticeStatisInfo practiceStatisInfo) {

        }

        @Override
        public void onHistoryQuestionAnswer(List<Question> list, List<Answer> list1) {

        }

        @Override
        public void onHistoryBroadcastMsg(ArrayList<BroadCastMsg> arrayList) {

        }

        @Override
        public void onPracticeClose(String s) {

        }

        @Override
        public void onBroadcastMsgAction(BroadCastAction broadCastAction) {

        }

        @Override
        public void onPublishQuestion(String s) {

        }

        @Override
        public void onBroadcastMsg(BroadCastMsg broadCastMsg) {

        }

        @Override
        public void onPrivateChat(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onPrivateChatSelf(PrivateChatInfo privateChatInfo) {

        }

        @Override
        public void onRoomSettingInfo(SettingInfo settingInfo) {

        }

    };

    /**
     * The activity prepares the player container first. This view then fills its parent, and the
     * TextureView is centered with the size computed by getScreenSizeParams.
     */
    public void setSurfaceViewLayout() {
        mActivity.initPlayViewGroup();

        this.setLayoutParams(new LayoutParams(-1, -1));
        RelativeLayout.LayoutParams params = getScreenSizeParams();
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        mSurfaceView.setPadding(0, 0, 0, 0);
        mSurfaceView.setLayoutParams(params);
    }


    /**
     * Computes the TextureView size and, as a side effect, chooses vertical or normal mode, sets
     * the bars to match and rebuilds the gift list. scHeight is the 16:9 height in portrait and
     * the full screen height in landscape.
     */
    public LayoutParams getScreenSizeParams() {
        int width, height;
        int scHeight;

        if (ScreenUtils.isPortrait()) {
            width = ScreenUtils.getScreenWidth();
            scHeight = width * 9 / 16;
            height = ScreenUtils.getScreenWidth();
        } else {
            width = ScreenUtils.getScreenWidth();
            scHeight = height = ScreenUtils.getScreenHeight();
        }


        int vheight = 0;
        int vwidth = 0;
        if (mPlayer != null) {
            vheight = mPlayer.getVideoHeight();
            vwidth = mPlayer.getVideoWidth();
            System.out.println("getScreenSizeParams1----vwidth:" + vwidth + "---vheight：" + vheight);
        }


        // Video sizes of 0, for example before the first frame, are replaced by 600x400, a
        // landscape shape, so the vertical branch is not chosen from missing sizes.
        if (vwidth == 0)
            vwidth = 600;
        if (vheight == 0)
            vheight = 400;
        System.out.println("getScreenSizeParams2----vwidth:" + vwidth + "---vheight：" + vheight);
        //判断竖屏直播
        if (vheight > vwidth && ScreenUtils.isPortrait()) {
            int scW = ScreenUtils.getScreenHeight();
            int scH = ScreenUtils.getScreenWidth();
            // 计算视频宽高、屏幕宽高比例
            float widthRatio = mPlayer.getVideoWidth()
                    / (float) scW;
            float heightRatio = mPlayer.getVideoHeight()
                    / (float) scH;

            // 当视频宽或高其中之一大于屏幕的宽或高，需要对视频进行缩放，保证缩放后视频的宽小于等于屏幕宽度，高小于等于屏幕高度。同时视频保持原有宽高比例
            float ratio = Math.max(widthRatio, heightRatio);
            LogUtil.v(widthRatio + "-------ratio" + heightRatio);
            // When the video is smaller than the screen in both ratios, scW and scH are scaled up
            // so that the larger ratio reaches 1. width then takes scH, which is about the screen
            // width.
            if (ratio < 1) {
                scW = (int) Math.ceil(mPlayer.getVideoWidth()
                        / ratio);
                scH = (int) Math.ceil(mPlayer.getVideoHeight()
                        / ratio);
            }
            LogUtil.v("getScreenSizeParams-xxx---width:" + scW + "-vWidth---" + vwidth + "Height" + scH + "-vheight---" + vheight + "-------ratio" + ratio);
            width = scH;
            height = ScreenUtils.getScreenHeight();
            LogUtils.v("hideFocusInput");
            mLiveThumbImage.setVisibility(View.GONE);
            mLiveFullScreen.setVisibility(GONE);
            isVerticalLive = true;
            mLiveViewTiltle.setVisibility(View.GONE);
            mBottomControl.setVisibility(View.GONE);
            initGIftList(true,R.layout.item_gift_list_white);


        } else {
            mLiveViewTiltle.setVisibility(View.VISIBLE);
            mBottomControl.setVisibility(View.VISIBLE);
            initGIftList(false,R.layout.item_gift_list);

            // Upscaling case. On a 2340x1080 landscape screen with 1280x720 video, the ratios are
            // 1.83 and 1.5; the smaller, 1.5, gives a width of 1920, and the height is the screen
            // height of 1080.
            if (vwidth <= width && vheight <= scHeight) {
                //若视频的宽或高都小于屏幕的宽或高
                float widthRatio = width / (float) vwidth;
                float heightRatio = scHeight / (float) vheight;
                float ratio = Math.min(widthRatio, heightRatio);
                width = (int) Math.ceil(vwidth * ratio);
                height = ScreenUtils.getScreenHeight();
            } else {
                // 若视频宽高至少有一个大于屏幕的宽或高的情况
                float widthRatio = vwidth / (float) width;
                float heightRatio = vheight / (float) scHeight;
                float ratio = Math.max(widthRatio, heightRatio);
                width = (int) Math.ceil(vwidth / ratio);
                if (vheight > vwidth) {
                    if (scHeight < ScreenUtils.getScreenHeight())
                        height = ScreenUtils.getScreenHeight();
                    else
                        height = scHeight;
                } else {
                    height = scHeight;

                }
            }
        }
        System.out.println("getScreenSizeParams2----width:" + width + "---width：" + height);
        RelativeLayout.LayoutParams lp = new LayoutParams(width,
                height);
        return lp;
    }

    /**
     * Orientation guess from the prepared video: 0 when it is wider than tall, otherwise 1, so
     * square video counts as portrait. For example, 1280x720 gives 0. The value is passed to the
     * listener.
     */
    private void setScreenOrientation() {
        int width = mPlayer.getVideoWidth();
        int height = mPlayer.getVideoHeight();
        int screenOrientation;
        if (width > height) {
            // 设置横屏
            screenOrientation = 0;

        } else {
            // 设置竖屏
            screenOrientation = 1;
        }
        if (onCCLiveViewListener != null) {
            onCCLiveViewListener.onOrientationLoadSuccess(screenOrientation);
        }
    }

    private void initView() {
        // 获取WindowManager
        wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The overlay is inflated without a parent and then added through addView at the end, with
        // match-parent size and centered.
        View view = LayoutInflater.from(mContext).inflate(R.layout.video_live_layout_cover, null);
        //观看人数
        mViewCount = view.findViewById(R.id.view_count);
        //播放画面容器
        mRootView = view.findViewById(R.id.live_surface_container);
        mDanmakuView = view.findViewById(R.id.dan_mu_view);
        mDanmakuView.setVisibility(GONE);
        initDanMu(view);
        mGiftDanMuView = view.findViewById(R.id.ll_gift_dan_mu);
        // An empty click listener on this container consumes taps on it.
        view.findViewById(R.id.ll).setOnClickListener(view1 -> {

        });
        mLivePlayLayout = view.findViewById(R.id.live_play_layout);
        mTvLiveTitle = view.findViewById(R.id.tv_video_title);
        //礼物弹幕
        mGiftDanMuViewOne = view.findViewById(R.id.gift_one);
        mGiftDanMuViewTwo = view.findViewById(R.id.gift_two);
        mGiftDanMuViewThree = view.findViewById(R.id.gift_three);
        //礼物列表
        mRecyViewGiftList = view.findViewById(R.id.recyclerview_gift);
        mTvScore = view.findViewById(R.id.tv_money);
        mTvSendGift = view.findViewById(R.id.tv_send_gift);
        //点赞的
        mZanView = view.findViewById(R.id.view_zan);
        mLinSendGift = view.findViewById(R.id.lin_send_gift);
        mLinGIftView = view.findViewById(R.id.lin_choose_gift_list);
        mLinControlLanSpac = view.findViewById(R.id.line_live_control_landspac);
        mBottomControl = view.findViewById(R.id.live_layout_bottom_control);
        //横屏直播输入框
        mLinLiveControl = view.findViewById(R.id.line_live_control);
        mTvSendDanMu = view.findViewById(R.id.tv_live_dan_mu_send);
        mEdiContent = view.findViewById(R.id.edi_live_dan_mu_content);
        mLinInputDanMu = view.findViewById(R.id.line_input_dan_mu);

        //播放器
        mLiveViewTiltle = view.findViewById(R.id.video_lin_player_title);
        if (!isVerticalLive)
            mLiveViewTiltle.setVisibility(VISIBLE);
            mBottomControl.setVisibility(VISIBLE);
        if (isVerticalLive){
            mLiveViewTiltle.setVisibility(GONE);
            mBottomControl.setVisibility(GONE);
        }


        mLiveBack = view.findViewById(R.id.iv_video_back);
        mLiveTvErrorTip = view.findViewById(R.id.live_tv_error_tip);
        mLiveCenterControl = view.findViewById(R.id.live_center_control);
        mLiveLockScreen = view.findViewById(R.id.live_lock_screen);
        mLiveShare = view.findViewById(R.id.share);
        mLiveCollect = view.findViewById(R.id.collect);
        mLiveGift = view.findViewById(R.id.live_iv_gift);
        mLiveZan = view.findViewById(R.id.live_iv_zan);
        mLiveDanMuKg = view.findViewById(R.id.live_iv_danmu_kg);
        mLiveSendDanMu = view.findViewById(R.id.live_iv_danmu_send);
        mLiveLoading = view.findViewById(R.id.live_loading);
        mLinViewCount = view.findViewById(R.id.view_layout);
        mLiveFullScreen = view.findViewById(R.id.live_iv_fullscreen);
        mLiveThumbImage = view.findViewById(R.id.live_thumb_image);

        // The TextureView is created in code and added to the surface container. initPlayer
        // attaches the listener before the view is available.
        mSurfaceView = new TextureView(mContext);
        mRootView.addView(mSurfaceView);
        RelativeLayout.LayoutParams RlayoutParams_surface = new RelativeLayout.LayoutParams(-1, -1);
        RlayoutParams_surface.addRule(RelativeLayout.CENTER_IN_PARENT);

        // These match-parent, centered parameters are applied to the inflated overlay, not to the
        // TextureView.
        view.setLayoutParams(RlayoutParams_surface);

        addView(view);
    }

    public static class Builder{
        private Application context;
        private CCLiveActivity activity;
        private OnCCLiveViewListener onCCLiveViewListener;

        public Builder with(Application context) {
            this.context = context;
            return this;
        }

        public Builder setActivity(CCLiveActivity activity) {
            this.activity = activity;
            return this;
        }

        /**
         * Writes the static mLiveInfo and isVerticalLive. Passing null, or info with a null
         * result, fails here.
         */
        public Builder setLiveInfo(LiveInfoBean liveInfo) {
            mLiveInfo = liveInfo;
            isVerticalLive = ("2".equals(mLiveInfo.getResult().getMobile_view()));
            return this;
        }

        public Builder setOnCCLiveViewListener(OnCCLiveViewListener onCCLiveViewListener) {
            this.onCCLiveViewListener = onCCLiveViewListener;
            return this;
        }

        /**
         * Creates the view with the Application context and wires context, activity and listener
         * before init. Skipping setActivity would break the fullscreen, back and margin calls that
         * use mActivity.
         */
        public CCLiveView onCreate(){
            CCLiveView view = new CCLiveView(context);
            view.setContext(context);
            view.setActivity(activity);
            view.setOnCCLiveViewListener(onCCLiveViewListener);
            view.init();
            return view;
        }
    }

    public void setOnCCLiveViewListener(OnCCLiveViewListener onCCLiveViewListener) {
        this.onCCLiveViewListener = onCCLiveViewListener;
    }


    public void setContext(Application mContext) {
        this.mContext = mContext;
    }

    public void setActivity(CCLiveActivity mActivity) {
        this.mActivity = mActivity;
    }


    /**
     * Teardown order: animations and timers stop first, then the player and the report executor,
     * then the socket is closed with a logout frame and the exit is reported over HTTP with type
     * 2, then DWLive is destroyed. Finally the references are cleared, so the callbacks that check
     * mContext stop acting.
     */
    public void onDestroy() {
        Logger.v("LIVE执行销毁：start");
        if (mDanmuControl != null){
            mDanmuControl.destroy();
            mDanmuControl = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (mZanView != null){
            mZanView.stop();
            mZanView = null;
        }
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayer.stop();
            mPlayer.release();
        }

        if (mTimerPool1 != null) {
            mTimerPool1.shutdown();
            mTimerPool1 = null;
        }


        closeWebSocket();
        // connectResponse needs mLiveInfo's live id, which is still set here because it is static
        // and never cleared.
        connectResponse(2);

        if (mDwLive != null) {
            mDwLive.pause();
            mDwLive.stop();
            mDwLive.onDestroy();
        }


        if (mGiftManager != null){
            mGiftManagerSeft.cleanAll();
            mGiftManagerSeft = null;
        }
        if (mGiftManager != null){
            mGiftManager.cleanAll();
            mGiftManager = null;
        }



        mDanmakuView = null;

        mActivity = null;
        mContext = null;
        wm = null;

        Logger.v("LIVE执行销毁：end");
    }

    /**
     * Sends the logout frame before disconnecting, so the server can update the online count.
     * mRxSocket is then nulled, and any later sendContent toasts instead of sending.
     */
    public void closeWebSocket(){
        try {
            if (mRxSocket != null) {
                mRxSocket.sendMessage(getLogoutData());
                mRxSocket.disconnect();
                mRxSocket = null;
            }
        }catch (Exception e){
            CrashReport.postCatchedException(e);
            Logger.v("closeWebSocket错误："+e.getMessage());
        }

    }

    private class Provider implements DivergeView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object o) {
            // The tag passed to startDiverges must be an Integer from 0 to 2, the indexes of
            // heartList.
            return heartList.get((Integer) o);
        }
    }

    //退出
    private String getLogoutData() {
        // Same shape as the login frame but with type "logout" and no student count.
        LiveLoginInfoEntity loginInfo = new LiveLoginInfoEntity();
        loginInfo.setType("logout");
        if (mUserInfo != null) {
            loginInfo.setUid(mUserInfo.getUid());
        }
        if (mLiveInfo != null && mLiveInfo.getResult() != null) {
            loginInfo.setLive_id(mLiveInfo.getResult().getLive_id());
        }
        loginInfo.setFrom_type("3");
        loginInfo.setUsername(mUserInfo!= null?mUserInfo.getUsername():"星河新友");
        LogUtils.v("退出Socket消息："+GsonUtils.toJson(loginInfo));
        return GsonUtils.toJson(loginInfo);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Every rotation re-runs the layout, which may also switch mode and rebuild the gift list.
        setSurfaceViewLayout();
        // Portrait hides the landscape extras: the danmu layer is forced off, and the gift panel,
        // input row, like hearts and online count are hidden. mIsOpenDanMu itself is not changed
        // here.
        if (ScreenUtils.isPortrait()) {
            mLiveFullScreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.full_fangda));
            mLinControlLanSpac.setVisibility(View.GONE);
            mLinGIftView.setVisibility(View.GONE);
            setDanMuTrunOff(false);
            mLinInputDanMu.setVisibility(View.GONE);
            mZanView.setVisibility(GONE);
            mLinViewCount.setVisibility(GONE);
        } else {

            // Landscape always turns danmu on, stretches this view to the screen height, and shows
            // the online count and like hearts.
            mIsOpenDanMu = true;
            mLinViewCount.setVisibility(View.VISIBLE);
            getLayoutParams().height = ScreenUtils.getScreenHeight();
            setDanMuTrunOff(mIsOpenDanMu);
            mLinControlLanSpac.setVisibility(View.VISIBLE);
            mLiveFullScreen.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.full_suoxiao));
            mZanView.setVisibility(View.VISIBLE);
        }
    }
}
