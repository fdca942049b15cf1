/*
 * Binds a watch-history entry into the item_watch_record row: lesson name, thumbnail and viewing
 * time, with open and remove taps forwarded to the adapter and a VIP marker for one source type.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.WatchRecordEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class WatchRecordItem extends BaseItem<WatchRecordEntity> {
    public WatchRecordItem(WatchRecordEntity data) {
        super(data);
    }

    @Override
    public BaseItem<WatchRecordEntity>.Builder builder() {
        return new Builder() {
            @Override
            public BaseItem<WatchRecordEntity> create(WatchRecordEntity data) {
                return new WatchRecordItem(data);
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_watch_record;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_title, mData.getLesson_name());
        // getTime holds a numeric string; Long.parseLong throws NumberFormatException if it is
        // null or not a number.
        holder.setText(R.id.tv_des, "观看时间：" + TimeUtil.parseTimeYMD(Long.parseLong(mData.getTime())));

        ZLImageLoader.getInstance().displayImage(context, mData.getThumb(), (ImageView) holder.getView(R.id.iv_photo));
        // The layout also carries count and price views; this row hides them and shows only the
        // description line.
        holder.setVisible(R.id.ll_count, false).setVisible(R.id.tv_price, false).setVisible(R.id.tv_des, true);

        holder.addOnClickListener(R.id.rl_content);
        holder.addOnClickListener(R.id.tv_remove);

        // Putting the constant on the left keeps a null from_type from throwing; only "5" shows
        // the VIP marker.
        if ("5".equals(mData.getFrom_type())) {
            holder.setVisible(R.id.tv_is_vip, true);
        } else {
            holder.setVisible(R.id.tv_is_vip, false);
        }
    }
}
