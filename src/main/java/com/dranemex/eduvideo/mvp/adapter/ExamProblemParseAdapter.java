/*
 * Lists the options of one solved question, each with its mark and text, and styles the mark to
 * show which option was picked and which one is right. The style depends on two flags of the
 * option: is_check compared as the integer 1, and is_true compared as the string "1".
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperResultEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.List;

public class ExamProblemParseAdapter extends QuickAdapter<ExamPaperResultEntity.ResultBean.SolutionBean> {

    public ExamProblemParseAdapter( List<ExamPaperResultEntity.ResultBean.SolutionBean> list) {
        super(R.layout.item_problemselect,list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ExamPaperResultEntity.ResultBean.SolutionBean item) {

        viewHolder.setText(R.id.tv_mark, item.getMark());
        viewHolder.setText(R.id.tv_select_content, item.getName());

        // A chosen option gets white mark text, with a green background if it is also correct and
        // the selected-state drawable otherwise.
        if (1 == item.getIs_check()) {
            viewHolder.setTextColor(R.id.tv_mark, ContextCompat.getColor(mContext, R.color.white));
            if ("1".equals(item.getIs_true())) {
                viewHolder.setBackgroundRes(R.id.tv_mark, R.drawable.shape_exam_paper_item_green);
            } else {
                viewHolder.setBackgroundRes(R.id.tv_mark,R.drawable.ic_quest_select);
            }
        } else {
            // An option that was not chosen still shows white text on green when it is the correct
            // one, so the right answer stands out even if it was missed. Other options get the
            // normal drawable and red text.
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
