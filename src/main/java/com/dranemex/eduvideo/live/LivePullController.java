/*
 * Overlay for a live viewer screen that inflates its own layout and controls which widgets are
 * visible: host name and avatar, online-user list, bottom toolbar, close button, chat danmaku,
 * gift displays and a like animation. Orientation is read once while the view is built, and that
 * stored value decides where danmaku and gifts go: a vertical RecyclerView and two Giftitem slots
 * driven by GIftManager in portrait, or the scrolling DanMuView and the BarrageView in landscape.
 * show, resetDanMu and hideAll reset the visibility of the shared views, and setupDanmuView then
 * applies the enableDanmu flag on top, so call order decides what ends up visible. Button clicks
 * are reported through Callback.
 */
package com.dranemex.eduvideo.live;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.anbetter.danmuku.DanMuParentView;
import com.anbetter.danmuku.DanMuView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.adapter.LiveOnLineAdapter;
import com.dranemex.eduvideo.live.adapter.VerticalDanMuAdapter;
import com.dranemex.eduvideo.live.danmu.DanMuHelper;
import com.dranemex.eduvideo.live.danmu.model.DanmakuEntity;
import com.dranemex.eduvideo.live.gift.View.BarrageView;
import com.dranemex.eduvideo.live.gift.View.Giftitem;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.DivergeView;
import com.dranemex.eduvideo.utils.DensityUtil;
import com.dranemex.eduvideo.utils.ScreenUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播观看控制类
 */
public class LivePullController extends RelativeLayout {

