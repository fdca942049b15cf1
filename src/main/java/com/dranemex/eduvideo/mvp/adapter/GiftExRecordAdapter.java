/*
 * Binds gift exchange records into rows built from the layout id the caller supplies, showing the
 * thumbnail, delivery number, name, exchange time and price.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftRecord;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class GiftExRecordAdapter extends QuickAdapter<GiftRecord> {

    /**
     * These view fields are reassigned on every convert call and hold only the views of the row
     * bound most recently.
     */
    private ImageView ivThumb;
    private TextView tvDate;
    private TextView tvPrice;
    private TextView tvName;
    private TextView tvDeliverySn;

    public GiftExRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftRecord item) {

        ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        tvDeliverySn = (TextView) holder.getView(R.id.tv_delivery_sn);
        tvName = (TextView) holder.getView(R.id.tv_gift_name);
        tvDate = (TextView) holder.getView(R.id.tv_gift_date);
        tvPrice = (TextView) holder.getView(R.id.tv_gift_price);
        String deliverySn = item.getDeliverySn();
        // A null or empty delivery number shows the placeholder text "待录入" instead of a blank.
        if (TextUtils.isEmpty(deliverySn)) deliverySn = "待录入";
        tvDeliverySn.setText(deliverySn);
        tvName.setText(item.getName());
        tvDate.setText("兑换时间：" + item.getDate());
        tvPrice.setText(String.valueOf(item.getPrice()));
        ZLImageLoader.getInstance().displayImage(mContext, item.getImg(), ivThumb);

        // Registers the item container as a child-click target, so the adapter's child-click
        // listener receives taps on it along with this row's position.
        holder.addOnClickListener(R.id.ll_gift_item);
    }
}
