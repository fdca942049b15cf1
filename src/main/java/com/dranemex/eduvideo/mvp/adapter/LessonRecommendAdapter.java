/*
 * Lists recommended lessons, with each row showing thumbnail, name, rating, learner count and
 * price.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.LessonsRecommend;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class LessonRecommendAdapter extends BaseQuickAdapter<LessonsRecommend, BaseViewHolder> {

    private LessonsRecommend lessonsRecommend;

    public LessonRecommendAdapter() {
        super(R.layout.item_lesson);
    }

    /**
     * Appends the given lesson as one more row and also keeps it as the value returned by
     * getCurrentLessonsRecommend, so two calls give two rows, of which only the second is current.
     */
    public void fillToData(LessonsRecommend lessonsRecommend) {
        this.lessonsRecommend = lessonsRecommend;
        addData(lessonsRecommend);
        notifyDataSetChanged();
    }

    public LessonsRecommend getCurrentLessonsRecommend() {
        return lessonsRecommend;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonsRecommend item) {
        ZLImageLoader.getInstance().displayImage(mContext,item.getThumb(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_title, item.getLesson_name());
        // Rating, learner count and price are shown as raw values joined to fixed labels; for
        // example, a price of 9.9 reads "¥9.9".
        helper.setText(R.id.tv_like_num,"好评率"+ item.getRate());
        helper.setText(R.id.tv_learn_num, item.getStudentnum() + "人学习");
        helper.setText(R.id.tv_price,"¥"+ item.getPrice());
    }
}
