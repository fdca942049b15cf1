/*
 * Binds coupon entities to item_coupon rows, choosing each row's title, date, price, tip,
 * background, buttons and type label from the entity's fields. The choices also depend on three
 * adapter-level settings: dialog mode and a lesson name fixed by the constructor, and an
 * expired-list flag set later through setIsOverTimeFlag. Two private helpers build captions with
 * coloured ranges. Taps on child views are only registered here, so the host must handle them
 * through the adapter's child-click callback.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyCouponEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.common.utils.SpanUtils;

import java.util.List;

public class MyCouponAdapter extends BaseQuickAdapter<MyCouponEntity, BaseViewHolder> {

    private boolean isDialog;
    private String lessonName;
    /**
     * Default 0. When it is 1, every bound item is marked expired, and the give button stays
     * hidden for plain course coupons.
     */
    private int isOverTimeFlag=0;

    /**
     * List mode: isDialog is false and lessonName is null, so each row takes its title from its
     * own entity.
     */
    public MyCouponAdapter(Context mContext, @Nullable List<MyCouponEntity> data) {
        super(R.layout.item_coupon, data);
        this.mContext = mContext;
    }

    /**
     * Dialog mode: every row shows lessonName as its title, and a checkbox replaces the count, use
     * and give controls.
     */
    public MyCouponAdapter(Context mContext, @Nullable List<MyCouponEntity> data, boolean isDialog, String lessonName) {
        super(R.layout.item_coupon, data);
        this.mContext = mContext;
        this.isDialog = isDialog;
        this.lessonName = lessonName;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCouponEntity item) {
        //过期列表中统一按已过期显示
        if (isOverTimeFlag==1){
            // Writes into the entity itself, so the item stays expired in the list data even if
            // the flag is later reset.
            item.setIs_expire(1);
        }
        //VIP优惠券标识
        ImageView iv_vipxing = (ImageView) helper.getView(R.id.iv_vipxing);
        if (item.getVip_coupon_id() != null) {
            iv_vipxing.setVisibility(View.VISIBLE);
        }else {
            iv_vipxing.setVisibility(View.GONE);
        }

        // A non-empty d_id marks a deposit coupon. This value picks the price field and the type
        // label further down.
        boolean isLive = !TextUtils.isEmpty(item.getD_id());
        if (isDialog) {
            helper.setText(R.id.tv_lesson, lessonName);
        } else if (item.getVip_coupon_id() != null) {
            //VIP优惠券
            helper.setText(R.id.tv_lesson, item.getInteger());
        } else {
            helper.setText(R.id.tv_lesson, item.getLesson_name());
            // Title taps are registered only in list mode, and only for coupons that are not VIP
            // coupons.
            helper.addOnClickListener(R.id.tv_lesson);
        }
        //时间
        if (item.getVip_coupon_id()!=null){
            helper.setText(R.id.tv_date, item.getEnd_time());
        }else {
            // VIP end times are shown exactly as received; all other end times pass through
            // TimeUtil's formatting.
            helper.setText(R.id.tv_date, TimeUtil.parseTimeYMDDot(item.getEnd_time()));
        }
        //赠送人
        //VIP优惠券不显示赠送人信息
        if (TextUtils.isEmpty(item.getT_name())) {
            if (item.getVip_coupon_id() != null) {
                helper.setVisible(R.id.tv_giver, true);
                helper.setText(R.id.tv_giver, "·VIP优惠券");
            } else {
                helper.setVisible(R.id.tv_giver, true);
                helper.setText(R.id.tv_giver, getPriceRedString(item.getPrice(), item.getDis_price()));//预付${price}抵扣${disPrice}的课程定金券
            }
        } else {
            if (item.getVip_coupon_id() != null) {
                helper.setVisible(R.id.tv_giver, true);
                helper.setText(R.id.tv_giver, "·VIP优惠券");
            } else {
                helper.setVisible(R.id.tv_giver, true);
                helper.setText(R.id.tv_giver, getNameRedString(item.getT_name()));
            }
        }
        //优惠券数量
        if (item.getNum() != null) {
            // Throws NumberFormatException if num is not numeric. "0" or "1" hides the badge; "3"
            // shows "3张".
            int num = Integer.parseInt(item.getNum());
            if (num <= 1) {
                helper.setVisible(R.id.tv_number, false);
            } else {
                helper.setVisible(R.id.tv_number, true);
                helper.setText(R.id.tv_number, num + "张");
            }
        } else {
            helper.setVisible(R.id.tv_number, false);
        }
        //点击事件
        helper.addOnClickListener(R.id.tv_to_use);
        helper.addOnClickListener(R.id.tv_to_give);
        //优惠券价格设置
        if (item.getIs_expire() == 0) {
            //未过期
            if (item.getLesson_type() != null) {
                //定金券
                helper.setBackgroundRes(R.id.view_bg, R.drawable.ic_my_coupon_yellow);
                // Deposit coupons (isLive) show dis_price and others show money. The size
                // arguments apply to the range 0 to 1, which covers only the leading ￥ character.
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getDis_price()), 15, 0, 1));
                //每个课程仅限购买并使用一张定金券
                helper.setText(R.id.tv_tip, "·每个课程仅限购买并使用一张定金券");
            }else if (item.getVip_coupon_id()!=null){
                helper.setBackgroundRes(R.id.view_bg, R.drawable.vip_youhuiquan);
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getPrice()), 15, 0, 1));
                helper.setText(R.id.tv_tip, "·多张优惠券不可叠加使用");
            } else {
                //课程专项券
                helper.setBackgroundRes(R.id.view_bg, R.drawable.ic_my_coupons_red);
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getPrice()), 15, 0, 1));
                helper.setText(R.id.tv_tip, "·多张课程专项券不能叠加使用");
            }
            //按钮设置
            helper.setVisible(R.id.tv_to_give, true);
            // Re-enables the button, because rows are recycled and an expired row may have
            // disabled it earlier.
            helper.setText(R.id.tv_to_use, "立即使用");
            helper.getView(R.id.tv_to_use).setEnabled(true);
        } else {
            //已过期
            if (item.getLesson_type() != null) {
                //定金券
                helper.setBackgroundRes(R.id.view_bg, R.drawable.ic_my_coupon_yellow);
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getDis_price()), 15, 0, 1));
                //每个课程仅限购买并使用一张定金券
                helper.setText(R.id.tv_tip, "·每个课程仅限购买并使用一张定金券");
            }else if (item.getVip_coupon_id()!=null){
                helper.setBackgroundRes(R.id.view_bg, R.drawable.vip_youhuiquan);
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getPrice()), 15, 0, 1));
                helper.setText(R.id.tv_tip, "·多张优惠券券不可叠加使用");
            } else {
                //课程专项券
                helper.setBackgroundRes(R.id.view_bg, R.drawable.ic_my_coupons_red);
                helper.setText(R.id.tv_price, SpanUtils.changeStringSize("￥" + ((!isLive) ? item.getMoney() : item.getPrice()), 15, 0, 1));
                helper.setText(R.id.tv_tip, "·多张课程专项券不能叠加使用");
            }
            //按钮设置
            helper.setVisible(R.id.tv_to_give, false);
            // Must come after the type-specific background set just above, since it overrides that
            // background for every expired row.
            helper.setBackgroundRes(R.id.view_bg, R.drawable.ic_my_coupons_grey);
            helper.setText(R.id.tv_to_use, "已过期");
            helper.getView(R.id.tv_to_use).setEnabled(false);
        }
        //弹窗选择
        if (isDialog) {
            //弹窗显示，不需要“送给朋友”和“立即使用”
            helper.setVisible(R.id.tv_number, false);
            helper.setVisible(R.id.tv_to_give, false);
            helper.setVisible(R.id.tv_to_use, false);
            helper.setVisible(R.id.iv_checked, true);
            // The selection state comes only from is_select == 1. A tap on iv_checked reaches the
            // host, which must update is_select and rebind the row.
            helper.getView(R.id.iv_checked).setSelected(item.getIs_select() == 1);
            helper.addOnClickListener(R.id.iv_checked);
        } else {
            helper.setVisible(R.id.iv_checked, false);
        }
        //优惠券类型
        if (isLive) {
            //定金券，隐藏立即赠送
            helper.setVisible(R.id.tv_to_give, false);
            // This block runs last, so it decides the final visibility of tv_to_give and overrides
            // the expired and dialog branches above.
            helper.setText(R.id.tv_type_des, "课程定金券");
        } else if (item.getVip_coupon_id() != null) {
            //防止出现“VIP优惠券”在待使用和已过期出现“立即赠送”
            helper.setVisible(R.id.tv_to_give, false);
            helper.setText(R.id.tv_type_des, "VIP优惠券");
        } else {
            // The give button can show only for plain course coupons and only while the
            // expired-list flag is 0.
            helper.setVisible(R.id.tv_to_give, (isOverTimeFlag==0));
            helper.setText(R.id.tv_type_des, "课程优惠券");
        }
    }

    private SpannableString getNameRedString(String name) {
        String str = "·" + name + "送给你的课程优惠券";
        SpannableString spannableString = new SpannableString(str);
        // The colour runs from index 1 to name.length()+1, which skips the leading "·". For
        // example, name "Li" gives "·Li送给你…" with the span [1,3) covering "Li".
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red2e)), 1, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private SpannableString getPriceRedString(String price, String disPrice) {
        //预付${price}抵扣${disPrice}的课程定金券
        String str = "·预付" + price + "抵扣" + disPrice + "的课程定金券";
        SpannableString spannableString = new SpannableString(str);
        // If either value is empty, the caption is returned uncoloured rather than computing
        // offsets for missing parts.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(disPrice)) {
            return spannableString;
        }
        // "·预付" is 3 characters long, so the price starts at 3. For price "99" and disPrice "200",
        // the price span is [3,5), "抵扣" occupies 5–6, and the disPrice span is [7,10).
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red2e)), 3, (TextUtils.isEmpty(price) ? 0 : price.length()) + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.red2e)), (TextUtils.isEmpty(price) ? 0 : price.length()) + 3 + 2, (TextUtils.isEmpty(price) ? 0 : price.length()) + 3 + 2 + (TextUtils.isEmpty(disPrice) ? 0 : disPrice.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Only stores the flag and does not refresh rows. Set it before the data is bound, or call
     * notifyDataSetChanged afterwards.
     */
    public void setIsOverTimeFlag(int key){
        isOverTimeFlag = key;
    }
}