    @BindView(R.id.zhubo_layout)
    LinearLayout zhuboLayout;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.tv_vertical_online)
    TextView onlineNum;
    @BindView(R.id.bottom_tool)
    RelativeLayout bottomToolBar;


    @BindView(R.id.gift_danmu)
    BarrageView giftDanmuView;

    @BindView(R.id.danmu_lock)
    ImageView danmuLock;
    @BindView(R.id.close)
    ImageView close;
    /**
     * 礼物和点赞控件
     */
    @BindView(R.id.good_view)
    DivergeView goodView;
    @BindView(R.id.ll_gift_content)
    LinearLayout ll_gift_content;


    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.gift_one)
    Giftitem giftitem1;
    @BindView(R.id.gift_two)
    Giftitem giftitem2;


    @BindView(R.id.danmu_parent)
    DanMuParentView danMuParentView;
    @BindView(R.id.danmu)
    DanMuView danMuView;
    private VerticalDanMuAdapter verticalDanMuAdapter;

    @BindView(R.id.recycler_online)
    RecyclerView recyclerOnline;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;
    private LiveOnLineAdapter liveOnLineAdapter;

    private Context context;
    private GIftManager gIftManager;
    private DanMuHelper danMuHelper;

    /**
     * Toggled by the danmu_lock button; while false, setupDanmuView and getGift keep all danmaku
     * and gift views gone.
     */
    private boolean enableDanmu = true;

    /**
     * Set once in init from ScreenUtils; every orientation branch in this class reads this stored
     * value.
     */
    private int orientation = Configuration.ORIENTATION_PORTRAIT;
    private ZLImageLoader.LoaderConfig avatarConfig;
    private Callback callback;


    public LivePullController(Context context) {
        super(context);
        init(context);
    }

    public LivePullController(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LivePullController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_live_pull_view, this);
        ButterKnife.bind(this, view);

        avatarConfig = new ZLImageLoader.LoaderConfig();
        avatarConfig.defaultResId = R.drawable.avatar;
        initDanmu();
        initHeart();
        initEvent();
        //判断横竖屏
        orientation = ScreenUtils.getOrientation(context);
        // Portrait stacks the online block vertically with a 105 dp list; landscape lays it out in
        // a row with a 210 dp list, a 10 dp right margin and vertical centring.
        LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerOnline.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            ll_online.setOrientation(LinearLayout.VERTICAL);
            recyclerParams.width = DensityUtil.dip2px(context, 105);
            recyclerParams.setMargins(0,0,0,0);
        } else {
            ll_online.setOrientation(LinearLayout.HORIZONTAL);
            recyclerParams.width = DensityUtil.dip2px(context, 105 * 2);
            recyclerParams.setMargins(0,0,DensityUtil.dip2px(context,10),0);
            recyclerParams.gravity = Gravity.CENTER_VERTICAL;
        }
        initGift();
        show();
    }

    // 加载三种心形图片，放大后添加到数组里
    private void initHeart() {
        // Each cast to BitmapDrawable requires the resource to be a bitmap drawable. The add order
        // fixes the index Provider maps to: 0 blue, 1 yellow, 2 red.
        Bitmap heart1 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_blue, null)).getBitmap();
        Bitmap heart2 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_yellow, null)).getBitmap();
        Bitmap heart3 = ((BitmapDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.ic_live_heart_red, null)).getBitmap();
        heartList.add(scaleBitmap(heart1));
        heartList.add(scaleBitmap(heart2));
        heartList.add(scaleBitmap(heart3));
    }
    //放大二倍
    private Bitmap scaleBitmap(Bitmap origin) {
        // Returns a new bitmap at twice the size with filtering, so 40x40 px becomes 80x80 px.
        Matrix matrix = new Matrix();
        matrix.postScale(2f,2f);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    private void initDanmu() {

        // The DanMuView is prepared and registered with DanMuHelper, which addDanmu feeds in
        // landscape.
        danMuHelper = new DanMuHelper(context);
        danMuView.prepare();
        danMuHelper.add(danMuView);

        initVerticalDanmu();
    }

    private void initVerticalDanmu() {
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        // Stacking from the end keeps the newest chat lines at the bottom of the portrait list.
        layoutManager.setStackFromEnd(true);
        layoutManager.setScrollEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        verticalDanMuAdapter = new VerticalDanMuAdapter(context, null);
        recyclerView.setAdapter(verticalDanMuAdapter);


        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerOnline.setLayoutManager(layoutManager1);

        // Right-to-left direction makes the horizontal online list start from the right edge; the
        // call needs API 17, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            recyclerOnline.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
        recyclerOnline.setItemAnimator(new DefaultItemAnimator());
        liveOnLineAdapter = new LiveOnLineAdapter();
        recyclerOnline.setAdapter(liveOnLineAdapter);
    }

    /**
     * Both listeners return false, so the danmaku view and chat list still handle their own
     * touches. On ACTION_UP they call this layout's performClick, since OnTouchListener has no
     * method of that name, which brings the overlay back.
     */
    private void initEvent() {
        danMuView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return false;
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return false;
            }
        });

    }

    /**
     * Asks the host to hide the soft keyboard, then rebuilds the full overlay through show.
     */
    @Override
    public boolean performClick() {

        if (callback != null) {
            callback.onClickToHideSoft();
        }
        if (bottomToolBar.getVisibility() == GONE) {
            bottomToolBar.setVisibility(VISIBLE);
        }
        show();
        return super.performClick();
    }

    /**
     * hideAll first gives a known state, then the regular overlay is shown; setupDanmuView runs
     * last so that, with danmaku disabled, it hides the gift barrage made visible just before.
     */
    public void show() {
        hideAll();
        close.setVisibility(VISIBLE);
        bottomToolBar.setVisibility(VISIBLE);
        zhuboLayout.setVisibility(VISIBLE);
        ll_online.setVisibility(VISIBLE);
        giftitem1.setVisibility(VISIBLE);
        giftitem2.setVisibility(VISIBLE);
        giftDanmuView.setVisibility(VISIBLE);
        setupDanmuView();
    }

    /**
     * Same reset as show, except the bottom toolbar stays invisible and the gift slots stay gone.
     */
    public void resetDanMu() {
        hideAll();
        close.setVisibility(VISIBLE);
        zhuboLayout.setVisibility(VISIBLE);
        ll_online.setVisibility(VISIBLE);
        setupDanmuView();
    }

    /**
     * Every callback is skipped when none is set.
     */
    @OnClick({R.id.root, R.id.close, R.id.danmu_lock,
            R.id.comment, R.id.postposition_filter, R.id.postposition_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.close:
                if (callback != null) {
                    callback.onClickClose();
                }
                break;

            case R.id.comment:
                if (callback != null) {
                    // The toolbar is hidden only when a callback exists to take over comment
                    // input; performClick makes it visible again.
                    bottomToolBar.setVisibility(GONE);
                    callback.onClickComment();
                }
                break;

            case R.id.danmu_lock:
                enableDanmu = !enableDanmu;
                if (enableDanmu) {
                    Toast.makeText(context, "打开弹幕", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "关闭弹幕", Toast.LENGTH_SHORT).show();
                }
                setupDanmuView();
                break;

            case R.id.postposition_filter:
                if (callback != null) {
                    callback.onClickFilter();
                }
                break;
            case R.id.postposition_camera:
                if (callback != null) {
                    callback.onClickCamera();
                }
                break;

            case R.id.root:
                performClick();
                break;
        }
    }

    /**
     * When enabled, only the current orientation's danmaku container is made visible; the other
     * keeps its previous visibility, which is gone after hideAll.
     */
    public void setupDanmuView() {
        if (enableDanmu) {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_enable);
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                recyclerView.setVisibility(VISIBLE);
            } else {
                danMuParentView.setVisibility(VISIBLE);
            }
            giftDanmuView.setVisibility(VISIBLE);
        } else {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_disable);
            danMuParentView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            giftDanmuView.setVisibility(GONE);
        }
    }

    private void hideAll() {
        close.setVisibility(GONE);
        bottomToolBar.setVisibility(INVISIBLE);
        danMuParentView.setVisibility(GONE);
        zhuboLayout.setVisibility(GONE);
        recyclerView.setVisibility(GONE);
        ll_online.setVisibility(INVISIBLE);
        giftitem1.setVisibility(GONE);
        giftitem2.setVisibility(GONE);
        giftDanmuView.setVisibility(GONE);
    }

    /**
     * Everything is hidden, then only the danmaku views the flag allows come back.
     */
    private void hide() {
        hideAll();
        setupDanmuView();
    }

    /**
     * GIftManager receives the two slots in this list order.
     */
    public void initGift() {
        gIftManager = new GIftManager(context);
        List<Giftitem> giftsList = new ArrayList<>();
        giftsList.add(giftitem1);
        giftsList.add(giftitem2);
        gIftManager.setGiftLayout(giftsList);
    }

    /**
     * With danmaku enabled, landscape sends the whole list to the barrage and starts it, while
     * portrait shows the gift container and loads each model into GIftManager one by one; an empty
     * list in portrait only makes the container visible. With danmaku disabled, the gift container
     * is hidden too.
     */
    public void getGift(List<GiftModel> giftChange) {
        if (enableDanmu) {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_enable);
            if (orientation != Configuration.ORIENTATION_PORTRAIT) {
                giftDanmuView.setVisibility(VISIBLE);
                giftDanmuView.add(giftChange);
                giftDanmuView.startBarraging();
            } else {
                ll_gift_content.setVisibility(VISIBLE);
                for (GiftModel giftModel : giftChange) {
                    gIftManager.loadGift(giftModel);
                }
            }
        } else {
            danmuLock.setImageResource(R.drawable.ic_live_danmu_disable);
            danMuParentView.setVisibility(GONE);
            recyclerView.setVisibility(GONE);
            ll_gift_content.setVisibility(GONE);
            giftDanmuView.setVisibility(GONE);
        }

    }

    public boolean isEnableDanmu() {
        return enableDanmu;
    }

    public void setEnableDanmu(boolean enableDanmu) {
        this.enableDanmu = enableDanmu;
    }


    //-------------------点赞效果-----------------------------//
    //    存放三种图片数据
    private ArrayList<Bitmap> heartList = new ArrayList<>();

    /**
     * A lastLikeClickTime of 0 means no earlier like; within 180000 ms (180 s) of the previous
     * like a toast is shown, and the time is then updated. The end point is set in a posted
     * runnable so the view has a measured width; it aims at the top centre.
     */
    private void showGoodView() {
        if (lastLikeClickTime != 0 && System.currentTimeMillis() - lastLikeClickTime < 180000) {
            Toast.makeText(context, "180秒内只能点赞一次", Toast.LENGTH_SHORT).show();
        }
        lastLikeClickTime = System.currentTimeMillis();
        goodView.post(new Runnable() {
            @Override
            public void run() {
                goodView.setEndPoint(new PointF(goodView.getMeasuredWidth() / 2, 0)); // 设置终点位置
                goodView.setDivergeViewProvider(new Provider());
            }
        });
        goodView.setVisibility(VISIBLE);

        // One diverge per heart, started 200, 400 and 600 ms later for indices 0, 1 and 2; each
        // index reaches Provider, which returns the heart at that position.
        for (int i = 0; i < heartList.size(); i++) {
            final int finalI = i;
            goodView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    goodView.startDiverges(finalI);
                }
            }, i * 200 + 200);
        }
    }

    private long lastLikeClickTime;

    /**
     * The object DivergeView passes in must be an Integer index into heartList; any other type
     * fails the cast.
     */
    private class Provider implements DivergeView.DivergeViewProvider {
        @Override
        public Bitmap getBitmap(Object poi) {
            if (heartList == null) {
                return null;
            }
            Integer item = (Integer) poi;
            return heartList.get(item);
        }
    }

    public void addDanmu(DanmakuEntity model) {

        // Portrait lines go to the vertical list adapter; landscape lines go to the DanMuHelper
        // set up in initDanmu.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            verticalDanMuAdapter.addDanMu(model);
        } else {
            if (danMuHelper != null) {
                danMuHelper.addDanMu(model, true);
            }
        }
    }

    public void addOnlineUserList(List<String> list){
        liveOnLineAdapter.appendDataList(list);
    }

    /**
     * avatarConfig carries R.drawable.avatar as its defaultResId.
     */
    public void setAvatar(String avatarUrl){
        ZLImageLoader.getInstance().displayImage(getContext(), avatarUrl, avatar,avatarConfig);
    }

    /**
     * Null or empty hides the label; otherwise a suffix is added, so "25" becomes "25人在线".
     */
    public void setOnlineNum(String onlineNum){
        if(!TextUtils.isEmpty(onlineNum)){
            this.onlineNum.setVisibility(VISIBLE);
            this.onlineNum.setText(onlineNum+"人在线");
        }else{
            this.onlineNum.setVisibility(GONE);
        }
    }
    public void setName(String name){
        this.name.setText(name);
    }
    /**-------------------------------------------获取回调--------------------------*/

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks for the close, comment, camera and filter buttons, plus onClickToHideSoft, which
     * performClick calls on every tap that brings the overlay back.
     */
    public interface Callback {
        void onClickClose();

        void onClickToHideSoft();

        void onClickComment();

        void onClickCamera();

        void onClickFilter();
    }

}
