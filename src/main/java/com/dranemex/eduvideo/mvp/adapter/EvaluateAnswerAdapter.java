/*
 * Lists exam answers, one row per question. The number comes from the adapter position plus one,
 * followed by the question name, and the solution is shown under a fixed prefix.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamAnswerEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.List;

public class EvaluateAnswerAdapter extends QuickAdapter<ExamAnswerEntity.ResultBeanX.ResultBean> {

    private TextView mTvSubject;
    private TextView mTvAnswer;

    public EvaluateAnswerAdapter(@Nullable List<ExamAnswerEntity.ResultBeanX.ResultBean> data) {
        super(R.layout.item_evaluate_answer, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExamAnswerEntity.ResultBeanX.ResultBean item) {
        mTvSubject = helper.getView(R.id.tv_subject);
        mTvAnswer = helper.getView(R.id.tv_answer);

        // Numbering follows the holder position, so for example position 0 with name "X" is shown
        // as "1.X", and moving items in the list renumbers them.
        mTvSubject.setText((helper.getPosition() + 1) + "." + item.getName());
        mTvAnswer.setText("答案:" + item.getSolution());
    }

}
