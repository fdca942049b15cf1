/*
 * Renders the answer options for one question of an ExamAnswerEntity result with the same layout
 * and marking rules as ExamProblemParseAdapter, over a different option type. Each mark is styled
 * from is_check (integer, 1 means picked) and is_true (string, "1" means correct).
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.List;

public class ExamProblemWekeAdapter extends QuickAdapter<ExamAnswerEntity.ResultBeanX.ResultBean.SolutionBean> {

    public ExamProblemWekeAdapter( List<ExamAnswerEntity.ResultBeanX.ResultBean.SolutionBean> list) {
        super(R.layout.item_problemselect,list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ExamAnswerEntity.ResultBeanX.ResultBean.SolutionBean item) {

        viewHolder.setText(R.id.tv_mark, item.getMark());
        viewHolder.setText(R.id.tv_select_content, item.getName());

        // Picked: white text, a green background when correct, and the selected drawable when
        // wrong.
        if (1 == item.getIs_check()) {
            viewHolder.setTextColor(R.id.tv_mark, ContextCompat.getColor(mContext, R.color.white));
            if ("1".equals(item.getIs_true())) {
                viewHolder.setBackgroundRes(R.id.tv_mark, R.drawable.shape_exam_paper_item_green);
            } else {
                viewHolder.setBackgroundRes(R.id.tv_mark,R.drawable.ic_quest_select);
            }
        } else {
            // Not picked: correct options still show white on green, and the rest get the normal
            // drawable with red text. Every path sets both the text colour and the background, so
            // a recycled row does not keep the previous row's style.
            if ("1".equals(item.getIs_true())) {
                viewHolder.setTextColor(R.id.tv_mark,ContextCompat.getColor(mContext, R.color.white));
                viewHolder.setBackgroundRes(R.id.tv_mark, R.drawable.shape_exam_paper_item_green);
            } else {
                viewHolder.setBackgroundRes(R.id.tv_mark,R.drawable.ic_quest_normal);

                viewHolder.setTextColor(R.id.tv_mark,ContextCompat.getColor(mContext, R.color.colorPrimaryRed));
            }
        }
    }

}
