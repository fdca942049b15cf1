/*
 * Binds each shopping-cart lesson row in the live room's list to the item_living_shopping_layout
 * view. For each item, convert picks the buy-state image from is_buy and picks which thumbnail
 * view to show from type. It then numbers the row and chooses one of three price layouts from type
 * and money. Any exception while binding is caught and logged, so one bad item leaves its row
 * partly filled instead of stopping the list.
 */
package com.dranemex.eduvideo.module_video.view.cc.live;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.live.ShoppingCarBean;
import com.dranemex.eduvideo.network.util.LogUtil;

import java.util.List;

public class ShoppingAdapter extends BaseQuickAdapter<ShoppingCarBean.ResultBean.ListBean, BaseViewHolder> {

    /**
     * The data is handed to BaseQuickAdapter together with the row layout, and each entry is drawn
     * by convert.
     */
    public ShoppingAdapter(List<ShoppingCarBean.ResultBean.ListBean> data) {
        super(R.layout.item_living_shopping_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarBean.ResultBean.ListBean item) {
        try {
            ImageView ivBuy = (ImageView) helper.getView(R.id.iv_buy);
            // Only an is_buy of exactly "1" shows the bought image; null or any other value shows
            // the buy-now image.
            if (TextUtils.equals(item.is_buy, "1")) {
                Glide.with(getContext()).load(R.drawable.yigoumai).into(ivBuy);
            } else {
                Glide.with(getContext()).load(R.drawable.lijigoumai).into(ivBuy);
            }
            ImageView ivImg = (ImageView) helper.getView(R.id.iv_img);
            ImageView ivImgVip = (ImageView) helper.getView(R.id.iv_img_vip);
            // Types "2" and "3" load the thumbnail into iv_img_vip and hide iv_img; every other
            // type, null included, does the reverse.
            if ("2".equals(item.type) || "3".equals(item.type)) {
                ivImgVip.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.GONE);
                Glide.with(getContext()).load(item.thumb).into(ivImgVip);
            } else {
                ivImgVip.setVisibility(View.GONE);
                ivImg.setVisibility(View.VISIBLE);
                Glide.with(getContext()).load(item.thumb).into(ivImg);
            }
            helper.setText(R.id.tv_class_title, item.lesson_name);
            // The row number is the layout position plus one, so a row at position 0 reads "1".
            helper.setText(R.id.tv_jiao_biao, (helper.getLayoutPosition() + 1) + "");
            TextView tvPriceYuanJia = (TextView) helper.getView(R.id.tv_price_yuan_jia);
            // setFlags replaces the paint's whole flag set, which clears anti-aliasing, so the
            // next line switches it back on.
            tvPriceYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            tvPriceYuanJia.getPaint().setAntiAlias(true);  // 抗锯齿
            helper.setText(R.id.tv_price_yuan_jia, "原价: ￥" + item.price);
            // The price layout depends on type. "5" shows the bare price with no label, and "2" or
            // "3" shows the labelled price. Other types show the struck-through original price
            // plus money as the activity price, but only when money is set and not "0". Example:
            // type "1", price "29.9", money "19.9" gives "原价: ￥29.9" struck through beside "活动价:
            // ￥19.9".
            if ("5".equals(item.type)) {
                LogUtil.v("---------------3------" + item.type);
                tvPriceYuanJia.setVisibility(View.GONE);
                helper.setText(R.id.tv_price_huo_dong_jia, item.price);
            } else if ("2".equals(item.type) || "3".equals(item.type)) {
                LogUtil.v("---------------1------" + item.type);
                tvPriceYuanJia.setVisibility(View.GONE);
                helper.setText(R.id.tv_price_huo_dong_jia, "价格: ￥" + item.price);
            } else {
                // A null, empty or "0" money means no discount.
                if (TextUtils.isEmpty(item.money) || "0".equals(item.money)) {
                    LogUtil.v("---------------2------" + item.type);
                    tvPriceYuanJia.setVisibility(View.GONE);
                    helper.setText(R.id.tv_price_huo_dong_jia, "价格: ￥" + item.price);
                } else {
                    LogUtil.v("---------------4------" + item.type);
                    tvPriceYuanJia.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_price_huo_dong_jia, "活动价: ￥" + item.money);
                }
            }
        } catch (Exception e) {
            // Bind failures are only logged with the exception message and are not rethrown.
            Logger.e("购物车错误：" + e.getMessage());
        }
    }
}
