/*
 * Shows each gift purchase record as a row with the gift name, its picture, the quantity, the
 * total paid and the creation time formatted by TimeUtil.
 */
package com.dranemex.eduvideo.mvp.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.RecordGiftEntity;
import com.dranemex.eduvideo.live.gift.utils.GiftUtils;
import com.dranemex.eduvideo.utils.TimeUtil;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter<RecordGiftEntity,BaseViewHolder>{
    public RecordAdapter(List<RecordGiftEntity> data){
        super(R.layout.item_gift_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordGiftEntity item) {
        // The total is price times number truncated to int: price "2.5" and number "3" give 7.5,
        // shown as 7. A non-numeric price or number throws NumberFormatException from this bind.
        helper.setText(R.id.tv_name, "购买" + item.getGift_name())
                .setImageResource(R.id.iv_gift_image, GiftUtils.getGiftPic(item.getGift_id()))
                .setText(R.id.ttv_num,"x"+item.getNumber())
                .setVisible(R.id.ttv_num,true)
                .setText(R.id.tv_money,""+(int)(Float.parseFloat(item.getPrice())*Integer.parseInt(item.getNumber())))
                .setText(R.id.tv_time, TimeUtil.parseTimeYMD(item.getCreate_time()));
    }
}
