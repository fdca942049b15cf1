/*
 * Shows the lessons from an evaluation result in item_lesson rows: cover image, lesson name,
 * comment rate, learner count and price. It binds each field directly, with no branching.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EvaluateResultEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class EvaluateResultAdapter extends QuickAdapter<EvaluateResultEntity.LessonInfoBean> {

    public EvaluateResultAdapter(List<EvaluateResultEntity.LessonInfoBean> data) {
        super(R.layout.item_lesson, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateResultEntity.LessonInfoBean item) {
        // Uses the adapter's inherited mContext for image loading, so unlike the course adapters
        // it needs no Context in its constructor.
        ZLImageLoader.getInstance().displayImage(mContext, item.getThumb(), (ImageView) helper.getView(R.id.iv_photo));
        helper.setText(R.id.tv_title, item.getLesson_name());
        helper.setText(R.id.tv_like_num, "好评率" + item.getComment_rate());
        // studentnum is concatenated as it is, with no formatting through StringUtils.getPeople as
        // in the collection list.
        helper.setText(R.id.tv_learn_num, item.getStudentnum() + "人学习");
        helper.setText(R.id.tv_price, "¥" + item.getPrice());

    }


}
