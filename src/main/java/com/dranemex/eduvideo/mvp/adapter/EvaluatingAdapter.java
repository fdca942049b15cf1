/*
 * Shows one row per EvaluatingEntity with the lesson name, a sentence giving how many people took
 * the paper, and an average-score line. The count and the score are tinted red by foreground
 * spans. Rows are filled in convert, and the nested holder class binds the same three text views
 * through ButterKnife annotations.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EvaluatingEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.List;

public class EvaluatingAdapter extends QuickAdapter<EvaluatingEntity> {

    public EvaluatingAdapter(List<EvaluatingEntity> list) {
        super(R.layout.item_evaluate,list);
    }
    @Override
    protected void convert(BaseViewHolder viewHolder, EvaluatingEntity item) {
        // The count is formatted at the very start of the string, so the red span runs from index
        // 0 to the count's length; for example, count "12" colours characters 0 to 2.
        SpannableString ssPerson = new SpannableString(String.format("%s人挑战过这份试卷", item.getNum()));
        ssPerson.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(mContext,R.color.colorPrimaryRed)),
                0, item.getNum().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString ssScore = new SpannableString(String.format("平均分数:%s", item.getScore()));
        // The span starts at the first occurrence of the score text in the formatted line and runs
        // to the line's end; for score "85" in "平均分数:85" that is indices 5 to 7.
        ssScore.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(mContext,R.color.colorPrimaryRed)),
                ssScore.toString().indexOf(item.getScore()), ssScore.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        viewHolder.setText(R.id.tv_name,item.getLesson_name())
                .setText(R.id.tv_person, ssPerson)
                .setText(R.id.tv_score,ssScore);
    }


    /**
     * Holds the three row text views. Constructing it binds them through ButterKnife, which uses
     * the binding class that fills these fields and later clears them.
     */
    class viewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_person)
        TextView tvPerson;
        @BindView(R.id.tv_score)
        TextView tvScorn;
        public viewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }
}
