/*
 * Binds live-session entries to rows, showing the activity name and teacher photo, then either a
 * play indicator when the session is live or its formatted start time otherwise. The row layout is
 * chosen once in the constructor, so one adapter instance renders every row with the same layout.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LivingEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class HomeLiveAdapter extends QuickAdapter<LivingEntity> {

    public HomeLiveAdapter(List<LivingEntity> data, int type) {
        // A type of 1 selects the horizontal layout; any other value, including 0, selects the
        // second vertical one.
        super(type == 1 ? R.layout.item_home_live_hor2 : R.layout.item_home_live_ver2, data);
    }

    public HomeLiveAdapter() {
        // Passes null data together with the plain vertical layout, which differs from the two
        // layouts used by the other constructor.
        super(R.layout.item_home_live_ver, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingEntity item) {
        helper.setText(R.id.tv_live_name, item.getActivityName());
        ZLImageLoader.getInstance().displayImage(mContext, item.getTeacher_photo(), (ImageView) helper.getView(R.id.iv_teacher_avatar));
        // Only the value 1 counts as live. Both indicator groups are toggled on every bind because
        // a reused row may switch between a live and an upcoming session.
        boolean isLiving = item.getIs_liveing() == 1;
        helper.setVisible(R.id.ll_living, isLiving).setVisible(R.id.ll_live_pre, !isLiving);
        if (isLiving) {
            ZLImageLoader.getInstance().displayImage(mContext, ZLImageLoader.getUriFromResource(mContext, R.drawable.play), (ImageView) helper.getView(R.id.iv_living));
        } else {
            System.out.println("getStartTime--" + TimeUtil.formatLiveTime(item.getStartTime()));
            helper.setText(R.id.tv_live_time, TimeUtil.formatLiveTime(item.getStartTime()));
        }
    }


}
