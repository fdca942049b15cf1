/*
 * Flies gift cards horizontally across the screen in several rows. open() enables the view. add()
 * then appends gifts and, unless start() is already draining the queue, calls start(), which turns
 * each queued gift into a card in a random row and posts it to the handler. The handler moves each
 * card by screen width plus card width in mDirection, over a duration picked from mSpeeds, and
 * removes it at the end. onLayout parks new cards just outside their entry edge, and hide() or
 * stop() make later add() calls drop their gifts.
 */
package com.dranemex.eduvideo.live.gift.View;

import android.animation.Animator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.live.gift.utils.GiftUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class GiftDanmuView extends RelativeLayout {

    public GiftDanmuView(Context context) {
        this(context, null, 0);
    }

    public GiftDanmuView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftDanmuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private boolean mIsWorking = false;
    private String[] mStrContents;
    private int mWidth;
    private int mScreenWidth;
    private int mMaxShowNum = 15;
    private int mRowNum = 4;
    /**
     * Candidate flight durations in ms; one is picked per card.
     */
    private int mSpeeds[] = {3000, 4000, 5000, 6000};
    private int mDelayDuration = 500;
    /**
     * Row spacing values. createDanmuView indexes this array with a value below mRowNum, so its
     * length must be at least mRowNum.
     */
    private int mRowPos[] = {150, 140, 160, 150};
    private XCDirection mDirection = XCDirection.FROM_RIGHT_TO_LEFT;
    private Context mContext;
    private LinkedList<GiftModel> linkedList;
    private Random mRandom;

    public boolean isWorking() {
        return mIsWorking;
    }

    private void init() {
        mScreenWidth = getScreenWidth();
        linkedList = new LinkedList<>();
        mRandom = new Random();
    }

    public void setDirection(XCDirection direction) {
        this.mDirection = direction;
    }

    public void add(List<GiftModel> list) {
        // While the view is not working, the list is discarded, not kept for later.
        if (isWorking()) {
            for (GiftModel str : list) {
                linkedList.add(str);
            }
            // isRun is true only while start() is looping, so a call from outside start() drains
            // the queue at once.
            if (!isRun) {
                start();
            }
        }
    }

    public View createDanmuView(GiftModel gift) {
        //引入布局
        final FrameLayout relativeLayout = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.item_gift, null);
        // The gift's sender, what was given, its picture and count.
        ((TextView) relativeLayout.findViewById(R.id.nickNameTv)).setText(gift.getSendUserName());
        ((TextView) relativeLayout.findViewById(R.id.infoTv)).setText(GiftUtils.getGiftContent(gift.getGiftId()));
        ((ImageView) relativeLayout.findViewById(R.id.giftIv)).setImageResource(gift.getDrawableid());
        if (gift.getGiftCuont() != 0) {
            ((TextView) relativeLayout.findViewById(R.id.animation_num)).setText("x" + gift.getGiftCuont());
        }
        if (!TextUtils.isEmpty(gift.getAvatar())) {
            ZLImageLoader.getInstance().displayImage(mContext, gift.getAvatar(), (ImageView) relativeLayout.findViewById(R.id.headIv));
        }
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int row;
        // nextInt(100) % 4 gives 0 to 3 evenly, because 100 is a multiple of 4. Rerolling until
        // the row differs from lastRow keeps consecutive cards apart, and since lastRow starts at
        // 0 the first card never lands in row 0.
        row = mRandom.nextInt(100) % mRowNum;
        while (row == lastRow) {
            row = mRandom.nextInt(100) % mRowNum;
        }
        int posIndex = mRandom.nextInt(100) % mRowNum;
        // The spacing is picked independently of the row and multiplied by it. For example, row 2
        // with posIndex 2 gives 160*2 = 320 px, and row 0 always sits at the top.
        layoutParams.topMargin = mRowPos[posIndex] * (row);
        lastRow = row;
        relativeLayout.setLayoutParams(layoutParams);
        addView(relativeLayout);
        return relativeLayout;
    }


    /**
     * Row of the previous card, read by the reroll loop in createDanmuView.
     */
    int lastRow = 0;
    boolean isRun = false;

    public void start() {
        if (linkedList == null) {
            return;
        }
        while (linkedList.size() > 0) {
            invalidate();
            isRun = true;
            // The card is added and placed here, but its flight starts only when the handler
            // processes the posted message on a later pass of its looper.
            final View view = createDanmuView(linkedList.get(0));
            Message message = new Message();
            message.obj = view;
            message.what = 1;
            mHandler.sendMessageDelayed(message, 0);
            linkedList.remove(0);
        }
        isRun = false;
    }

    /**
     * Bound to the Looper of the thread that constructs the view. A message with what 1 carries
     * the card to animate in obj.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                invalidate();
                final View view = (View) msg.obj;

                ViewPropertyAnimator anim = null;
                if (mDirection == XCDirection.FROM_RIGHT_TO_LEFT) {
                    // Moving by screen width plus card width takes a card from just past one edge
                    // to just past the other, for example 1080 + 300 = 1380 px.
                    anim = view.animate()
                            .translationXBy(-(mScreenWidth + view.getWidth()));

                } else {
                    anim = view.animate()
                            .translationXBy(mScreenWidth + view.getWidth());
                }
                // A new Random seeded with the current millisecond picks one of the four
                // durations. Cards handled in the same millisecond get the same seed, and so the
                // same duration.
                int speedIndex = new Random(System.currentTimeMillis()).nextInt(100) % mSpeeds.length;
                anim
                        .setDuration(mSpeeds[speedIndex])
                        .setInterpolator(new LinearInterpolator())
                        .setListener(new Animator.AnimatorListener() {

                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                removeView(view);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        })
                        .start();
            }
        }
    };

    public void open() {
        // Ends a hide() fade still running (its end sets GONE) and shows the view again.
        clearAnimation();
        setVisibility(VISIBLE);
        mIsWorking = true;
    }

    public void hide() {
        // mIsWorking drops at once, so gifts added during the 400 ms fade are discarded.
        switchAnimation(XCAction.HIDE);
        mIsWorking = false;
    }

    public void stop() {
        // There is no fade here: the view disappears at once and add() starts discarding gifts.
        setVisibility(GONE);
        mIsWorking = false;
    }

    public enum XCAction {
        SHOW, HIDE
    }

    public enum XCDirection {
        FROM_RIGHT_TO_LEFT, FORM_LEFT_TO_RIGHT
    }

    /**
     * Runs after the normal layout and moves each child whose left margin is not positive to just
     * outside the entry edge; every card made here has such a margin. The flight is a translation
     * on top of this position, so a re-layout mid-flight keeps the card where it was.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int childCnt = getChildCount();
        for (int i = 0; i < childCnt; i++) {
            View view = getChildAt(i);
            LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            if (layoutParams.leftMargin <= 0) {
                if (mDirection == XCDirection.FORM_LEFT_TO_RIGHT) {//From left to right
                    view.layout(-view.getMeasuredWidth(), layoutParams.topMargin, 0,
                            layoutParams.topMargin + view.getMeasuredHeight());
                } else {
                    view.layout(mScreenWidth, layoutParams.topMargin, mScreenWidth + view.getMeasuredWidth(),
                            layoutParams.topMargin + view.getMeasuredHeight());
                }
            }
        }
        invalidate();
    }

    private void switchAnimation(final XCAction action) {
        AlphaAnimation alphaAnimation;
        // HIDE fades from 1 to 0 over 400 ms and SHOW from 0 to 1 over 1000 ms. The end listener
        // then sets GONE or VISIBLE.
        if (action == XCAction.HIDE) {
            alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
            alphaAnimation.setDuration(400);
        } else {
            alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(1000);
        }
        startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (action == XCAction.HIDE) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Read only once, in init(), so placement and travel always use the display width at
     * construction.
     */
    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        WindowManager wm = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}
