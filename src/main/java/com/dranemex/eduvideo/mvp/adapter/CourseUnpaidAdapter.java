/*
 * Shows one unpaid course order per row: order number, cover, lesson name and amount, plus a VIP
 * tag for type "5". When the amount text holds a full-width colon, getMoneySpannable greys the
 * label before the amount. Cancel and pay are registered as child click targets for the hosting
 * screen to handle.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.CourseUnpaidEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class CourseUnpaidAdapter extends BaseQuickAdapter<CourseUnpaidEntity, BaseViewHolder> {

    private Context mContext;

    public CourseUnpaidAdapter(Context mContext, @Nullable List<CourseUnpaidEntity> data) {
        super(R.layout.item_course_unpaid, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseUnpaidEntity item) {
        helper.setText(R.id.tv_des, "订单号：" + item.getOrder_sn());
        ZLImageLoader.getInstance().displayImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_title, item.getLesson_name());
        // The span is used only when the full-width colon is present, so getMoneySpannable always
        // receives text where indexOf finds it.
        if (item.getReal_money().contains("：")) {
            helper.setText(R.id.tv_price, getMoneySpannable(item.getReal_money()));
        } else {
            helper.setText(R.id.tv_price, item.getReal_money());
        }

        // The count area is hidden and the order-number line shown on every bind, because this
        // layout serves other row kinds where those are reversed.
        helper.setVisible(R.id.ll_count, false);
        helper.setVisible(R.id.tv_des, true);
        if ("5".equals(item.getType())) {
            helper.setVisible(R.id.tv_is_vip, true);
        } else {
            helper.setVisible(R.id.tv_is_vip, false);
        }

        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_pay);
    }

    /**
     * Colours everything from the start through the first full-width colon with fontColorGray and
     * leaves the amount in the view's own colour. For example, if the colon is at index 4,
     * characters 0 to 4 are grey, because the span end is index+1 and is exclusive.
     */
    private  Spannable getMoneySpannable(String money) {
        int color = mContext.getResources().getColor(R.color.fontColorGray);
        Spannable spanStr = new SpannableString(money);
        int index = money.indexOf("：");
        spanStr.setSpan(new ForegroundColorSpan(color), 0, index+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return  spanStr;
    }

}
