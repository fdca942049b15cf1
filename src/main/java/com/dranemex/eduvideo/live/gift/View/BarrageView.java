/*
 * Shows queued gift cards as barrage items at random heights, one card per timer tick. add()
 * appends gifts to a queue. startBarraging() starts a Handler loop that runs while barrageState is
 * true. Each tick takes the head of the queue, inflates and fills a card, and slides it from right
 * to left over 6000 ms before removing it. The tick then reschedules itself after a random
 * interval. stopBarraging() clears the flag and any pending tick, which ends the loop.
 */
package com.dranemex.eduvideo.live.gift.View;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.module_video.view.cc.view.live.view.TwinkleTextView;
import com.dranemex.eduvideo.live.gift.model.GiftModel;
import com.dranemex.eduvideo.live.gift.utils.GiftUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.RoundImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

public class BarrageView extends RelativeLayout {
    private static final int MESSAGE_SHOWITEM = 1;
    private int minSpeed;
    private int maxSpeed;
    private float minTextSize;
    private float maxTextSize;
    private int maxInterval;
    private int minInterval;
    private Random random = new Random();
    private boolean barrageState = false;
    private List<String> barrageContents=new ArrayList<>();
    ImageView anim_gift;
    TextView anim_nickname;
    TextView anim_sign;
    ImageView anim_header;
    TwinkleTextView anim_num;
    /**
     * FIFO queue of gifts waiting to be shown; add() fills it and the handler takes one gift per
     * tick from its head.
     */
    private LinkedList<GiftModel> giftModels=new LinkedList<>();
    RelativeLayout anim_rl;
    public BarrageView(Context context) {
        this(context,null);
    }
    public BarrageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each bound comes from the BarrageView styleable, and the literal default is used when
        // the attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BarrageView,defStyleAttr, 0);
        minSpeed=typedArray.getInt(R.styleable.BarrageView_minSpeed,7000);
        maxSpeed=typedArray.getInt(R.styleable.BarrageView_maxSpeed,4000);
        maxTextSize=typedArray.getDimension(R.styleable.BarrageView_maxTextSize,30);
        minTextSize=typedArray.getDimension(R.styleable.BarrageView_minTextSize,10);
        maxInterval=typedArray.getInteger(R.styleable.BarrageView_maxInterval,2000);
        minInterval=typedArray.getInteger(R.styleable.BarrageView_minInterval,500);
        typedArray.recycle();
    }

    /**
     * Created with the no-argument constructor, so it runs on the Looper of the thread that
     * constructs the view. Every tick arrives as MESSAGE_SHOWITEM.
     */
    private Handler barrageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==MESSAGE_SHOWITEM){
                //取出队首礼物显示，并按随机间隔安排下一条
                if(barrageState){
                    // An empty queue still reschedules, so the loop keeps polling at random
                    // intervals until it is stopped.
                    if(giftModels.size()>0){
                        GiftModel giftModel=giftModels.get(0);
                        addBarrageItem(giftModel);
                        giftModels.remove(0);
                    }
                    // The wait is uniform in [minInterval, maxInterval). With the defaults 500 and
                    // 2000 and a random value of 0.4, it is 1500*0.4+500 = 1100 ms.
                    int interval=(int)((maxInterval-minInterval)*Math.random()+minInterval);
                    barrageHandler.sendEmptyMessageDelayed(MESSAGE_SHOWITEM,interval);
                }
            }
        }
    };

    /**
     * 开始弹幕
     */
    public void startBarraging(){
        // The flag keeps a second loop from starting; calling this again while running posts
        // nothing.
        if(!barrageState){
            barrageState=true;
            //发送显示弹幕消息
            barrageHandler.sendEmptyMessage(MESSAGE_SHOWITEM);
        }
    }

    /**
     * 结束弹幕
     */
    public void stopBarraging(){
        // Clearing the flag stops the next tick from rescheduling, and removing pending messages
        // means no queued tick fires at all.
        barrageState=false;
        //移除消息
        barrageHandler.removeMessages(MESSAGE_SHOWITEM);
    }

    /**
     * 设置弹幕内容
     * @param barrageContents
     */
    public void setBarrageContents(List<String> barrageContents){
        removeAllViews();
        // Cancelling first leaves only one tick pending. That immediate tick shows a gift only
        // when barrageState is already true; otherwise the loop does not start.
        barrageHandler.removeMessages(MESSAGE_SHOWITEM);
        this.barrageContents=barrageContents;
        barrageHandler.sendEmptyMessageDelayed(MESSAGE_SHOWITEM, 0);
    }
    /**
     * 添加一个新弹幕
     * @param giftModel
     */
    private void addBarrageItem(GiftModel giftModel){
        final FrameLayout relativeLayout=(FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_gift,null);
        setBody(relativeLayout,giftModel);
        // measure(0,0) passes UNSPECIFIED specs, which gives the card's wrap-content size before
        // it is attached. Both the margin and the travel distance need that size.
        relativeLayout.measure(0,0);
        //设置随机高度
        double random=Math.random();//[0,1)
        double freeHeigt=this.getHeight()-relativeLayout.getMeasuredHeight();
        LayoutParams layoutParams=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_TOP);
        // The margin falls in [0, freeHeigt), keeping the card inside this view. For example, a
        // 400 px view and a 100 px card give margins from 0 up to 300.
        layoutParams.topMargin=(int)(random*freeHeigt);
        addView(relativeLayout,layoutParams);//添加View到弹幕界面

        // The card starts at this view's right edge and ends one card width past the left edge, so
        // it enters and leaves fully outside.
        final TranslateAnimation translateAnimation=new TranslateAnimation(this.getWidth(),-relativeLayout.getMeasuredWidth(),0,0);
        translateAnimation.setDuration(6000);
        translateAnimation.setFillAfter(true); //设置完成后暂停在终止位置
        relativeLayout.startAnimation(translateAnimation);//展示动画
        //动画移除监听
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                relativeLayout.clearAnimation();
                // Removing the finished card keeps children from piling up as gifts are shown.
                removeView(relativeLayout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * 设置弹幕内容
     * @param relativeLayout
     */
    private void setBody(FrameLayout relativeLayout, GiftModel giftModel) {
        //获取组件
        anim_rl = relativeLayout.findViewById(R.id.infoRl);
        // These fields are overwritten for every card, so they always point at the views of the
        // card built last.
        anim_gift = relativeLayout.findViewById(R.id.giftIv);
        anim_num = relativeLayout.findViewById(R.id.animation_num);
        anim_header = (RoundImageView) relativeLayout.findViewById(R.id.headIv);
        anim_nickname = relativeLayout.findViewById(R.id.nickNameTv);
        anim_sign = relativeLayout.findViewById(R.id.infoTv);
        // A count of zero leaves the count text as the layout defines it.
        if (giftModel.getGiftCuont()!=0) {
            anim_num.setText("x" + giftModel.getGiftCuont());
        }
        // 设置图片
        if (!TextUtils.isEmpty(giftModel.getAvatar())) {
            ZLImageLoader.getInstance().displayImage(getContext(), giftModel.getAvatar(), anim_header);
        }
        //设置参数
        if (!TextUtils.isEmpty(giftModel.getSendUserName())) {
            anim_nickname.setText(giftModel.getSendUserName());
        }
        if (!TextUtils.isEmpty(giftModel.getGiftId())){
            anim_sign.setText(GiftUtils.getGiftContent(giftModel.getGiftId()));
        }
        anim_gift.setImageDrawable(ContextCompat.getDrawable(getContext(),giftModel.getDrawableid()));
    }

    public void add(List<GiftModel> list){
        // This only queues the gifts. They appear one per tick, in list order, once the loop is
        // running.
        giftModels.addAll(list);
    }
}
