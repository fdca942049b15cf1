/*
 * Fills a collected-course row with title, learner count, rating, price and cover image, and shows
 * a VIP tag when the item's type is "5". It registers the content area and the remove button as
 * child click targets, so the hosting screen's child-click listener decides between opening and
 * removing. Strings and image loading use the Context passed to the constructor.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassCollectBean;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class CourseCollectionAdapter extends BaseQuickAdapter<ClassCollectBean, BaseViewHolder> {

    private Context mContext;

    public CourseCollectionAdapter(Context mContext, @Nullable List<ClassCollectBean> data) {
        super(R.layout.item_course_collect, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassCollectBean item) {
        // A null studentnum keeps this literal fallback; otherwise people_count is formatted with
        // StringUtils.getPeople's result and the same suffix is appended.
        String str = "0人学习";
        if (item.getStudentnum() != null) {
            str = String.format(mContext.getString(R.string.people_count), StringUtils.getPeople(item.getStudentnum())) + "学习";
        }

        helper.setText(R.id.tv_title, item.getLesson_name())
                .setText(R.id.tv_learn_num, str)
                .setText(R.id.tv_like_num, "好评率" + item.getRate())
                .setText(R.id.tv_price, "¥" + item.getPrice());
        ZLImageLoader.getInstance().displayImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_photo));
        // The tag visibility is set in both cases so a recycled row does not keep a VIP tag from
        // another item.
        if ("5".equals(item.getType())) {
            helper.setVisible(R.id.tv_is_vip, true);
        } else {
            helper.setVisible(R.id.tv_is_vip, false);
        }


        // Registering both ids lets the child-click listener tell a tap on the course body apart
        // from a tap on remove by view id.
        helper.addOnClickListener(R.id.rl_content);
        helper.addOnClickListener(R.id.tv_remove);
    }
}
