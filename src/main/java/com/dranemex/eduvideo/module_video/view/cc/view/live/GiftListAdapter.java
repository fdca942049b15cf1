/*
 * Binds gift entries to list rows and keeps at most one of them selected. convert picks the icon
 * by id or name, shows the price, and paints the row as selected when its item equals
 * selectGiftModel; in landscape it also recolors the text. A row click toggles the selection. With
 * nothing selected, it selects the row. On the selected row, it clears the selection. On another
 * row, it unmarks the row held in selectView before marking the new one. Each click then reports
 * the resulting selection, possibly null, to onClick.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.live;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.network.bean.live.LiveInfoBean;

/**
 * Keeps a single selected gift. selectView is the holder currently bound to selectGiftModel,
 * or null when no bound row shows it.
 */
public class GiftListAdapter extends BaseQuickAdapter<LiveInfoBean.ResultBean.GiftListBean, BaseViewHolder> {
    private BaseViewHolder selectView;//当前选中的礼物
    /**
     * The selected item, compared by equals against each bound item; null means nothing is
     * selected.
     */
    LiveInfoBean.ResultBean.GiftListBean selectGiftModel;
    /**
     * Called on every row click without a null check, so it must be assigned before rows can be
     * tapped.
     */
    public onClick onClick;

    public void setOnClick(GiftListAdapter.onClick onClick) {
        this.onClick = onClick;
    }

    /**
     * True for the portrait layout; when false, name and price text colors also follow the
     * selection state.
     */
    public boolean isV;

    public GiftListAdapter(int layoutResId, boolean isPortrait) {
        super(layoutResId);
        this.isV = isPortrait;
    }

    @Override
    protected void convert(BaseViewHolder
                                   holder, LiveInfoBean.ResultBean.GiftListBean giftListBean) {
        if (giftListBean != null) {
            ImageView iv_image = holder.getView(R.id.iv_image);
            TextView tv_name = holder.getView(R.id.tv_name);
            TextView tv_pirce = holder.getView(R.id.tv_pirce);
            ImageView iv_select = holder.getView(R.id.iv_select);
            Drawable hua = AppCompatResources.getDrawable(getContext(), R.drawable.gift_hua);
            Drawable dangao = AppCompatResources.getDrawable(getContext(), R.drawable.gift_dangao);
            Drawable hecai = AppCompatResources.getDrawable(getContext(), R.drawable.gift_hecai);
            Drawable hongbao = AppCompatResources.getDrawable(getContext(), R.drawable.gift_hongbao);
            String id = giftListBean.getId();
            // Either the id or the gift name chooses the icon; an item matching none of the four
            // leaves the image view as the recycled row last had it.
            if ("1".equals(id) || TextUtils.equals(giftListBean.getGift_name(), "鲜花")) {
                iv_image.setImageDrawable(hua);
            } else if ("2".equals(id) || TextUtils.equals(giftListBean.getGift_name(), "蛋糕")) {
                iv_image.setImageDrawable(dangao);
            } else if ("3".equals(id) || TextUtils.equals(giftListBean.getGift_name(), "喝彩")) {
                iv_image.setImageDrawable(hecai);
            } else if ("4".equals(id) || TextUtils.equals(giftListBean.getGift_name(), "红包")) {
                iv_image.setImageDrawable(hongbao);

            }
            tv_name.setText(giftListBean.getGift_name());
            tv_pirce.setText(giftListBean.getGift_price() + "筑龙币");
            // A null selectGiftModel never matches, so with no selection every row is drawn
            // unselected.
            boolean selected = giftListBean.equals(selectGiftModel);
            iv_select.setVisibility(selected ? View.VISIBLE : View.GONE);
            holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), selected ? R.color.base_color_write_50 : R.color.base_transparent));
            if (!isV) {
                tv_name.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.base_color_select_color : R.color.base_white));
                tv_pirce.setTextColor(ContextCompat.getColor(getContext(), selected ? R.color.base_color_select_color : R.color.base_white));
            }
            // Keeps selectView pointing at the holder that shows the selection; when a recycled
            // holder is rebound to another item, the reference is dropped so a later click does
            // not unmark an unrelated row.
            if (selected) {
                selectView = holder;
            } else if (selectView == holder) {
                selectView = null;
            }
            // The listener captures this bind's views and item, and each rebind replaces it with
            // one for the new item.
            holder.itemView.setOnClickListener(v -> {
                // With no current selection, this row is marked and becomes the selection.
                if (selectGiftModel == null) {
                    iv_select.setVisibility(View.VISIBLE);
                    holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_color_write_50));
                    if (!isV) {
                        tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_select_color));
                        tv_pirce.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_select_color));
                    }
                    selectView = holder;
                    selectGiftModel = giftListBean;
                } else {
                    // Tapping the already selected item again clears the selection entirely.
                    if (selectGiftModel.equals(giftListBean)) {
                        iv_select.setVisibility(View.GONE);
                        selectView = null;
                        selectGiftModel = null;
                        holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_transparent));
                        if (!isV) {
                            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
                            tv_pirce.setTextColor(ContextCompat.getColor(getContext(), R.color.base_white));
                        }
                    } else {
                        // selectView is the holder from the previous selection, if still bound. Its
                        // marker is hidden before this item is marked.
                        if (selectView != null) {
                            selectView.setVisible(R.id.iv_select, false);
                            selectView.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_transparent));
                            if (!isV) {
                                selectView.setTextColor(R.id.tv_name, ContextCompat.getColor(getContext(), R.color.base_white));
                                selectView.setTextColor(R.id.tv_pirce, ContextCompat.getColor(getContext(), R.color.base_white));
                            }
                        }
                        iv_select.setVisibility(View.VISIBLE);
                        holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_color_write_50));
                        if (!isV) {
                            tv_name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_select_color));
                            tv_pirce.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_select_color));
                        }
                        selectView = holder;
                        selectGiftModel = giftListBean;

                    }

                }
                // Reports the selection after the change, so null here means the user deselected
                // the gift.
                onClick.onItemClick(selectGiftModel);
            });
        }
    }

    public interface onClick {
        void onItemClick(LiveInfoBean.ResultBean.GiftListBean giftModel);
    }
}
