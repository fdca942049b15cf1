/*
 * Binds VIP course entities into caller-chosen rows with title, learner count, rating and
 * thumbnail, and toggles free tags by the entity's tag status. Every bind also sends a statistics
 * event carrying the lesson id and the stored subject id.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipCourseEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.utils.statistics.BuriedPointStatistics;

import java.util.List;

public class VipCourseAdapter extends QuickAdapter<VipCourseEntity> {
    public VipCourseAdapter(int layoutResId, @Nullable List<VipCourseEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipCourseEntity item) {

        // Sent from convert rather than on data load, so the event counts row binds: scrolling a
        // row away and back sends it again.
        BuriedPointStatistics.get(mContext, "10059", "课程列表展示量", 1)
                .addParams("from", "VIP课程列表展示")
                .addParams("specialty", SharePreferencesUtils.getString(mContext, "subject_id"))
                .addParams("id", item.getLesson_id())
                .execute();

        // Status 2 makes one_free visible; any other status hides both one_free and vip_free.
        if (item.getVip_tag_status() == 2) {
            helper.getView(R.id.one_free).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.one_free).setVisibility(View.GONE);
            helper.getView(R.id.vip_free).setVisibility(View.GONE);
        }

        helper.setText(R.id.tv_vip_course_title,item.getLesson_name());
        // %s uses the value's string form, so a count of 120 reads "120人学习".
        helper.setText(R.id.tv_vip_course_count,String.format("%s人学习",item.getStudentnum()));
        helper.setText(R.id.tv_vip_course_rate,String.format("%s好评",item.getComment_rate()));
        ZLImageLoader.getInstance().displayImage(mContext,item.getThumb(),(ImageView) helper.getView(R.id.iv_vip_course_thumb));


    }
}
