/*
 * Binds live-session entities into rows whose layout is fixed at construction from the type
 * argument. Rows show name, teacher photo and either a live badge or a start time from
 * TimeUtil.formatLiveTime, and at most five rows are shown.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipLiveEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

/**
 * 直播
 *
 */
public class VipLiveAdapter extends QuickAdapter<VipLiveEntity> {

    public VipLiveAdapter(@Nullable List<VipLiveEntity> data,int type) {
        // Type 1 selects item_home_live_hor2; any other value, such as 0 or 2, selects
        // item_home_live_ver2.
        super(type==1? R.layout.item_home_live_hor2:R.layout.item_home_live_ver2, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, VipLiveEntity entity) {
        helper.setText(R.id.tv_live_name,entity.getActivityName());
        ZLImageLoader.getInstance().displayImage(mContext,entity.getTeacher_photo(),(ImageView) helper.getView(R.id.iv_teacher_avatar));
        boolean isLiving = entity.isLiving();
        helper.setVisible(R.id.ll_living,isLiving).setVisible(R.id.ll_live_pre,!isLiving);
        if (isLiving) {
            ZLImageLoader.getInstance().displayImage(mContext,ZLImageLoader.getUriFromResource(mContext,R.drawable.play),(ImageView) helper.getView(R.id.iv_living));
        } else {
            helper.setText(R.id.tv_live_time, TimeUtil.formatLiveTime(entity.getStartTime()));
        }
    }



    @Override
    public int getItemCount() {
        // A list of 12 sessions reports 5 rows, so the extra sessions stay in the data but are
        // never bound.
        return getData().size()>=5?5:super.getItemCount();
    }
}
