/*
 * Displays a group-buy offer for a lesson and counts down to its end time. The offer id, an
 * optional code and an optional strategy id arrive in the navigation arguments. initView asks the
 * presenter for the offer, and returnGroupBuyInfo stores the reply in mGroupBuyInfo before filling
 * the title, member avatars, price lines and countdown from it. The countdown uses a
 * java.util.Timer that ticks every 100 ms on its own thread and posts messages that
 * handMessageCallBack turns into label updates. onDestroyView cancels the timer and drops queued
 * messages, and the bottom button leaves for the lesson payment screen.
 */
package com.dranemex.eduvideo.mvp.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.constraintlayout.widget.Group;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.base.BaseHandler;
import com.dranemex.eduvideo.entity.GroupBuyInfo;
import com.dranemex.eduvideo.entity.LessonGroupBuyInfo;
import com.dranemex.eduvideo.mvp.contract.GroupBuyContract;
import com.dranemex.eduvideo.mvp.fragment.parent.LessonPayFragment;
import com.dranemex.eduvideo.mvp.presenter.impl.GroupBuyPresenterImpl;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GroupBuyFragment extends BaseFragment<GroupBuyContract.Presenter> implements GroupBuyContract.View, BaseHandler.BaseHandlerCallBack {

    @BindView(R.id.tv_vip_discount)
    TextView tvVipDiscount;
    @BindView(R.id.tv_vip_title)
    TextView tvVipTitle;
    @BindView(R.id.tv_group_buy_discount)
    TextView tvGroupBuyDiscount;
    @BindView(R.id.tv_real_money)
    TextView tvRealMoney;
    @BindView(R.id.tv_user_status)
    TextView tvUserStatus;
    @BindView(R.id.tv_bottom_button)
    TextView tvBottomButton;
    @BindView(R.id.group_buy_price)
    Group groupBuyPrice;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;
    @BindView(R.id.tv_point_second)
    TextView tvPointSecond;
    @BindView(R.id.avatar_container)
    AutoLineFeedLayout avatarContainer;
    @BindView(R.id.lesson_name)
    TextView tvLessonName;
    @BindView(R.id.tv_price)
    TextView tvNormalPrice;
    @BindView(R.id.tv_remain_number)
    TextView tvRemainNumber;

    private GroupBuyInfo mGroupBuyInfo;

    /**
     * Argument values. strategyId is null when the caller passed none and is forwarded unchanged
     * to the presenter and the payment screen.
     */
    private String mGroupBuyId;
    private String code_f;
    private String strategyId;
    /**
     * Seconds left until the offer ends, decremented by the timer thread once every ten ticks.
     */
    private long mEndTimeDiff;
    private Timer mTimer;
    //数值为1秒的十分之一，所以为9
    private int mPointSecond = 9;
    private TimerTask mTimerTask;
    /**
     * The handler is created with the fragment, so it exists before the timer starts posting to
     * it.
     */
    private Handler handler = new MyHandler(this);

    /**
     * Returns arguments rather than a fragment, for use with Navigation navigate calls.
     */
    public static Bundle newIntent(String groupBuyId) {
        Bundle bundle = new Bundle();
        bundle.putString("group_buy_id", groupBuyId);
        return bundle;
    }

    public static Bundle newIntent(String groupBuyId, String code, String strategyId) {
        Bundle bundle = new Bundle();
        bundle.putString("group_buy_id", groupBuyId);
        bundle.putString("code_f", code);
        // strategyId is stored only when non-empty, so an empty string reaches initData as null.
        if (!TextUtils.isEmpty(strategyId)) {
            bundle.putString("strategyId", strategyId);
        }
        return bundle;
    }

    @Override
    protected GroupBuyContract.Presenter getPresenter() {
        return new GroupBuyPresenterImpl(getContext(), this);
    }

    @Override
    protected void initView(View view, Bundle extras) {
        // Relies on initData having read mGroupBuyId and strategyId. The reply comes back through
        // returnGroupBuyInfo.
        mPresenter.getGroupBuyInfo(mGroupBuyId, strategyId);
    }

    @Override
    protected void resumeInit(View view, Bundle extras) {

    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mGroupBuyId = getArguments().getString("group_buy_id");
            code_f = getArguments().getString("code_f");
            strategyId = getArguments().getString("strategyId");
        }
    }

    @Override
    public void returnGroupBuyInfo(GroupBuyInfo groupBuyInfo) {
        // Stored first because every setter below reads it. setGroupBuyInfo may navigate away when
        // the offer has ended, but the setters after it still run.
        mGroupBuyInfo = groupBuyInfo;
        setLessonName();
        loadMemberAvatar();
        setGroupBuyInfo();
        setPriceDiscount();
        setUserStatus();
    }

    /**
     * 设置拼团状态
     */
    private void setUserStatus() {
        // A status of 1 hides the price block and the join button. Any other value leaves them as
        // the layout defines them.
        if (mGroupBuyInfo.getGroupinfo().getUser_status() == 1) {
            //参与了拼团.隐藏底下的布局
            groupBuyPrice.setVisibility(View.GONE);
            tvBottomButton.setVisibility(View.GONE);
        }
    }

    private void setPriceDiscount() {
        GroupBuyInfo.LessonInfo lessonInfo = mGroupBuyInfo.getLessoninfo();
        tvNormalPrice.setText(lessonInfo.getPrice());
        showVipDiscount();
        tvGroupBuyDiscount.setText(lessonInfo.getGroupbuy_discount());
        tvRealMoney.setText(lessonInfo.getGroupbuy_price());
    }

    /**
     * 不是VIP就不展示了VIP折扣金额
     */
    private void showVipDiscount() {
        // The VIP row is made visible only for VIP users. Otherwise it keeps its visibility from
        // the layout.
        if (ApplicationEx.getInstance().isVip()) {
            tvVipDiscount.setText(mGroupBuyInfo.getLessoninfo().getVip_discount());
            tvVipTitle.setVisibility(View.VISIBLE);
            tvVipDiscount.setVisibility(View.VISIBLE);
        }
    }

    private void setGroupBuyInfo() {
        LessonGroupBuyInfo groupBuyInfo = mGroupBuyInfo.getGroupinfo();
        String number = "" + groupBuyInfo.getSynum();
        String remainMember = String.format(getString(R.string.group_buy_remain), number);
        SpannableString spannableString = new SpannableString(remainMember);
        //剩余人数用红色显示
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red2e)),
                3,
                4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvRemainNumber.setText(spannableString);
        //剩余时间
        mEndTimeDiff = Long.parseLong(groupBuyInfo.getEnd_time()) - System.currentTimeMillis() / 1000;
        startEndTimeDiffTimer();
    }

    @Override
    public void handMessageCallBack(Message msg) {
        // Message 0 is sent on every tick and refreshes both the tenths digit and the minute and
        // second labels.
        if (msg.what == 0) {
            updatePointSecondTime();
        }

        if (msg.what == 0) {
            updateDiffTime();
        }
    }

    private void startEndTimeDiffTimer() {
        // An offer already at or past its end shows a toast and leaves the screen without starting
        // the timer.
        if (mEndTimeDiff <= 0) {
            showToast("拼团已结束");
            Navigation.findNavController(mView).navigateUp();
            return;
        }
        mTimer = new Timer();
        // The task runs on the Timer's own thread, so it only changes counters and sends messages,
        // and the views are updated from the handler.
        mTimerTask = new TimerTask() {

            @Override
            public void run() {
                // mPointSecond runs 9, 8, … 0, -1. At -1 it wraps to 9 and one whole second is
                // taken off mEndTimeDiff, so ten 100 ms ticks make one second.
                mPointSecond--;
                handler.sendEmptyMessage(0);
                if (mPointSecond == -1) {
                    mPointSecond = 9;
                    mEndTimeDiff--;
                    handler.sendEmptyMessage(1);
                }
            }
        };
        //立即开始，周期0.1秒
        mTimer.schedule(mTimerTask, 0, 100);
    }

    private void updateDiffTime() {
        // Splits the remaining seconds into whole minutes and leftover seconds, for example 125
        // gives 2 and 5. The seconds are not zero-padded.
        long minute = mEndTimeDiff / 60;
        long second = mEndTimeDiff % 60;
        tvMinute.setText(String.valueOf(minute));
        tvSecond.setText(String.valueOf(second));
    }

    private void updatePointSecondTime() {
        tvPointSecond.setText(String.valueOf(mPointSecond));
    }

    private void loadMemberAvatar() {
        List<GroupBuyInfo.OrdersBean> orders = mGroupBuyInfo.getOrders();
        // Adds one avatar per existing order, loaded from its thumbnail when present, then one
        // placeholder per remaining slot. For example, 2 orders and 3 slots give 5 views.
        for (GroupBuyInfo.OrdersBean order : orders) {
            ImageView avatar = (ImageView) getLayoutInflater().inflate(R.layout.layout_group_buy_avatar, avatarContainer, false);
            if (order.getThumb() != null) {
                ZLImageLoader.getInstance().displayImage(getContext(), order.getThumb(), avatar);
            }
            avatarContainer.addView(avatar);
        }
        int remainMember = mGroupBuyInfo.getGroupinfo().getSynum();
        for (int i = 0; i < remainMember; i++) {
            ImageView avatar = (ImageView) getLayoutInflater().inflate(R.layout.layout_group_buy_avatar_default, avatarContainer, false);
            avatarContainer.addView(avatar);
        }
    }

    private void setLessonName() {
        GroupBuyInfo.LessonInfo lessonInfo = mGroupBuyInfo.getLessoninfo();
        int iconSrc;
        // Course types "1", "2" and "3" each get their own leading icon. Any other type shows the
        // plain name.
        if ("1".equals(lessonInfo.getCourse_type())) {
            iconSrc = R.drawable.left_quality;
        } else if ("2".equals(lessonInfo.getCourse_type())) {
            iconSrc = R.drawable.left_public;
        } else if ("3".equals(lessonInfo.getCourse_type())) {
            iconSrc = R.drawable.left_training;
        } else {
            iconSrc = 0;
            tvLessonName.setText(lessonInfo.getLesson_name());
            return;
        }
        Drawable drawable = getResources().getDrawable(iconSrc);
        // Bounds must be set before an image span can draw the drawable.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, 1);

        // The icon span replaces the first of the two leading spaces, and the second space keeps a
        // gap before the name.
        SpannableString spannableString = new SpannableString("  " + lessonInfo.getLesson_name());
        spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvLessonName.setText(spannableString);
    }

    @OnClick({R.id.back, R.id.tv_bottom_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                Navigation.findNavController(mView).navigateUp();
                break;
            case R.id.tv_bottom_button:
                // Leaving this screen before opening payment means that going back from the
                // payment screen does not return to the group-buy page.
                Navigation.findNavController(mView).navigateUp();
                // Passes the lesson id, the literal "1", the code and the group-buy id, then adds
                // strategyId, which may be null.
                Bundle bundle = LessonPayFragment.newIntent(mGroupBuyInfo.getLessoninfo().getLesson_id(), "1", code_f, mGroupBuyId);
                bundle.putString("strategyId", strategyId);
                Navigation.findNavController(mView).navigate(R.id.lessonPayFragment, bundle);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stopping the timer and clearing queued messages keeps later ticks from touching views
        // that were just released.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * @return 获得根布局文件id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_group_bug;
    }

    /**
     * Subclass only to give BaseHandler the fragment type. It adds no behaviour of its own.
     */
    private static class MyHandler extends BaseHandler<GroupBuyFragment> {
        public MyHandler(GroupBuyFragment context) {
            super(context);
        }
    }
}
