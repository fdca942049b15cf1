/*
 * Binds each course in the home page's course strip to a row that shows the course name, its
 * thumbnail and how many parts have been learned out of the total.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HomeClassEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

/**
 * 首页--》我的课程
 */

public class HomeClassAdapter extends QuickAdapter<HomeClassEntity.Class> {

    public HomeClassAdapter(List<HomeClassEntity.Class> data) {
        // The row layout is fixed, so every course in the strip renders with the same item view.
        super(R.layout.item_home_my_class, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeClassEntity.Class item) {
        helper.setText(R.id.tv_name, item.getLesson_name());
        ZLImageLoader.getInstance().displayImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_thumb));
        // Both counts are turned into strings before formatting, so the class_buy_learn resource
        // receives text; for example, learn_part 3 and all_part 10 are passed as "3" and "10".
        helper.setText(R.id.tv_learn_num, String.format(mContext.getString(R.string.class_buy_learn), String.valueOf(item.getLearn_part()), String.valueOf(item.getAll_part())));
    }
}
