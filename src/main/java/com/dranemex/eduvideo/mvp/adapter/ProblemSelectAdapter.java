/*
 * Lists the answer options of one question and tracks the user's picks by mark. Type "1" allows
 * one choice, so a new pick replaces the old one; any other type lets picks accumulate. Tapping a
 * picked option unpicks it. Every tap calls the ClickListener and then refreshes all rows. isRight
 * and getSelectList read the picks afterwards.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ExamPaperEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProblemSelectAdapter extends QuickAdapter<ExamPaperEntity.ResultBean.SolutionBean> {

    /**
     * Marks of the picked options. Matching is by mark string, so options sharing a mark are
     * picked together.
     */
    private ArrayList<String> selectList = new ArrayList<>();
    private String type;
    private ClickListener onClickListener;

    public ProblemSelectAdapter(String type, List<ExamPaperEntity.ResultBean.SolutionBean> data) {
        super(R.layout.item_problemselect, data);
        this.type = type;
    }

    public interface ClickListener {
        void onItemClickListener();
    }

    @Override
    protected void convert(BaseViewHolder helper, final ExamPaperEntity.ResultBean.SolutionBean item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        TextView tv_mark = helper.getView(R.id.tv_mark);
        TextView tv_select_content = helper.getView(R.id.tv_select_content);

        tv_mark.setText(item.getMark());
        tv_select_content.setText(item.getName());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.contains(item.getMark())) {
                    selectList.remove(item.getMark());
                } else {
                    if (TextUtils.equals("1", type)) {
                        selectList.clear();
                        selectList.add(item.getMark());
                    } else {
                        selectList.add(item.getMark());
                    }
                }
                onClickListener.onItemClickListener();
                notifyDataSetChanged();
            }
        });
        // The highlight follows selectList, and every tap refreshes it through
        // notifyDataSetChanged.
        if (selectList.contains(item.getMark())) {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.gray_light));
            tv_mark.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_mark.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_quest_select));
        } else {
            ll_bg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            tv_mark.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimaryRed));
            tv_mark.setBackground(ContextCompat.getDrawable(mContext, R.drawable.ic_quest_normal));
        }
    }

    /**
     * Returns 1 only when the picks are exactly the options whose is_true is "1"; a correct option
     * left unpicked or a wrong one picked gives 0. With correct options A and C, picking A and C
     * gives 1, while picking A alone gives 0. An empty option list gives 1.
     */
    public int isRight() {
        boolean isRight = true;
        for (ExamPaperEntity.ResultBean.SolutionBean solutionBean : getData()) {
            if ((!TextUtils.equals("1", solutionBean.getIs_true()) && selectList.contains(solutionBean.getMark())) || (TextUtils.equals("1", solutionBean.getIs_true()) && !selectList.contains(solutionBean.getMark()))) {
                isRight = false;
            }
        }
        return isRight ? 1 : 0;
    }

    /**
     * Joins the ids of the picked options with "/" in data order, not pick order. With A (id 3)
     * and B (id 7) both picked, the result is "3/7"; with no picks it is empty.
     */
    public String getSelectList() {
        String selectAnalysisId = "";
        for (ExamPaperEntity.ResultBean.SolutionBean solutionBean : getData()) {
            if (selectList.contains(solutionBean.getMark())) {
                selectAnalysisId += solutionBean.getId() + "/";
            }
        }
        // Drops the trailing separator the loop leaves after the last id.
        if (selectAnalysisId.endsWith("/")) {
            selectAnalysisId = selectAnalysisId.substring(0, selectAnalysisId.length() - 1);
        }
        return selectAnalysisId;
    }

    public void setOnClickListener(ClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
