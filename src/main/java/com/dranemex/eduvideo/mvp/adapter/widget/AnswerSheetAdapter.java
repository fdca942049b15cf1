/*
 * Renders an exam answer sheet with one numbered cell per question. Each cell shows its 1-based
 * question number. The cell turns red once that question has a non-empty answer and gray
 * otherwise.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;

import java.util.List;

public class AnswerSheetAdapter extends BaseQuickAdapter<ExamPaperEntity.ResultBean, BaseViewHolder> {
    public AnswerSheetAdapter(List<ExamPaperEntity.ResultBean> data) {
        super(R.layout.item_answer_sheet, data);
    }

    @Override protected void convert(BaseViewHolder helper, ExamPaperEntity.ResultBean item) {
        int postion = helper.getAdapterPosition();


        TextView tvNumber = helper.getView(R.id.tv_number);
        helper.setText(R.id.tv_number, (postion+1) + "");
        // Both branches set a background because recycled cells would otherwise keep the previous
        // question's color.
        if (!TextUtils.isEmpty(item.getAnswer())) {
            tvNumber.setBackgroundResource(R.drawable.shape_exam_paper_item_red);
        }else {
            tvNumber.setBackgroundResource(R.drawable.shape_exam_paper_item_gray);
        }

    }
}
