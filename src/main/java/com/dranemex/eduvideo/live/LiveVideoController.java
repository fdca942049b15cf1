/*
 * Overlays a live video with playback controls, comment danmaku, floating like hearts, a gift
 * panel and a WebSocket link to the live room. Builder.create constructs it, hands it the live id,
 * display name, fragment and callback, then opens the socket. The constructor inflates the layout
 * and sets up the student count request, hearts, danmaku views, gift managers and gift list
 * download before showing the controls. Incoming "login" and "logout" messages refresh the viewer
 * avatars and online count. Incoming "say" messages become DanmakuEntity objects and are routed by
 * content type to the comment list, the heart animation or the gift animation. Taps toggle the
 * controls, and every show() restarts an 8-second auto-hide.
 */
package com.dranemex.eduvideo.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LiveComment;
import com.dranemex.eduvideo.entity.LiveLoginInfoEntity;
import com.dranemex.eduvideo.module_video.view.cc.view.bean.LiveSendDataEntity;
import com.dranemex.eduvideo.entity.UserInfo;
import com.dranemex.eduvideo.interfaces.OnLiveCommentSend;
import com.dranemex.eduvideo.json.LiveInfoJson;
import com.dranemex.eduvideo.live.adapter.VerticalDanMuAdapter;
import com.dranemex.eduvideo.live.danmu.DanMuHelper;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.live.gift.View.Giftitem;
import com.dranemex.eduvideo.live.gift.adapter.GiftAdapter;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.mvp.fragment.parent.MediaPlayFragment;
import com.dranemex.eduvideo.net.HttpUrlUtil;
import com.dranemex.eduvideo.net.DranemexHttp;
import com.dranemex.eduvideo.net.parameter.HttpCallBack;
import com.dranemex.eduvideo.net.parameter.ParametersGet;
import com.dranemex.eduvideo.net.parameter.ParametersPost;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.GsonUtil;
import com.dranemex.eduvideo.network.util.LogUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.ZLCountDownTimer;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.ICommonVideoViewState;
import com.dranemex.eduvideo.view.RoundImageView;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnLiveCommentSend so the hosting MediaPlayFragment can report the comments it sends;
 * the ids of successful sends are kept and used to skip the same comments when they come back over
 * the socket.
 */
public class LiveVideoController extends RelativeLayout implements OnLiveCommentSend {

