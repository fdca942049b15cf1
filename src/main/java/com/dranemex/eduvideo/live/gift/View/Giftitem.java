/*
 * Shows one sender's gift banner (avatar, nickname, gift text and image) and animates a displayed
 * combo count, mCombo, until it catches up with the received count, mGiftCount. setGift must load
 * a model before startAnimation slides the info row in; when the slide ends, comboAnimation runs.
 * Each combo animation's end either posts RESTART_GIFT_ANIMATION_CODE, if more gifts arrived, or
 * schedules dismissal after GIFT_DISMISS_TIME and starts a Timer that polls the two counts every
 * INTERVAL ms. handleMessage raises mCombo by one and cancels that pending dismissal and Timer.
 * When a dismissal finally runs, the listener is told this view's mIndex.
 */
package com.dranemex.eduvideo.live.gift.View;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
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

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.TwinkleTextView;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.GiftAnimationUtil;
import com.dranemex.eduvideo.live.gift.utils.GiftUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.RoundImageView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 礼物动画控制类
 */
public class Giftitem extends FrameLayout implements Handler.Callback {

    // 礼物动画显示时间
    public static final int GIFT_DISMISS_TIME = 1500;
    private static final String TAG = "GiftFrameLayout";
    // 重置礼物连击数的请求码
    private static final int RESTART_GIFT_ANIMATION_CODE = 1002;
    /**
     * Period in milliseconds of the Timer that compares the received and displayed counts while a
     * dismissal is pending.
     */
    private static final int INTERVAL = 299;
    /**
     * Created with no Looper, so it is bound to the thread that constructs the view; this object
     * is its callback, so messages posted from the Timer thread are handled there.
     */
    private Handler mHandler = new Handler(this);
    ImageView anim_gift, anim_header;
    TextView anim_nickname, anim_sign;
    TwinkleTextView anim_num;
    RelativeLayout anim_rl;
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Slot number handed to the listener's dismiss call, so the owner can tell which banner
     * finished; it starts at 1 until setIndex changes it.
     */
    private int mIndex = 1;
    /**
     * Replaced by a new Timer on each checkGiftCountSubscribe call; only the latest one can be
     * cancelled through this field.
     */
    private Timer mTimer;
    // 实际收到的礼物连击数
    private volatile int mGiftCount;
    // 界面上已显示的连击数
    private volatile int mCombo = 1;
    // 礼物动画是否正在显示
    private boolean isShowing = false;
    // 当前礼物连击数布局是否完成刷新
    private boolean isEnd = true;
    // 当前显示的礼物
    private GiftModel mGift;

    private LeftGiftAnimationStatusListener mGiftAnimationListener;
    /**
     * The pending dismissal posted in comboAnimation; it is kept so a newly arrived gift can
     * remove it before it fires.
     */
    private Runnable mCurrentAnimRunnable;

    public Giftitem(Context context) {
        super(context);
    }

