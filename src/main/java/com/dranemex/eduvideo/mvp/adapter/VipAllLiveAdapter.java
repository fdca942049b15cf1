/*
 * Binds live-session entities into item_home_live_ver rows and starts with no data, so items must
 * be supplied later. Each row shows the activity name and teacher photo, then either a live badge
 * or a start time formatted by TimeUtil.liveTimeFormat, depending on whether the session is live.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipLiveEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class VipAllLiveAdapter extends QuickAdapter<VipLiveEntity> {

    public VipAllLiveAdapter() {
        super(R.layout.item_home_live_ver, null);
    }
    @Override
    protected void convert(BaseViewHolder helper, VipLiveEntity entity) {
        helper.setText(R.id.tv_live_name,entity.getActivityName());
        ZLImageLoader.getInstance().displayImage(mContext,entity.getTeacher_photo(),(ImageView) helper.getView(R.id.iv_teacher_avatar));
        boolean isLiving = entity.isLiving();
        // The two containers are always set to opposite visibility, so a recycled row never keeps
        // both the live badge and the start time visible.
        helper.setVisible(R.id.ll_living,isLiving).setVisible(R.id.ll_live_pre,!isLiving);
        if (isLiving) {
            ZLImageLoader.getInstance().displayImage(mContext,ZLImageLoader.getUriFromResource(mContext,R.drawable.play),(ImageView) helper.getView(R.id.iv_living));
        } else {
            helper.setText(R.id.tv_live_time, TimeUtil.liveTimeFormat(entity.getStartTime()));
        }
    }

}
