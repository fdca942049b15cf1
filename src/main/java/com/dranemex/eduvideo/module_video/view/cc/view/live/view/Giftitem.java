/*
 * Shows one gift notification row and runs its count-up "combo" animation. `setGift` fills in the
 * sender avatar, name and gift text. `startAnimation` slides the info row in and then pops the "x
 * N" counter once. While the accumulated count (raised by `setGiftCount`) is above the shown
 * combo, each finished pop posts a message that increments the combo and pops again. When the two
 * match, a dismiss runnable is posted for `GIFT_DISMISS_TIME` and a 299 ms `Timer` keeps watching
 * for new gifts. Any new combo cancels both, and if none arrives the listener is told to dismiss
 * this row's index.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.common.utils.AppInfoUtil;
import com.dranemex.eduvideo.live.gift.model.GiftModel;

import java.util.Timer;
import java.util.TimerTask;

public class Giftitem extends FrameLayout implements Handler.Callback {

    private static final String TAG = "GiftFrameLayout";

    /**
     * 消息时间间隔
     */
    private static final int INTERVAL = 299;
    /**
     * 重启礼物动画
     */
    private static final int RESTART_GIFT_ANIMATION_CODE = 1002;
    /**
     * 礼物展示暂停时间
     */
    public static final int GIFT_DISMISS_TIME = 1500;

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * 礼物数据
     */
    private GiftModel mGift;
    /**
     * 消息主线程
     */
    private Handler mHandler = new Handler(this);
    /**
     * 消失的runnable
     */
    private Runnable mCurrentAnimRunnable;
    /**
     * 定时器，每299ms
     * 判断一次礼物数量，
     * 如果当前展示数量小于累计礼物数量，则进行连击（放大、缩小效果）
     */
    private Timer mTimer;
    /**
     * view的index标记
     */
    private int mIndex = 1;
    /**
     * 当前展示礼物数量
     */
    private int mCombo = 1;
    /**
     * 当前数据累计礼物数量
     */
    private int mGiftCount;
    /**
     * 当前状态是什么，未播出、或者已经播出完毕
     */
    private boolean isShowing = false;
    /**
     * Cleared when the entry animation starts; this class sets it back to true only through
     * `CurrentEndStatus`.
     */
    private boolean isEnd = true;

    /**
     * Receives this row's `mIndex` when the dismiss delay runs out with no further combo.
     */
    private LeftGiftAnimationStatusListener mGiftAnimationListener;

    ImageView anim_header;
    ImageView anim_gift;
    RelativeLayout anim_rl;
    TextView anim_nickname;
    TextView anim_sign;
    TwinkleTextView anim_num;


    public Giftitem(Context context) {
        super(context);
    }

    /**
     * The inflater and context kept here are used by `initView` and by the Glide avatar load in
     * `setGift`.
     */
    public Giftitem(Context context, AttributeSet atrs) {
        super(context, atrs);
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after this point, so `setGift` and the animations must not run
        // before the XML inflation has finished.
        initView();
    }

    private void initView() {
        // Inflated without a parent and then added explicitly, so the `item_gift` layout becomes
        // the single child of this `FrameLayout`.
        View layout = mInflater.inflate(R.layout.item_gift, null);
        anim_rl = layout.findViewById(R.id.infoRl);
        anim_gift = layout.findViewById(R.id.giftIv);
        anim_num = layout.findViewById(R.id.animation_num);
        anim_header = layout.findViewById(R.id.headIv);
        anim_nickname = layout.findViewById(R.id.nickNameTv);
        anim_sign = layout.findViewById(R.id.infoTv);

        addView(layout);
    }

    public void firstHideLayout() {
        // A zero-duration fade to alpha 0 hides the row until `startAnimation` sets the alpha back
        // to 1 when the entry animator starts.
        animate().alpha(0).setDuration(0).setStartDelay(0).start();
    }

    public void hideView() {
        anim_gift.setVisibility(View.INVISIBLE);
        anim_num.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns false for a null gift and keeps the previous gift and views. Otherwise it binds the
     * new model and returns true.
     */
    public boolean setGift(GiftModel gift) {
        if (gift == null) {
            return false;
        } else {
            mGift = gift;
        }

        // A count of 0 leaves the previously accumulated `mGiftCount` unchanged instead of
        // resetting it.
        if (mGift.getGiftCuont() != 0) {
            mGiftCount = mGift.getGiftCuont();
        }

        // Each field is updated only when its value is non-empty, so an empty avatar, name or gift
        // id leaves the previous row's content in place.
        if (!TextUtils.isEmpty(gift.getAvatar())) {
            Glide.with(mContext).load(gift.getAvatar()).into(anim_header);
        }

        if (!TextUtils.isEmpty(gift.getSendUserName())) {
            anim_nickname.setText(gift.getSendUserName());
        }

        if (!TextUtils.isEmpty(gift.getGiftId())) {
            anim_sign.setText("送出了" + AppInfoUtil.getInstance().getGiftName(gift.getGiftId()));
        }

        return true;
    }

    public GiftModel getGift() {
        return mGift;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Runs on the thread whose looper created `mHandler`, so the counter text and animation
        // are changed there even when the message comes from the `Timer` thread.
        if (msg.what == RESTART_GIFT_ANIMATION_CODE) {
            // 数量+1
            mCombo++;
            anim_num.setText("x " + mCombo);
            comboAnimation();
            // Cancels the idle timer and any pending dismiss. `comboAnimation` starts fresh ones
            // when this pop ends and no more gifts are waiting.
            removeDismissGiftCallback();
        }

        return true;
    }

    /**
     * Reached only from `GiftNumAnimaRunnable` after the dismiss delay has passed without a new
     * combo.
     */
    private void dismissGiftLayout() {
        removeDismissGiftCallback();
        if (null != mGiftAnimationListener) {
            mGiftAnimationListener.dismiss(mIndex);
        }
    }

    /**
     * 删除消失礼物runnable，及定时器
     */
    private void removeDismissGiftCallback() {
        // The timer is stopped together with the runnable so that it cannot restart a combo on a
        // row that is being dismissed.
        stopCheckGiftCount();
        if (mCurrentAnimRunnable != null) {
            mHandler.removeCallbacks(mCurrentAnimRunnable);
            mCurrentAnimRunnable = null;
        }
    }

    public void setIndex(int index) {
        this.mIndex = index;
    }

    public int getIndex() {
        Log.i(TAG, "index : " + mIndex);
        return mIndex;
    }

    public void setGiftAnimationListener(LeftGiftAnimationStatusListener giftAnimationListener) {
        this.mGiftAnimationListener = giftAnimationListener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Resets the displayed combo to 1, so the next `startAnimation` shows "x 1" and counts up from
     * there toward `mGiftCount`.
     */
    public void setCurrentShowStatus(boolean isShow) {
        this.mCombo = 1;
        this.isShowing = isShow;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void CurrentEndStatus(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public String getCurrentSendUserId() {
        if (mGift != null) {
            return mGift.getSendUserId();
        }
        return null;
    }

    public String getCurrentGiftId() {
        if (mGift != null) {
            return mGift.getGiftId();
        }
        return null;
    }

    /**
     * 累加礼物数量
     */
    public synchronized void setGiftCount(int giftCount) {
        // Adds to the running total and writes it back into the model. For example, 3 plus 2 gives
        // 5, which the timer or the next pop end will count up to. `mGift` must already be set.
        mGiftCount += giftCount;
        mGift.setGiftCuont(mGiftCount);
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    /**
     * 设置当前送出礼物的时间戳
     */
    public synchronized void setSendGiftTime(long giftTime) {
        // Writes straight into `mGift`, so `setGift` must have been called first.
        // `getSendGiftTime` has the same requirement.
        mGift.setSendGiftTime(giftTime);
    }


    public long getSendGiftTime() {
        return mGift.getSendGiftTime();
    }

    /**
     * 检测礼物数量，如果超过当前展示数量
     * 则弹出连击动画
     */
    private void checkGiftCountSubscribe() {
        // Runs on the `Timer`'s own thread and only compares the counts, leaving all view work to
        // the handler message.
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if (mGiftCount > mCombo) {
                    mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                }
            }
        };
        mTimer = new Timer();
        // The first check runs immediately, then one runs every `INTERVAL` ms until
        // `stopCheckGiftCount` cancels this `Timer`. Each subscription creates a new `Timer`.
        mTimer.schedule(timerTask, 0, INTERVAL);
    }

    public void stopCheckGiftCount() {
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public void clearHandler() {
        // Drops every queued combo message and the pending dismiss runnable, but does not cancel
        // the `Timer`.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Hides the gift and counter, starts the info-row entry animator, and chains `comboAnimation`
     * to its end. The thumbnail load is requested just before the animator starts.
     */
    public AnimatorSet startAnimation() {

        hideView();
        // The start offset uses the view's current width, so the row should already be laid out
        // for the slide to start off-screen.
        final ObjectAnimator enterAnim = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 400, new OvershootInterpolator());

        enterAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                //进场动画是显示的。
                setVisibility(VISIBLE);
                // Restores full opacity after `firstHideLayout` or an earlier exit fade, and marks
                // the row as showing and not ended.
                setAlpha(1f);
                isShowing = true;
                isEnd = false;
                anim_gift.setVisibility(VISIBLE);
                anim_num.setText("x " + mCombo);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //进场动画结束。开始展示数字动画
                anim_num.setVisibility(VISIBLE);
                // The first pop shows the current `mCombo`. Further pops follow only while
                // `mGiftCount` is higher.
                comboAnimation();
            }
        });
        Glide.with(getContext()).load(mGift.getGift_thumb()).into(anim_gift);
        enterAnim.start();
        return null;
    }

    /**
     * Pops the counter once, then decides what follows. With `mGiftCount` = 3 and `mCombo` = 1,
     * the pop ends trigger messages that take the counter to "x 2" and then "x 3". At 3 = 3 the
     * dismiss delay and idle timer start instead.
     */
    public void comboAnimation() {
        final ObjectAnimator popAni = GiftAnimationUtil.scaleGiftNum(anim_num);
        popAni.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                anim_num.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //判断是否需要重复执行动画。
                if (mGiftCount > mCombo) {
                    //如果累计的礼物数大于本地显示的礼物数。则重复执行缩放动画
                    mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                } else {
                    //礼物展示动画结束。运行消失runnable，并启动更新礼物定时器
                    mCurrentAnimRunnable = new GiftNumAnimaRunnable();
                    // If no combo message cancels it within 1500 ms, the runnable asks the
                    // listener to dismiss this row.
                    mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
                    // During the dismiss wait, the timer notices counts added by `setGiftCount`
                    // and restarts the combo within about 299 ms.
                    checkGiftCountSubscribe();
                }
            }
        });
        popAni.start();
    }

    /**
     * Builds two fade animators and starts them together through `GiftAnimationUtil`, returning
     * the resulting set so the caller can follow its end.
     */
    public AnimatorSet endAnmation() {
        //退场动画由两个渐变动画组合而成
        final ObjectAnimator giftParentExit = GiftAnimationUtil.createFadeAnimator(this, 0, -100, 500, 0);
        giftParentExit.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                //退场动画结束后，设置隐藏。
                anim_num.setVisibility(INVISIBLE);
                // Once the exit has finished, the whole row and its counter stay invisible until
                // the next `startAnimation` shows them again.
                setVisibility(INVISIBLE);
            }
        });
        return GiftAnimationUtil.startAnimation(giftParentExit, GiftAnimationUtil.createFadeAnimator(this, 100, 0, 0, 0));
    }

    /**
     * 左侧礼物动画状态接口
     */
    public interface LeftGiftAnimationStatusListener {
        /**
         * Receives the index set by `setIndex`, which lets the owner tell several rows apart.
         */
        void dismiss(int index);
    }

    /**
     * 礼物消失runnable
     */
    private class GiftNumAnimaRunnable implements Runnable {

        @Override
        public void run() {
            // Posted with the delay from `comboAnimation` and removed by
            // `removeDismissGiftCallback`.
            dismissGiftLayout();
        }
    }
}