    /**
     * The XML inflation path; initView and setGift rely on the inflater and context stored here.
     */
    public Giftitem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Builds the child layout only after inflation finishes, so the inner views exist before
        // setGift or startAnimation touch them.
        initView();
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // Inflated with no parent and then added as a child, so its root layout params are not
        // applied from this FrameLayout; the child references are kept for every later update.
        View view = mInflater.inflate(R.layout.item_gift, null);
        anim_rl = (RelativeLayout) view.findViewById(R.id.infoRl);
        anim_gift = (ImageView) view.findViewById(R.id.giftIv);
        anim_num = (TwinkleTextView) view.findViewById(R.id.animation_num);
        anim_header = (RoundImageView) view.findViewById(R.id.headIv);
        anim_nickname = (TextView) view.findViewById(R.id.nickNameTv);
        anim_sign = (TextView) view.findViewById(R.id.infoTv);
        addView(view);
    }

    /**
     * 立即隐藏布局
     */
    public void firstHideLayout() {
        // A zero-length fade to alpha 0 that leaves visibility unchanged; the start listener in
        // startAnimation sets alpha back to 1.
        this.animate()
                .alpha(0)
                .setDuration(0)
                .setStartDelay(0)
                .start();
    }

    /**
     * 隐藏礼物
     */
    public void hideView() {
        // The image and count stay hidden while the info row slides in; the slide's start and end
        // listeners reveal them again.
        anim_gift.setVisibility(INVISIBLE);
        anim_num.setVisibility(INVISIBLE);
    }

    /**
     * 初始化礼物数据
     *
     * @param mGift GiftModel
     * @return true, correct
     */
    public boolean setGift(GiftModel mGift) {
        // Returns false for a null model and leaves the current gift and all views unchanged.
        if (mGift == null) {
            return false;
        }
        this.mGift = mGift;
        // A zero count keeps the previous mGiftCount, so reusing a view for a model that reports 0
        // carries over the old total.
        if (mGift.getGiftCuont() != 0) {
            mGiftCount = mGift.getGiftCuont();
        }

        // An empty avatar, name or id leaves whatever the view showed before.
        if (!TextUtils.isEmpty(mGift.getAvatar())) {
            ZLImageLoader.getInstance().displayImage(mContext, mGift.getAvatar(), anim_header);
        }
        if (!TextUtils.isEmpty(mGift.getSendUserName())) {
            anim_nickname.setText(mGift.getSendUserName());
        }
        if (!TextUtils.isEmpty(mGift.getGiftId())) {
            anim_sign.setText(GiftUtils.getGiftContent(mGift.getGiftId()));
        }

        return true;
    }

    public GiftModel getGift() {
        return mGift;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Runs on the handler's thread and advances the display by exactly one gift per
            // message. Example: received 3 and shown 1 gives x 2, then x 3 on the next animation
            // end.
            case RESTART_GIFT_ANIMATION_CODE:
                this.mCombo++;
                anim_num.setText("x " + mCombo);
                comboAnimation();
                // The dismissal and Timer are cancelled after the new animation starts; that
                // animation's end either posts again or reschedules them.
                removeDismissGiftCallback();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 利用后台线程检测礼物连击数量变化
     */
    private void checkGiftCountSubscribe() {
        // Runs on the Timer's own thread; it only reads the volatile counts and posts a message,
        // so every view change happens in handleMessage.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                //    如果真实连击大于ui上增长连击，那么重置连击数
                if (mGiftCount > mCombo) {
                    mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                }
            }
        };
        mTimer = new Timer();
        // The first check runs at once and then every INTERVAL ms until the Timer is cancelled.
        mTimer.schedule(task, 0, INTERVAL);
    }

    public void stopCheckGiftCount() {
        if (mTimer != null) {
            // A cancelled Timer cannot be scheduled again, which is why checkGiftCountSubscribe
            // always builds a new one.
            mTimer.cancel();
        }
    }

    /**
     * 开启动画
     *
     * @return
     */
    public AnimatorSet startAnimation() {

        hideView();
        // Moves the info row from one full view width off the left edge to its resting place over
        // 400 ms, overshooting slightly.
        ObjectAnimator animator = GiftAnimationUtil.createFlyFromLtoR(anim_rl, -getWidth(), 0, 400, new OvershootInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Restores visibility and alpha, which firstHideLayout or endAnmation may have
                // cleared, and marks the banner as showing and its count as not yet finished.
                setVisibility(VISIBLE);
                setAlpha(1);
                isShowing = true;
                isEnd = false;
                anim_gift.setVisibility(VISIBLE);
                // Shows the current mCombo; setCurrentShowStatus resets it to 1 before a new gift.
                anim_num.setText("x " + mCombo);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                anim_num.setVisibility(View.VISIBLE);
                // 开始连击数动画
                comboAnimation();

            }
        });
        // Needs the model from setGift; getDrawableid is used as a drawable resource id, and the
        // image is set before start so it is in place when revealed.
        anim_gift.setImageDrawable(ContextCompat.getDrawable(mContext, mGift.getDrawableid()));

        animator.start();

        return null;
    }

    /**
     * 连击动画
     */
    public void comboAnimation() {
        ObjectAnimator animator = GiftAnimationUtil.scaleGiftNum(anim_num);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                anim_num.setVisibility(View.VISIBLE);
            }

            /**
             * 当连击数动画结束的时候开始计算连击
             * 如果在下一个连击数到来之前没有新的数到来，那么调用dismiss方法
             * @param animation
             */
            @Override
            public void onAnimationEnd(Animator animation) {
                // Example: received 5 and shown 3 posts another increment; received 3 and shown 3
                // waits GIFT_DISMISS_TIME, during which the Timer can still catch a raised count.
                if (mGiftCount > mCombo) {
                    mHandler.sendEmptyMessage(RESTART_GIFT_ANIMATION_CODE);
                } else {
                    mCurrentAnimRunnable = new GiftNumAnimaRunnable();
                    // Dismissal fires 1500 ms later unless removeDismissGiftCallback or
                    // clearHandler removes it first.
                    mHandler.postDelayed(mCurrentAnimRunnable, GIFT_DISMISS_TIME);
                    // 激活真实数量检测器
                    checkGiftCountSubscribe();
                }
            }
        });
        animator.start();
    }

    /**
     * 移除礼物任务
     */
    private void removeDismissGiftCallback() {
        // 停止真实连击数检测
        stopCheckGiftCount();
        // 解除上一次的任务
        if (mCurrentAnimRunnable != null) {
            // Clearing the field after removal makes a second call harmless.
            mHandler.removeCallbacks(mCurrentAnimRunnable);
            mCurrentAnimRunnable = null;
        }
    }

    /**
     * 结束动画
     *
     * @return
     */
    public AnimatorSet endAnmation() {
        // Fades this whole view out, hides it when the fade ends, and returns the set
        // GiftAnimationUtil.startAnimation builds from the two animators.
        final ObjectAnimator alphaAnimator = GiftAnimationUtil.createFadeAnimator(this, 0.0f, -100f, 500, 0);
        alphaAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                anim_num.setVisibility(View.INVISIBLE);
                setVisibility(View.INVISIBLE);
            }
        });
        final ObjectAnimator alphReturnAnimator = GiftAnimationUtil.createFadeAnimator(this, 100f, 0.0f, 0, 0);
        return GiftAnimationUtil.startAnimation(alphaAnimator, alphReturnAnimator);
    }

    /**
     * 礼物显示的最后时间，之后布局将不可见
     */
    private void dismissGiftLayout() {
        // Only stops polling and notifies the listener; hiding the banner is left to the owner.
        removeDismissGiftCallback();

        if (mGiftAnimationListener != null) {
            mGiftAnimationListener.dismiss(mIndex);
        }
    }

    public void setIndex(int index) {
        mIndex = index;
    }

    public int getIndex() {
        Log.i(TAG, "index : " + mIndex);
        return mIndex;
    }

    public void setGiftAnimationListener(LeftGiftAnimationStatusListener listener) {
        mGiftAnimationListener = listener;
    }

    public boolean isShowing() {
        return isShowing;
    }

    public void setCurrentShowStatus(boolean isShowing) {
        // Every call resets the shown combo to 1, whichever flag is passed.
        this.mCombo = 1;
        this.isShowing = isShowing;
    }

    public boolean isEnd() {
        return isEnd;
    }

    public void CurrentEndStatus(boolean end) {
        isEnd = end;
    }

    public String getCurrentSendUserId() {
        // Null until setGift has stored a model.
        if (mGift != null)
            return mGift.getSendUserId();
        else
            return null;
    }

    public String getCurrentGiftId() {
        if (mGift != null)
            return mGift.getGiftId();
        else
            return null;
    }

    public synchronized void setGiftCount(int giftCount) {
        // Adds to the running total instead of replacing it, e.g. 3 plus setGiftCount(2) gives 5,
        // and writes it back to the model; mGift must be set first.
        mGiftCount = mGiftCount + giftCount;
        this.mGift.setGiftCuont(mGiftCount);
    }

    public int getGiftCount() {
        return mGiftCount;
    }

    public synchronized void setSendGiftTime(long time) {
        // Requires a model set through setGift.
        mGift.setSendGiftTime(time);
    }

    public long getSendGiftTime() {
        return mGift.getSendGiftTime();
    }

    public void clearHandler() {
        // Removes the pending dismissal and any queued increments, but leaves the Timer running.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 礼物效果动画结束后一段时间礼物动画效果消失
     */
    private class GiftNumAnimaRunnable implements Runnable {
        @Override
        public void run() {
            dismissGiftLayout();
        }
    }

    /**
     * Told the index of a banner whose dismissal delay passed with no new gifts.
     */
    public interface LeftGiftAnimationStatusListener {
        void dismiss(int index);
    }

}
