/*
 * Binds one lesson search result: learner count, title, rating, price, VIP tag and thumbnail. The
 * learner count text is shortened when the formatted string grows long.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SearchItemEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.StringUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class CourseItem extends BaseItem<SearchItemEntity> {

    public CourseItem(SearchItemEntity data) {
        super(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_lesson;
    }

    @Override
    public BaseItem<SearchItemEntity>.Builder builder() {
        return new BaseItem<SearchItemEntity>.Builder() {
            @Override
            public BaseItem<SearchItemEntity> create(SearchItemEntity data) {
                return new CourseItem(data);
            }
        };
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {

        // The student count goes through StringUtils.getPeople and is then inserted into the
        // people_count string resource.
        String peopleCount = String.format(context.getString(R.string.people_count), StringUtils.getPeople(mData.getStudentnum()));
        Log.i("看看", "convert: "+peopleCount.length());
        // Strings longer than 7 characters are cut to their first 5 and suffixed "万人学习"
        // (ten-thousand learners). For example, a 9-character string keeps only characters 0 to 4.
        // Shorter strings just get "学习" appended.
        if(peopleCount.length()> 7){
            String finallyPeopleCount  = peopleCount.substring(0,5);
            holder.setText(R.id.tv_learn_num, finallyPeopleCount+"万人学习");

        }else{
            holder.setText(R.id.tv_learn_num, peopleCount+"学习");

        }

        // The rating is prefixed with "好评率" (positive rate) and the price with "¥".
        holder.setText(R.id.tv_title, mData.getLesson_name())
                .setText(R.id.tv_like_num, "好评率" + mData.getRate())
                .setText(R.id.tv_price, "¥"+ mData.getPrice());

        // Status 1 shows one_vip_pice, status 2 shows tv_vip_pice, and anything else hides both.
        // Each branch sets both views, so a reused holder never keeps the previous row's tag.
        if (mData.getVip_tag_status() == 1) {
            ImageView iv_vip_buy = holder.getView(R.id.one_vip_pice);
            holder.getView(R.id.tv_vip_pice).setVisibility(View.GONE);
            iv_vip_buy.setVisibility(View.VISIBLE);
        } else if(mData.getVip_tag_status() == 2){
            ImageView iv_no_vip_buy = holder.getView(R.id.tv_vip_pice);
            holder.getView(R.id.one_vip_pice).setVisibility(View.GONE);
            iv_no_vip_buy.setVisibility(View.VISIBLE);
        }else{
            ImageView iv_no_vip_buy = holder.getView(R.id.tv_vip_pice);
            iv_no_vip_buy.setVisibility(View.GONE);
            ImageView iv_vip_buy = holder.getView(R.id.one_vip_pice);
            iv_vip_buy.setVisibility(View.GONE);
        }
        ZLImageLoader.getInstance().displayImage(context, mData.getThumb(), (ImageView) holder.getView(R.id.iv_photo));
    }
}
