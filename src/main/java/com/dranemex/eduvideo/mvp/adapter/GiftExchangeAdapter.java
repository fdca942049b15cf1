/*
 * Binds gifts available for exchange into rows of a layout the caller chooses, showing the price,
 * stock, name, thumbnail and a VIP badge.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GiftEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class GiftExchangeAdapter extends QuickAdapter<GiftEntity> {

    /**
     * Each convert call overwrites these fields, so they point only at the views of the last bound
     * row.
     */
    private ImageView ivThumb;
    private TextView tvStock;
    private TextView tvPrice;
    private TextView tvName;
    private ImageView ivIsVip;

    public GiftExchangeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, GiftEntity item) {

        tvPrice = (TextView) holder.getView(R.id.tv_price);
        tvStock = (TextView) holder.getView(R.id.tv_stock);
        tvName = (TextView) holder.getView(R.id.tv_gift_name);
        ivIsVip = (ImageView) holder.getView(R.id.iv_is_vip);
        ivThumb = (ImageView) holder.getView(R.id.iv_thumb);
        tvPrice.setText(String.valueOf(item.getPrice()));
        // Zero and negative stock both display as zero, so stock -2 reads "库存: 0件"; positive stock
        // shows the number.
        if (item.getStock() <= 0) {
            tvStock.setText("库存: 0件");
        } else {
            tvStock.setText("库存：" + item.getStock() + "件");
        }
        tvName.setText(item.getName());
        if (item.isVip()) {
            ivIsVip.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the badge's space, so rows line up whether or not
            // the gift is VIP.
            ivIsVip.setVisibility(View.INVISIBLE);
        }
        ZLImageLoader.getInstance().displayImage(mContext, item.getImg(), ivThumb);
    }
}
