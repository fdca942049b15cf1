/*
 * Binds each exam entry to a row: the score drives a ring out of 100 and shows as text, and the
 * number of takers and the average score are shown with their numbers coloured red. A row click
 * goes to the report listener, and the remove label goes through the base adapter's child-click
 * route. The again-test and check-course listeners can be set here but are not used in convert.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyExamEntity;
import com.dranemex.eduvideo.view.CustomCircleProgress;

import java.util.List;

/**
 * @description: 我的考试的Adapter
 */

public class MyExamAdapter extends BaseQuickAdapter<MyExamEntity, BaseViewHolder> {
    private OnAgainTestClickListener onAgainTestClickListener;
    private OnCheckReportListener onCheckReportListener;
    private OnCheckCourseListener onCheckCourseListener;

    public void setOnAgainTestClickListener(OnAgainTestClickListener onAgainTestClickListener) {
        this.onAgainTestClickListener = onAgainTestClickListener;
    }

    public void setOnCheckReportListener(OnCheckReportListener onCheckReportListener) {
        this.onCheckReportListener = onCheckReportListener;
    }

    public void setOnCheckCourseListener(OnCheckCourseListener onCheckCourseListener) {
        this.onCheckCourseListener = onCheckCourseListener;
    }

    public MyExamAdapter(@LayoutRes int layoutResId, @Nullable List<MyExamEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyExamEntity item) {
        CustomCircleProgress circleProgress = helper.getView(R.id.ccp_progress);
        circleProgress.setMaxProgress(100);
        // The score must be a whole number written in decimal; any other text makes parseInt
        // throw.
        circleProgress.setProgress(Integer.parseInt(item.getScore()));//分数
        helper.setText(R.id.tv_text_num, item.getScore());
        helper.setText(R.id.tv_name, item.getLesson_name());


        String total = String.format("%s人挑战过这份试卷", item.getTotal());
        SpannableString spannableString = new SpannableString(total);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimaryRed));
        // Colours only the leading count, e.g. total "25" gives "25人挑战过这份试卷" with the first 2
        // characters red. A null total formats as text but colours nothing.
        spannableString.setSpan(colorSpan, 0, item.getTotal() == null ? 0 : item.getTotal().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String avg = String.format("平均分:%s", item.getAvg());//平均分
        SpannableString avgSpan = new SpannableString(avg);
        ForegroundColorSpan score = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.colorPrimaryRed));
        // The prefix "平均分:" is 4 characters, so the span from index 4 to the end colours just the
        // value, e.g. "86.5".
        avgSpan.setSpan(score, 4, avgSpan.toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        helper.setText(R.id.tv_person, spannableString);
        helper.setText(R.id.tv_score, avgSpan);
        // The row click is only set when a report listener exists at bind time; setting one later
        // affects only rows bound after that.
        if (onCheckReportListener != null) {
            helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // from_type is turned into a string by concatenation so all four arguments are
                    // strings.
                    onCheckReportListener.onClick(item.getPaper_id(), item.getLesson_id(), item.getLesson_name(), item.getFrom_type() + "");
                }
            });
        }
        // Clicks on the remove label go to the base adapter's child-click listener, not to any
        // listener kept in this class.
        helper.addOnClickListener(R.id.tv_remove);
    }

    public interface OnAgainTestClickListener {
        void onClick(String paper_id, String lesson_id, String lesson_name, String fromType);
    }

    public interface OnCheckReportListener {
        void onClick(String paper_id, String lesson_id, String lesson_name, String fromType);
    }

    public interface OnCheckCourseListener {
        void onClick(String paper_id, String lesson_id, String lesson_name);
    }
}