    /**
     * Milliseconds before the posted runnable calls hide(); show() removes any pending post before
     * adding a new one, so each show restarts the full 8 seconds.
     */
    private static final long DELAY_HIDE = 8 * 1000;
    /**
     * Compared with type in init; when equal, the share and like buttons are hidden. Only the
     * (Context, int) constructor sets type, so the other constructors leave it at 0 and keep both
     * buttons.
     */
    public static final int ZHUBO = 1;

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.loading)
    ProgressBar loading;
    @BindView(R.id.info)
    TextView info;
    @BindView(R.id.play)
    ImageView play;
    @BindView(R.id.small_controller)
    RelativeLayout smallController;

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    //礼物UI==========================start
    @BindView(R.id.rv_gift)
    RecyclerView rv_gift;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.iv_send)
    TextView iv_send;
    @BindView(R.id.ll_gift_panel)
    LinearLayout ll_gift_panel;
    @BindView(R.id.ll_gift_content)
    LinearLayout ll_gift_content;
    @BindView(R.id.gift_one)
    Giftitem giftitem1;
    @BindView(R.id.gift_two)
    Giftitem giftitem2;
    @BindView(R.id.gift_three)
    Giftitem giftitem3;
    /**
     * Plays gifts received from other viewers, using the two slots giftitem1 and giftitem2.
     */
    private GIftManager gIftManager;

    /**
     * Plays the current user's own gift combo in the single slot giftitem3; its finish callback is
     * where the combo is charged and sent.
     */
    private GIftManager gIftManager_self;
    /**
     * Set by the gift adapter's click listener; while it is null, sendGift returns without doing
     * anything.
     */
    GiftModel selectGiftmodel;
    /**
     * Filled by getGiftModelType; each successful response appends to it, and nothing in this
     * class clears it.
     */
    private List<GiftModel> mDatas  = new ArrayList<>();

    /**
     * Butter Knife routes clicks on the listed view ids to this method; close and ll_fullscreen
     * share one case and both report onClickClose.
     */
    @OnClick({R.id.close, R.id.zoom_out, R.id.ll_fullscreen, R.id.comment, R.id.play, R.id.danmu_lock, R.id.share, R.id.collect, R.id.hot, R.id.gift,R.id.iv_send,R.id.ll_content_money, 2131296457, 2131297093})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
            case R.id.ll_fullscreen:
                if (callback != null) {
                    callback.onClickClose();
                }
                break;
            case R.id.play:
                if (callback != null) {
                    callback.onClickPlay();
                }
                break;
            case R.id.danmu_lock:
                // Flipping the flag alone changes nothing on screen; setupDanmuView below swaps
                // the lock icon and shows or hides the danmaku views to match.
                enableDanmu = !enableDanmu;
                if (enableDanmu) {
                    Toast.makeText(context, "打开弹幕", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "关闭弹幕", Toast.LENGTH_SHORT).show();
                }
                setupDanmuView();
                break;
            case R.id.zoom_out:
                if (callback != null) {
                    callback.onClickZoomOut();
                }
                break;
            case R.id.comment:
                if (callback != null) {
                    callback.onClickComment();
                }
                // Removes the pending auto-hide so the controls stay up while the user is writing
                // a comment.
                removeCallbacks(runnable);
                break;
            case R.id.collect:
                if (callback != null) {
                    callback.onClickCollect();
                }
                break;

            case R.id.share:
                if (callback != null) {
                    callback.onClickShare();
                }
                break;
            case R.id.hot:
                // Likes need a login; when logged in the tap is only counted locally and reported
                // later by the countdown timer.
                if(ApplicationEx.getInstance().isLogin()){
                    sendLocalHot();
                }else {

                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.gift:
                // 判断是否已经登录
                if(ApplicationEx.getInstance().isLogin()){
                    // The bottom toolbar is hidden while the gift panel is open; the requestLayout
                    // posted 10 ms later lays the panel out again after its visibility change has
                    // been applied.
                    bottomToolBar.setVisibility(INVISIBLE);
                    ll_gift_panel.setVisibility(VISIBLE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ll_gift_panel.requestLayout();
                        }
                    },10);
                }else {
                    Toast.makeText(context, "请先登录", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_send:
                sendGift();
                break;
            // Opens the gift record screen through the navigation controller found from the
            // fragment's view, so the fragment must be set and attached to a view by the time this
            // is tapped.
            case R.id.ll_content_money:
                // 进入礼物记录页面
                Navigation.findNavController(fragment.getView()).navigate(R.id.giftRecordFragment);
                break;
        }
    }

    @BindView(R.id.view_layout)
    LinearLayout viewLayout;
    @BindView(R.id.view_count)
    TextView viewCount;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.collect)
    public ImageView collect;
    @BindView(R.id.hot)
    ImageView hot;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.bottom_tool)
    RelativeLayout bottomToolBar;
    @BindView(R.id.iv_fullscreen)
    ImageView iv_fullscreen;

    @BindView(R.id.danmu)
    DanMuView danMuView;
    private DanMuHelper danMuHelper;
    private ArrayList<DanmakuEntity> danmakuEntities;

    @BindView(R.id.danmu_lock)
    ImageView danmuLock;

    @BindView(R.id.danmu_parent)
    DanMuParentView danMuParentView;
    private VerticalDanMuAdapter verticalDanMuAdapter;

    private boolean enableDanmu = true;

    private int orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    @BindView(R.id.good_view)
    DivergeView goodView;

    private boolean isFull;

    private Callback callback;
    private Context context;

    /**
     * Posted by show() with DELAY_HIDE; removeCallbacks(runnable) in show() and in the comment
     * case cancels it.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    @BindView(R.id.ll_fullscreen)
    LinearLayout ll_fullscreen;
    /**
     * The timer and its task drive the repeating "connected" report started by startConnectTimer;
     * both are cancelled and cleared by cancelConnectTimer on close, error and closeWebSocket.
     */
    private Timer connectTimer;
    private TimerTask connectTimerTask;
    /**
     * Created on the first setViewPeople call and reused afterwards; its children are rebuilt each
     * time and it is inserted at index 0 of viewLayout.
     */
    private LinearLayout avatarLayout;
    /**
     * Loader settings for avatar images, using R.drawable.avatar as the default image.
     */
    private ZLImageLoader.LoaderConfig config;

    /**
     * Casts the context to Activity, so this view must be created with an Activity context. A
     * single tap follows the same steps as preClick: hide the keyboard, restore landscape full
     * screen, close the gift panel if open, otherwise toggle the controls.
     */
    public void initLiveGestureController() {
        new LiveGestureController((Activity) context, root).setGestureCallBack(new LiveGestureController.GestureCallBack() {
            @Override
            public void singleTapfirmed() {
                if (callback != null) {
                    callback.onClickToHideSoft();
                }
                // In landscape full mode the tap re-applies full screen, since hiding the keyboard
                // can leave the system bars showing.
                if (isFull &&
                        orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    ScreenUtils.showFullScreen((Activity) context, true);
                }
                // 是否有礼物面板显示出来
                if (ll_gift_panel.getVisibility() == VISIBLE) {
                    // A tap with the gift panel open only closes the panel; the bottom toolbar
                    // comes back only if the close button shows that the full-screen controls are
                    // currently visible.
                    ll_gift_panel.setVisibility(View.INVISIBLE);
                    if (close.getVisibility() == View.VISIBLE) {
                        bottomToolBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    // close is visible only in full mode and smallController only in small mode,
                    // so either one visible means the controls are up and the tap hides them.
                    if (close.getVisibility() == View.VISIBLE || smallController.getVisibility() == View.VISIBLE) {
                        hide();
                    } else {
                        show();
                    }
                }
            }
        });
    }

    /**
     * Collects the constructor arguments and settings, then create() builds the controller and
     * opens its WebSocket in one step.
     */
    public static class Builder {
        private Context context;
        private String liveId;
        private String realname;
        private Callback callback;
        private Fragment fragment;
        private LiveVideoController liveController;

        public Builder with(Context context) {
            this.context = context;
            return this;
        }

        public Builder setLiveId(String liveId) {
            this.liveId = liveId;
            return this;
        }

        public Builder setCallBack(Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setRealname(String realname) {
            this.realname = realname;
            return this;
        }

        /**
         * liveId and realname are set after init returns. init does not read them itself; they are
         * read later, in the socket's onOpen and in the delayed student count request, so the socket
         * connects once they are set.
         */
        public LiveVideoController create() {
            // The (Context, Fragment) constructor stores the fragment before init runs, so
            // initDanmu can register the comment listener; the setFragment call below stores the
            // same reference again.
            liveController = new LiveVideoController(context, fragment);
            liveController.setCallback(callback);
            liveController.setLiveId(liveId);
            liveController.setRealname(realname);
            liveController.setFragment(fragment);
            // 连接websocket
            liveController.initWebSocket();
            return liveController;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

    }

    /**
     * Used when inflated from XML: fragment stays null, so initDanmu skips the comment listener
     * registration, and type stays 0.
     */
    public LiveVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public LiveVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * type is stored before init so the ZHUBO check in init sees it; the fragment stays null here.
     */
    public LiveVideoController(Context context,int type) {
        super(context);
        this.type = type;
        init(context);
    }
    //    获取直播间学生人数
    private void setStudentNum(String studentNum) {
        // Stores the count read by getStudentNum; getLoginData copies this value into the login
        // message.
        this.studentNum = studentNum;
    }
    /**
     * The fragment is stored before init, which needs it to register as a comment listener.
     */
    public LiveVideoController(Context context,Fragment fragment) {
        super(context);
        this.fragment=fragment;
        init(context);
    }

    /**
     * State of the current gift combo: lastgiftid locks the combo to one gift, count counts its
     * taps, money sums their prices and totalMoney is the balance. Example: balance 100 and price
     * 10, three taps give count 3 and money 30; the finish callback then sets totalMoney to 70 and
     * shows "70>>".
     */
    String lastgiftid=null;
    int count=0;
    int money=0;
    int totalMoney=0;
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_video_view, this);
        ButterKnife.bind(this, view);
        // On Lollipop and later, the close, share and collect buttons and the viewer layout get a
        // top margin equal to the status bar height, pushing them below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) close.getLayoutParams();
            layoutParams.setMargins(0, DensityUtil.getStatusBarHeight(context), 0, 0);
            RelativeLayout.LayoutParams layoutParams1 = (LayoutParams) share.getLayoutParams();
            layoutParams1.setMargins(0, DensityUtil.getStatusBarHeight(context), 0, 0);
            RelativeLayout.LayoutParams layoutParams2 = (LayoutParams) collect.getLayoutParams();
            layoutParams2.setMargins(0, DensityUtil.getStatusBarHeight(context), 0, 0);
            RelativeLayout.LayoutParams layoutParams3 = (LayoutParams) viewLayout.getLayoutParams();
            layoutParams3.setMargins(0, DensityUtil.getStatusBarHeight(context), 0, 0);
        }
        config = new ZLImageLoader.LoaderConfig();
        config.defaultResId = R.drawable.avatar;
        // 主播端隐藏分享按钮
        if(type==ZHUBO){
            share.setVisibility(GONE);
            // The like button is hidden for this type as well as the share button.
            hot.setVisibility(GONE);// 主播端无点赞功能
        }
        // Order matters here: the danmaku and gift views must be prepared before show() toggles
        // them, and getGiftModelType only starts an asynchronous request whose response later
        // fills the gift panel.
        initStudentNum();
        initHotTimer();
        initHeart();
        initDanmu();
        initGift();
        initEvent();
        getGiftModelType();// 从服务器获得礼物数据和余额
        // isFull is still false here, so show() sets the small controller state and starts the
        // first auto-hide countdown.
        show();
        initLiveGestureController();
    }


    private void initStudentNum() {
        // The request is posted once after 5 seconds, giving Builder.create time to set liveId; it
        // is not repeated from here.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getStudentNum();
            }
        }, 5000);
    }

    private String studentNum;

    private void getStudentNum() {
        // The count is stored as the raw "result" string and only when errNo is 0; any other
        // response or a parse error leaves studentNum unchanged.
        ParametersGet parametersGet = new ParametersGet(context.getString(R.string.edu_openapi) + "lesson/getLivestudentnum");
        System.out.println("getStudentNum----"+liveId);
        parametersGet.addParameter("id", liveId);
        DranemexHttp.Get(context, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                String studentNum = "";
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("errNo") == 0) {
                        studentNum = jsonObject.optString("result");
                        setStudentNum(studentNum);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });

    }

    /**
     * Total time and tick interval are both 3 seconds, so the timer only matters for its finish,
     * which reports the likes counted since the last restart.
     */
    private void initHotTimer() {
        // 防止用户在短时间内点太多小爱心，3 秒后统一发送赠送消息
        countDownTimer = new ZLCountDownTimer(3 * 1000, 3 * 1000, new ZLCountDownTimer.Listener() {
            @Override
            public void onTimerTick(long millisUntilFinished) {
            }

            @Override
            public void onTimerFinish() {
                // With no likes counted nothing is sent. The reset happens inside the callback
                // check, so with no callback set the count carries over into the next round.
                if (hotCount != 0) {
                    if (callback != null) {
                        callback.onClickHot(hotCount);
                        resetHotCount();
                    }
                }
            }
        });
    }

    /**
     * Replaced by each webSocketConnect call and set to null by closeWebSocket; sendContent and
     * openWebSocket test it before use.
     */
    WebSocketClient client;
    private void initWebSocket() {
        // connect() in the Java-WebSocket client starts the connection on its own thread and
        // returns at once; the outcome arrives in onOpen, onClose or onError.
        webSocketConnect().connect();
    }

    private void resetHotCount() {
        hotCount = 0;
    }
    // 用于判断小爱心赠送状态
    private ZLCountDownTimer countDownTimer;
    private TimerTask hotTimerTask;
    /**
     * Likes tapped since the last report; incremented by sendLocalHot and cleared by
     * resetHotCount.
     */
    private int hotCount;

    private void initHeart() {
        // The drawables are cast to BitmapDrawable, so they must be bitmap resources. Their order
        // in heartList (blue, yellow, red) is the index that Provider receives from startDiverges.
        Bitmap bitmap1 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_blue, null)).getBitmap();
        Bitmap bitmap2 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_yellow, null)).getBitmap();
        Bitmap bitmap3 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_red, null)).getBitmap();
        heartList.add(scaleBitmap(bitmap1));
        heartList.add(scaleBitmap(bitmap2));
        heartList.add(scaleBitmap(bitmap3));
    }

    private Bitmap scaleBitmap(Bitmap bitmap) {
        // Doubles both sides with filtering, so a 24 x 24 bitmap becomes 48 x 48.
        Matrix matrix = new Matrix();
        matrix.postScale(2, 2);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return bitmap;
    }

    private ArrayList<Bitmap> heartList = new ArrayList<>();

    /**
     * Landscape shows danmaku in danMuView through danMuHelper, portrait shows them in the
     * reversed RecyclerView. danmakuEntities buffers portrait entries so they can be replayed when
     * switching to landscape. The comment listener is registered only when a fragment is present,
     * and the fragment is cast to MediaPlayFragment.
     */
    private void initDanmu() {
        danMuHelper = new DanMuHelper(context);
        danMuView.prepare();
        danMuHelper.add(danMuView);
        danmakuEntities = new ArrayList<>();
        initVerticalDanmu();
        // 注册评论发送监听
        if (fragment != null) {
            ((MediaPlayFragment) fragment).addOnLiveCommentSend(this);
        }
    }

    private void initVerticalDanmu() {
        // reverseLayout together with setStackFromEnd keeps the newest comments at the bottom of
        // the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        verticalDanMuAdapter = new VerticalDanMuAdapter(context, null);
        recyclerView.setAdapter(verticalDanMuAdapter);
    }

    private void initEvent() {
        // Lifting a finger on either danmaku view runs the same tap toggle as a tap on the video;
        // returning false leaves the event to the view, so the list still scrolls.
        danMuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    preClick();
                }
                return false;
            }
        });

        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    preClick();
                }
                return false;
            }
        });
    }

    public void initGift() {
        // Received gifts share two slots while the user's own combo has its own slot, so both can
        // animate at once.
        gIftManager = new GIftManager(context);
        List<Giftitem> giftitemList = new ArrayList<>();
        giftitemList.add(giftitem1);
        giftitemList.add(giftitem2);
        gIftManager.setGiftLayout(giftitemList);

        gIftManager_self = new GIftManager(context);
        List<Giftitem> giftitemList_self = new ArrayList<>();
        giftitemList_self.add(giftitem3);
        gIftManager_self.setGiftLayout(giftitemList_self);
        gIftManager_self.setSendGift(new GIftManager.SendGift() {
            @Override
            public void finish(GiftModel giftModel) {
                // Ends the combo: the lock and tap count are cleared, the combo's total price is
                // taken from the balance, then the gift is reported over HTTP and broadcast over
                // the socket with content type "3".
                lastgiftid=null;
                count=0;
                totalMoney=totalMoney-money;
                tv_money.setText(totalMoney +">>");
                money=0;
            //    向服务器发送礼物
                  toServerGift(giftModel);

                  sendContent("", "3", 0, giftModel);//礼物发送
            }
        });
    }

    // 礼物列表的内容显示
    public void initGiftPanel() {

        // One column per gift, so all gifts sit in a single row; Math.max keeps the span count at
        // 1 or more while the list is still empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, Math.max(1, mDatas.size()));
        rv_gift.setLayoutManager(gridLayoutManager);
        GiftAdapter giftAdapter = new GiftAdapter(context, mDatas);
        rv_gift.setAdapter(giftAdapter);
        giftAdapter.setOnClick(new GiftAdapter.onClick() {
            @Override
            public void onItemClick(GiftModel giftModel) {
                // The send button's background reflects whether a gift is selected; a null
                // selection shows the unsendable background.
                iv_send.setBackground(ContextCompat.getDrawable(context,
                        giftModel == null ? R.drawable.bg_live_unsend : R.drawable.bg_live_send
                        ));
                selectGiftmodel=giftModel;

            }
        });
        // Shows the balance with a ">>" suffix.
        tv_money.setText(totalMoney +">>");
    }

    // 本地点赞计数，倒计时结束后统一上报
    private void sendLocalHot() {
        // Each tap shows hearts at once and restarts the 3-second timer. Example: five taps, each
        // under 3 seconds apart, end in a single onClickHot(5).
        hotCount++;
        showGoodView();
        resetCountDownTimer();
    }

    private void resetCountDownTimer() {
        // cancel before start makes a tap during a running countdown start it over instead of
        // keeping the earlier deadline.
        countDownTimer.cancel();
        countDownTimer.start();
    }


    public void sendGift() {

        // Taps with nothing selected are ignored.
        if(selectGiftmodel==null){
            return;
        }
        // While a combo is running, taps on a different gift are dropped without a message until
        // the finish callback clears lastgiftid.
        if(lastgiftid!=null&&!lastgiftid.equals(selectGiftmodel.getGiftId())){
            return;
        }
        // count is checked before it is increased, so the check at 99 still lets that tap through
        // and count reaches 100; the next tap is refused.
        if(count>99){
            Toast.makeText(context, "您打赏的礼物已超过上线", Toast.LENGTH_SHORT).show();
            return;
        }
        // The value returned by getGiftPic is parsed as an integer price and added first; if the
        // total goes over the balance it is taken off again, so a refused tap leaves money
        // unchanged. A non-numeric value throws NumberFormatException.
        money=money+Integer.parseInt(selectGiftmodel.getGiftPic());
        if(money>totalMoney){
            Toast.makeText(context, "余额不足", Toast.LENGTH_SHORT).show();
            money=money-Integer.parseInt(selectGiftmodel.getGiftPic());
            return;
        }
        count++;
        lastgiftid=selectGiftmodel.getGiftId();

        String avatar = "";
        // Any exception while reading the avatar from the user info, a null along the chain
        // included, falls back to an avatar derived from the uid.
        try {
            avatar = ApplicationEx.getInstance().getUserInfo().getPersonHeader().getAvatar();
        } catch (Exception e) {
            Logger.e(e.getMessage());
            avatar = SystemUtils.getAvatarByUid(ApplicationEx.getInstance().getUid());
        }
        // Each accepted tap loads one unit of the selected gift into the self gift manager under
        // the current user's name, uid and avatar.
        gIftManager_self.loadGift(new GiftModel(selectGiftmodel.getGiftId(), selectGiftmodel.getGiftName(), ApplicationEx.getInstance().getUserName(), ApplicationEx.getInstance().getUid(),1, avatar, System.currentTimeMillis()));
    }
    private void showGoodView() {

        // 小爱心飘动效果
        goodView.post(new Runnable() {
            @Override
            public void run() {
                int top = DensityUtil.dip2px(context, 70);
                goodView.setEndPoint(new PointF(top, 0));
                goodView.setDivergeViewProvider(new Provider());
            }
        });

        goodView.setVisibility(View.VISIBLE);

        // Schedules three hearts at 200, 400 and 600 ms with indices 0, 1 and 2, which pick the
        // blue, yellow and red bitmaps in heartList.
        for (int i = 0; i < 3; i++) {
            final int finalI = i;
            goodView.postDelayed(new Runnable() {

                @Override
                public void run() {
                    goodView.startDiverges(finalI);
                }
            }, i * 200 + 200);
        }

    }
    // 收到点赞时播放小爱心动画
    private void showReceiveGood(List<DanmakuEntity> danmakuEntities) {
        // Each entry marked as a like runs showGoodView five times, queueing 15 hearts per entry.
        for (DanmakuEntity dm : danmakuEntities) {
            if (dm.getDanmutype() == 1) {
                for (int i = 0; i < 5; i++) {
                    showGoodView();
                }
            }
        }
    }

    private class Provider implements DivergeView.DivergeViewProvider {

        @Override
        public Bitmap getBitmap(Object index) {
            // The index is the Integer passed to startDiverges, in the range 0 to 2 for the three
            // bitmaps loaded by initHeart.
            return heartList == null ? null : heartList.get((Integer) index);
        }

    }

    /**
     * Implemented by the host screen; callback may be null, and most calls here check for that
     * first.
     */
    public interface Callback {
        void onClickClose();

        void onClickZoomOut();

        void onClickComment();

        void onClickCollect();

        void onClickShare();

        void onClickHot(int hotCount);

        // 设置弹幕过滤规则
        boolean filterDanMuMsg(DanmakuEntity danmakuEntity);

        /**
         * Receives the online count parsed from login and logout messages.
         */
        void changeStudentnum(int studentNum);// 回传直播间人数

        void onClickToHideSoft();

        // 收到websocket消息
        void onCommentReceived(DanmakuEntity danmakuEntity);

        // 播放暂停
        void onClickPlay();
    }

    public void preClick() {

        // Runs the same steps as the gesture tap handler and is called when a finger lifts on the
        // danmaku views.
        if(callback!=null){
            callback.onClickToHideSoft();
        }

        if (isFull &&
                orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ScreenUtils.showFullScreen((Activity) context, true);
        }
        // 是否有礼物面板显示出来
        if (ll_gift_panel.getVisibility() == VISIBLE) {
            ll_gift_panel.setVisibility(View.INVISIBLE);
            if (close.getVisibility() == View.VISIBLE) {
                bottomToolBar.setVisibility(View.VISIBLE);
            }
        } else {
            if (close.getVisibility() == View.VISIBLE || smallController.getVisibility() == View.VISIBLE) {
                hide();
            } else {
                show();
            }
        }
    }

    // 隐藏播放按钮
    public void hidePlay() {
        // Null-checked before use.
        if (play != null) {
            play.setVisibility(GONE);
        }
    }

    /**
     * 显示controller
     */
    private void show() {
        // Starts from everything hidden and turns back on only what the current mode needs, so no
        // view keeps the state of the previous mode.
        hideAll();
        if (isFull) {
            close.setVisibility(VISIBLE);
            // 是否有礼物面板显示出来
            if (ll_gift_panel.getVisibility() != VISIBLE) {
                // The bottom toolbar stays hidden while the gift panel is open, because both use
                // the bottom area.
                bottomToolBar.setVisibility(VISIBLE);
            }
            share.setVisibility(VISIBLE);
            viewLayout.setVisibility(VISIBLE);
            // The collect button comes back only while is_collect is true.
            if(is_collect){
                collect.setVisibility(VISIBLE);
            }

            goodView.setVisibility(VISIBLE);
            giftitem1.setVisibility(VISIBLE);
            giftitem2.setVisibility(VISIBLE);
            giftitem3.setVisibility(VISIBLE);
            setupDanmuView();
        } else {
            // In small mode the small controller is shown only while the shared player view exists
            // and is playing.
            if (MediaPlayFragment.ccLiveVideoView != null) {
                if (MediaPlayFragment.ccLiveVideoView.isPlaying()) {
                    smallController.setVisibility(VISIBLE);
                } else {
                    smallController.setVisibility(GONE);
                }
            } else {
                smallController.setVisibility(GONE);
            }
        }
        // hideAll has already reported 8, so each show() sends 8 and then 0 to the activity.
        statusCallBack(0);//当前小窗口状态
        // 8秒后自动隐藏
        removeCallbacks(runnable);
        postDelayed(runnable, DELAY_HIDE);
    }

    //根据是否开启界面来选择弹幕View，横竖屏区别
    private void setupDanmuView() {
        // Landscape uses the scrolling danMuView and portrait uses the list. Turning danmaku off
        // hides both and the received gift slots.
        if (enableDanmu) {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_enable);
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                Log.e("添加弹幕","横屏弹幕显示");
                danMuParentView.setVisibility(VISIBLE);
                // Portrait entries buffered so far are replayed into the landscape view 100 ms
                // later; the buffer is then set to null, so later portrait comments are no longer
                // buffered.
                if (danmakuEntities != null&&danmakuEntities.size()>0) {
                    danMuParentView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (danmakuEntities == null) {
                                return;
                            }
                            for (DanmakuEntity entity : danmakuEntities) {
                                danMuHelper.addDanMu(entity, true);
                            }
                            danmakuEntities.clear();
                            danmakuEntities = null;
                        }
                    }, 100);
                }
            } else {
                recyclerView.setVisibility(VISIBLE);
            }
        } else {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_disable);
            danMuParentView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            ll_gift_content.setVisibility(GONE);
        }
    }

    /**
     * 隐藏所有Views
     */
    private void hideAll() {
        // In full mode the hearts, gift panel and gift slots are left as they are, so hiding the
        // controls does not interrupt running animations.
        statusCallBack(8);//当前小窗口状态
        close.setVisibility(GONE);
        smallController.setVisibility(GONE);
        // 隐藏评论框
        bottomToolBar.setVisibility(INVISIBLE);
        danMuParentView.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        viewLayout.setVisibility(GONE);
        collect.setVisibility(GONE);
        share.setVisibility(GONE);
        if(!isFull){
            goodView.setVisibility(GONE);
            ll_gift_panel.setVisibility(INVISIBLE);
            giftitem1.setVisibility(GONE);
            giftitem2.setVisibility(GONE);
            giftitem3.setVisibility(GONE);
        }
        // Every hide also asks the host to hide the soft keyboard.
        if(callback!=null){
            callback.onClickToHideSoft();
        }
    }

    private void hide() {
        hideAll();
        // 全屏时保留弹幕
        if (isFull) {
            // In full mode the danmaku view is shown again right after hideAll hid it, so comments
            // stay on screen when the controls hide.
            setupDanmuView();
        }
    }
    public boolean isEnableDanmu() {
        return enableDanmu;
    }

    public void setEnableDanmu(boolean enableDanmu) {
        // Only stores the flag; the views change on the next setupDanmuView call, from show, hide
        // or the lock button.
        this.enableDanmu = enableDanmu;
    }

    public void setFull(int orientation) {
        // Orientation is stored before show() so the danmaku choice and the avatar limit follow
        // the new mode; the avatars are rebuilt because that limit differs between landscape and
        // portrait.
        this.orientation = orientation;
        isFull = true;
        show();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            viewLayout.setOrientation(LinearLayout.HORIZONTAL);
        } else {
            viewLayout.setOrientation(LinearLayout.VERTICAL);
            viewLayout.setGravity(Gravity.RIGHT);
        }
        if (avatarList != null) {
            setViewPeople(avatarList);
        }
    }

    public void setOrientation(int orientation) {
        // Outside full mode only the stored value changes; the views follow on the next setFull.
        this.orientation = orientation;
        if (isFull) {
            show();
        }
    }

    public void setNormal() {
        // show() sees isFull false and switches to the small controller layout.
        isFull = false;
        show();
    }

    public boolean isFull() {
        return isFull;
    }

    //根据横竖屏区别显示位置不同，横屏使用弹幕，竖屏使用列表
    public void addDanmu(DanmakuEntity danmakuEntity) {
        // Landscape entries go straight to danMuView. Portrait entries go to the list and, until
        // the buffer has been flushed, also to danmakuEntities for a later switch to landscape.
        Log.e("danmu","=============addDanmu");
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            if (danMuHelper != null) {
                Log.e("添加弹幕","横屏添加内容"+danmakuEntity.getContent());
                danMuHelper.addDanMu(danmakuEntity, true);
            }
        } else {
            if (danmakuEntities != null) {
                danmakuEntities.add(danmakuEntity);
            }
            verticalDanMuAdapter.addDanMu(danmakuEntity);
        }
    }

    /**
     * Sent with the login, logout and chat messages and used as the id of the student count,
     * connect report and gift requests.
     */
    private String liveId;

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    private String realname;

    /**
     * Replaced by the list parsed from each login or logout message; setFull reuses it when the
     * mode changes.
     */
    private List<String> avatarList = new ArrayList<>();

    private ImageView createAvatar(LinearLayout linearLayout, String avatarUrl) {
        // Each avatar is a 30 dp round image with 5 dp top, right and bottom margins, appended to
        // the given layout.
        RoundImageView imageView = new RoundImageView(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 30), DensityUtil.dip2px(context, 30));
        imageView.setLayoutParams(layoutParams);
        ZLImageLoader.getInstance().displayImage(this.getContext(),avatarUrl,imageView,config);
        linearLayout.addView(imageView);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        lp.setMargins(0, DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5), DensityUtil.dip2px(context, 5));
        return imageView;
    }

    public void setViewPeople(final List<String> peopleList) {
        // Two children means a previous avatar layout was inserted at index 0; it is removed so
        // only one copy is present.
        if (viewLayout.getChildCount() == 2) {
            viewLayout.removeViewAt(0);
        }
        // The caller's list is copied and the copy is reversed, so the caller's order is kept.
        final List<String> reversedList = new ArrayList<>(peopleList);
        Collections.reverse(reversedList);
        // Landscape shows up to 6 avatars and portrait up to 3. Example: with eight URLs a to h,
        // the reversed copy starts h, g, f, so landscape shows h to c and portrait shows h, g, f.
        int num = 0;
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            num = peopleList.size() < 6 ? peopleList.size() : 6;
        } else {
            num = peopleList.size() < 3 ? peopleList.size() : 3;
        }

        // Built once and reused; its old avatars are removed before new ones are added.
        if (avatarLayout == null) {
            avatarLayout = new LinearLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            avatarLayout .setLayoutParams(lp);
        }
        avatarLayout.removeAllViews();
        for (int i = 0; i < num; i++) {
            createAvatar(avatarLayout, reversedList.get(i));
        }
        viewLayout.addView(avatarLayout,0);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    private Fragment fragment;

    private int type;
    public void onSoftHide() {
        // Hiding the keyboard can bring back the system bars, so landscape full mode re-applies
        // full screen.
        if (isFull
                && orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ScreenUtils.showFullScreen((Activity) context, true);
        }
    }

    public void release() {
        // Stops the heart animations, the danmaku helper and the like timer; the WebSocket and its
        // report timer are left to closeWebSocket.
        if (goodView != null) {
            goodView.release();
        }

        if (danMuHelper != null) {
            danMuHelper.release();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (hotTimerTask != null) {
            hotTimerTask.cancel();
            hotTimerTask = null;
        }
    }

    @Override
    public void onPreSendLiveComment(LiveComment liveComment) {
        DanmakuEntity danmakuEntity = new DanmakuEntity();
        danmakuEntity.setType(1);
        danmakuEntity.setUsername(liveComment.getUsername());
        danmakuEntity.setAvatar(liveComment.getUserimg());
        danmakuEntity.setContent(liveComment.getContent());
        if (liveComment.isLike()) {
            danmakuEntity.setLike(true);
            danmakuEntity.setZanCount(liveComment.getContent());

            // 将本地点赞数据记录到websocket
            danmakuEntity.setIsWebSocketLike(true);
        }
    }

    @Override
    public void onLiveCommentSendSuccess(LiveComment liveComment) {
        // Ids recorded here are skipped by addDanmuList, so the user's own comments are not shown
        // twice when the server echoes them back.
        sendedDanmuSet.add(liveComment.getId());
    }

    @Override
    public void onLiveCommentSendFailed(LiveComment liveComment) {

    }

    /**
     * Grows with each successful send for the life of this view; nothing here removes entries.
     */
    private HashSet<String> sendedDanmuSet = new HashSet<>();

    private void addDanmuList(List<DanmakuEntity> danmakuEntities) {
        Log.e(MediaPlayFragment.class.getSimpleName(), "添加弹幕" + danmakuEntities.size());

        // Entries are staggered 100 ms apart, so three entries appear at 100, 200 and 300 ms; the
        // sent-id check runs when each entry is shown, not when it is scheduled.
        for (int i = 0; i < danmakuEntities.size(); i++) {
            final int finalI = i;
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!sendedDanmuSet.contains(danmakuEntities.get(finalI).getId())) {
                        Log.e("添加弹幕","弹幕内容"+danmakuEntities.get(finalI).getContent());
                        addDanmu(danmakuEntities.get(finalI));
                    }
                }
            }, i * 100 + 100);
        }
    }

    public void onBuffering(boolean isBuffering) {
        // Shows the loading spinner while buffering and hides it otherwise.
        if (isBuffering) {
            loading.setVisibility(VISIBLE);
        } else {
            loading.setVisibility(GONE);
        }
    }

    public void setInfo(String s) {
        // Showing a message also hides the loading spinner.
        info.setText(s);
        info.setVisibility(VISIBLE);
        loading.setVisibility(View.GONE);
    }

    public void setPlaying(boolean playing) {
        if (playing) {
            play.setImageResource(R.drawable.letv_skin_v4_btn_pause);
        } else {
            play.setImageResource(R.drawable.letv_skin_v4_btn_play);
        }
    }

    public void hideInfo() {
        info.setVisibility(View.GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Read by show() in full mode; while false, the collect button stays hidden.
     */
    public boolean is_collect=true;

        // 获取礼物面板上的信息
        public void getGiftModelType(){
            // Asks for the gift list and balance for the current uid; on errNo 0 the balance
            // replaces totalMoney (0 when the field is missing), each gift is appended to mDatas
            // and the panel is rebuilt. Other responses only log or print the error.
            ParametersGet parametersGet = new ParametersGet(context.getString(R.string.edu_openapi) + "lesson/getgiftinfo");
                    parametersGet.addParameter("uid", ApplicationEx.getInstance().getUid());

            DranemexHttp.Get(context, parametersGet, new HttpCallBack<String>() {
                @Override
                public void onSuccess(String response) {
                    super.onSuccess(response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        LogUtil.v("resultData:", response);
                        if (jsonObject.optInt("errNo") == 0) {
                            JSONObject jsonObjectleave = jsonObject.getJSONObject("result");
                            totalMoney=jsonObjectleave.optInt("balance");
                            JSONArray jsonArray_giftinfo = jsonObjectleave.optJSONArray("gift");
                            for (int i = 0; i < jsonArray_giftinfo.length(); i++) {
                                JSONObject jsonObject_giftinfo = jsonArray_giftinfo.getJSONObject(i);
                                mDatas.add(new GiftModel(jsonObject_giftinfo.optString("gift_id"), jsonObject_giftinfo.optString("gift_name"), jsonObject_giftinfo.optString("price")));
                            }
                            initGiftPanel();// 显示礼物面板
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    super.onError(ex, isOnCallback);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        }

    public void toServerGift(GiftModel giftModel){
        // Reports a finished combo with the gift id and the count stored in the model. The balance
        // was already reduced locally in the finish callback, and the response is only logged, so
        // a failed request does not restore it.
        ParametersPost parametersPost = new ParametersPost(context.getString(R.string.edu_api) + "liveupdatecoin");
        parametersPost.addParameter("live_id",liveId);
        parametersPost.addParameter("username",ApplicationEx.getInstance().getUserName());
        parametersPost.addParameter("uid", ApplicationEx.getInstance().getUid());
        parametersPost.addParameter("gift_id", giftModel.getGiftId());
        parametersPost.addParameter("number", giftModel.getGiftCuont());
        parametersPost.addParameter("is_socket", "1");
        DranemexHttp.Post(context, "liveupdatecoin", context.getString(R.string.secrectKey), parametersPost, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.optInt("errNo") == 0) {
                        Log.d("++++","礼物发送成功");
                    } else {
                        Log.d("++++","礼物发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
                Log.d("++++","礼物发送失败");
            }
            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }

    // 生成webSocket连接对象
    private WebSocketClient webSocketConnect() {
        // Builds a new client for the configured socket URL and stores it in the client field; its
        // callbacks run on the library's thread, which is why UI work is sent to the activity's
        // main thread.
        try {
            client = new WebSocketClient(new URI(HttpUrlUtil.getInstance().checkUrl(R.string.websocket_connect_api))) {
                // The login message is sent as soon as the handshake completes and carries the
                // live id, user, display name and student count.
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    // 登入用
                    client.send(getLoginData());

                }

                @Override
                public void onMessage(String message) {
                    // 处理服务器返回的消息
                    Log.e("living", "message" + message);
                    final String fMessage = message;

                    try {
                        final JSONObject jsonObject = new JSONObject(fMessage);
                        // Only "login", "say" and "logout" are handled; other types and
                        // unparseable messages are dropped, with a parse error printed.
                        String typeWebSocket = jsonObject.optString("type");
                        //   将数据拆分
                        if ("login".equals(typeWebSocket)) {
                            avatarsInitShow(fMessage);
                            // Login messages from other viewers only refresh the avatars; the
                            // user's own login starts the connected report and, through it, the
                            // 5-minute repeat.
                            if(ApplicationEx.getInstance().getUid().equals(jsonObject.optString("uid"))) {
                                connectResponse(1);
                            }
                        } else if ("say".equals(typeWebSocket)) {
                            //   在主线程执行数据渲染操作
                            fragment.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    danmuShow(fMessage);
                                }
                            });
                        } else if ("logout".equals(typeWebSocket)) {
                            avatarsInitShow(fMessage);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.e("living", "close");
                    // A client already cleared by closeWebSocket reports nothing here.
                    if (client != this) {
                        return;
                    }
                    cancelConnectTimer();
                    connectResponse(2);

                }

                @Override
                public void onError(Exception ex) {
                    Log.e("living", "error" + ex.toString());
                    // Unlike onClose, there is no check here that this client is still the current
                    // one, so an error reports a disconnect either way.
                    cancelConnectTimer();
                    connectResponse(2);

                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }
        return client;
    }

    private String getLoginData() {
        // Reads the user info without a null check, so it expects a logged-in user. A non-empty
        // realname replaces the account username as the display name.
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        LiveLoginInfoEntity liveLoginInfoEntity = new LiveLoginInfoEntity();
        liveLoginInfoEntity.setType("login");
        liveLoginInfoEntity.setUid(userInfo.getUid());
        liveLoginInfoEntity.setFrom_type("3");
        liveLoginInfoEntity.setUsername(TextUtils.isEmpty(realname) ? userInfo.getUsername() : realname);
        liveLoginInfoEntity.setLive_id(liveId);
        liveLoginInfoEntity.setStudent_num(studentNum);
        return GsonUtil.GsonString(liveLoginInfoEntity);
    }

    private String getLogoutData() {
        // Same fields as the login message except student_num, with the type set to "logout".
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        LiveLoginInfoEntity liveLoginInfoEntity = new LiveLoginInfoEntity();
        liveLoginInfoEntity.setType("logout");
        liveLoginInfoEntity.setUid(userInfo.getUid());
        liveLoginInfoEntity.setUsername(TextUtils.isEmpty(realname) ? userInfo.getUsername() : realname);
        liveLoginInfoEntity.setLive_id(liveId);
        liveLoginInfoEntity.setFrom_type("3");
        return GsonUtil.GsonString(liveLoginInfoEntity);
    }

    private void avatarsInitShow(String json) {
        // Only messages with errNo 0 are used. The avatar list is replaced on the socket thread,
        // then the avatars, the "N人在线" label and the callback are updated on the main thread;
        // callback is called there without a null check.
        try {
            final JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errNo") == 0) {
                avatarList = LiveInfoJson.getAvatarData(jsonObject.optJSONArray("live_uidimage"));
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setViewPeople(avatarList);
                        int studentNum = jsonObject.optInt("studentnum");
                        Log.e("studentNum====con",""+studentNum);
                        viewCount.setText(studentNum + "人在线");
                        callback.changeStudentnum(studentNum);
                    }
                });
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public void sendContent(String content, String contentType, int zanCount, GiftModel giftModel) {
        //   先拿到userInfo
        UserInfo userInfo = ApplicationEx.getInstance().getUserInfo();
        //   生成LiveSendDataEntity对象
        LiveSendDataEntity liveSendDataEntity = new LiveSendDataEntity();
        // Content types used here: "1" comment, "2" like, "3" gift; the gift id and count are
        // added only when a gift model is passed.
        liveSendDataEntity.setType("say");
        liveSendDataEntity.setUid(userInfo.getUid());
        liveSendDataEntity.setUsername(TextUtils.isEmpty(realname) ? userInfo.getUsername() : realname);
        liveSendDataEntity.setLive_id(liveId);
        liveSendDataEntity.setContent(content);
        liveSendDataEntity.setContent_type(contentType);
        if (giftModel != null) {
            liveSendDataEntity.setGiftType(giftModel.getGiftId());
            liveSendDataEntity.setGiftCount(giftModel.getGiftCuont());
        }
        liveSendDataEntity.setZanCount(zanCount);
        String sendData = GsonUtil.GsonString(liveSendDataEntity);
        //   发送
        if (client != null && client.isOpen()) {
            // With no client, or one not open, nothing is sent or queued; the fragment, cast to
            // MediaPlayFragment, shows a failure toast on the main thread instead.
            client.send(sendData);

        } else {
            final MediaPlayFragment fragment = (MediaPlayFragment) this.fragment;
            fragment.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fragment.showToast("网络请求失败");
                }
            });
        }
    }


    private void danmuShow(String json) {
        try {
            // Messages with a non-zero errNo are dropped. gift_count defaults to 0 when missing,
            // and string fields default to empty strings through optString.
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optInt("errNo") == 0) {
                String avatar = jsonObject.optString("avatar");
                String content = jsonObject.optString("content");
                String contentType = jsonObject.optString("content_type");
                String time = jsonObject.optString("time");
                String addTime = jsonObject.optString("add_time");
                String type = jsonObject.optString("type");
                String uid = jsonObject.optString("uid");
                String url = jsonObject.optString("url");
                String userimg = jsonObject.optString("userimg");
                String username = jsonObject.optString("username");
                String zanCount = jsonObject.optString("zan_count");
                String giftType = jsonObject.optString("gift_type");
                int giftCount = jsonObject.optInt("gift_count");


                DanmakuEntity danmakuEntity = new DanmakuEntity();
                //将信息放入DanmakuEntity类中
                danmakuEntity.setAvatar(avatar);
                danmakuEntity.setUsername(username);
                danmakuEntity.setContent(content);
                danmakuEntity.setContentType(contentType);
                danmakuEntity.setTime(time);
                danmakuEntity.setAdd_time(addTime);
                danmakuEntity.setTypeLoginLogoutSay(type);
                danmakuEntity.setUid(uid);
                danmakuEntity.setUrl(url);
                danmakuEntity.setUserimg(userimg);
                danmakuEntity.setZanCount(zanCount);

                danmakuEntity.setIsWebSocket(true);

                List<DanmakuEntity> danmakuEntities = new ArrayList<>();
                danmakuEntities.add(danmakuEntity);

                // Routing by content_type: "1" goes to the comment list, "2" shows hearts and then
                // goes to the list as a like, "3" plays the gift animation only; other values
                // reach only the callback below.
                if ("1".equals(contentType)) {
                    addDanmuList(danmakuEntities);
                } else if ("2".equals(contentType)) {
                    //   设置为点赞类型
                    danmakuEntity.setDanmutype(1);
                    // danmutype 1 is what showReceiveGood looks for, so it must be set before that
                    // call.
                    danmakuEntity.setLike(true);
                    showReceiveGood(danmakuEntities);

                    danmakuEntity.setIsWebSocketLike(true);//此处点赞为接受websocket

                    addDanmuList(danmakuEntities);
                } else if ("3".equals(contentType)) {// 收到礼物，显示相应的view
                        List<GiftModel> giftModels = new ArrayList<>();
                        GiftModel giftModel = new GiftModel();
                        giftModel.setGiftId(giftType);
                        giftModel.setSendUserName(username);
                        giftModel.setSendUserId(uid);
                        giftModel.setAvatar(avatar);
                        giftModel.setGiftCuont(giftCount);
                        giftModel.setSendGiftTime(System.currentTimeMillis());
                        giftModels.add(giftModel);
                        getGift(giftModels);

                }
                // Every parsed "say" message reaches the host, whatever its content type.
                if (callback != null) {
                    callback.onCommentReceived(danmakuEntity);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void getGift(List<GiftModel> gGitModels) {
        // With danmaku turned off, received gifts are not loaded into the manager, and the danmaku
        // and gift views are hidden instead.
        if (enableDanmu) {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_enable);
            ll_gift_content.setVisibility(VISIBLE);
            for(GiftModel gitfModel:gGitModels){
                gIftManager.loadGift(gitfModel);
            }
        } else {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_disable);
            danMuParentView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            ll_gift_content.setVisibility(GONE);
        }
    }



    /**
     * connectType 1 reports connected and 2 reports disconnected. Type 1 also restarts the
     * 5-minute repeat once the request finishes, if the socket is still open.
     */
    private void connectResponse(int connectType) {
        // Sends the live id, connect type, a fixed from_type of "3" and is_socket 1; the response
        // body is not read.
        ParametersGet parametersGet = new ParametersGet(context.getString(R.string.edu_openapi) + "lesson/getLiveUersInfo");
        parametersGet.addParameter("id", liveId);
        parametersGet.addParameter("type", connectType);//1代表连接，2代表断开
        parametersGet.addParameter("from_type", "3");
        parametersGet.addParameter("is_socket", 1);

        final int finalConnectType = connectType;
        DranemexHttp.Get(context, parametersGet, new HttpCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                super.onSuccess(response);

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // The socket is checked again when the request finishes, so a client closed
                // meanwhile does not restart the repeat. When the repeat fires, this runs from the
                // timer's thread.
                if (finalConnectType == 1 && client != null && client.isOpen()) {
                    startConnectTimer();//重连接使用
                }
            }
        });

    }

    private void startConnectTimer() {
        // One Timer is kept while the socket is open; cancelConnectTimer discards it, so a new one
        // is made on the next start.
        if (connectTimer == null) {
            connectTimer = new Timer();
        }
        // a TimerTask can only be scheduled once, so use a fresh one each time
        if (connectTimerTask != null) {
            connectTimerTask.cancel();
        }
        // Any previous task is cancelled first so only one report is pending. The delay is 5 * 60
        // * 1000 = 300000 ms; the report it sends calls this method again through onFinished,
        // which forms the repeat.
        connectTimerTask = new TimerTask() {
            @Override
            public void run() {
                connectResponse(1);
            }
        };
        connectTimer.schedule(connectTimerTask, 5 * 60 * 1000);
    }

    private void cancelConnectTimer() {
        if (connectTimer != null) {
            // A cancelled Timer cannot schedule new tasks, so it is set to null here and
            // startConnectTimer creates a new one.
            connectTimer.cancel();
            connectTimer = null;
        }
        if (connectTimerTask != null) {
            connectTimerTask.cancel();
            connectTimerTask = null;
        }
    }
//    打开websocket连接
    public void openWebSocket() {
        // A client that is still connecting is neither null nor closed, so calling this during a
        // handshake does not start a second connection.
        if (client == null || client.isClosed()) {
            initWebSocket();
        }
    }

//    关闭websocket连接
    public void closeWebSocket() {
        cancelConnectTimer();
        // Logout is sent only while the socket is open. The client is cleared only in this branch,
        // and openWebSocket reconnects when client is null or closed.
        if (client != null && client.isOpen()) {
            client.send(getLogoutData());
            Log.e("living", "===" + getLogoutData());
            // The field is cleared before close(), so the client's onClose sees that it is no
            // longer current and skips its own disconnect report; the report is sent here instead.
            WebSocketClient closingClient = client;
            client = null;
            closingClient.close();
            connectResponse(2);
        }

    }

    public void statusCallBack(int visiblity){
        Log.e("ContentValues", "statusCallBack: "+visiblity );
        // Forwards the value only when the context is an Activity implementing
        // ICommonVideoViewState that is not finishing.
        if((getContext() instanceof ICommonVideoViewState) &&getContext() instanceof Activity) {
                if (!((Activity)getContext()).isFinishing()) {
                    ((ICommonVideoViewState)getContext()).onStatusBarBack(visiblity);
                }
            }

    }

}
