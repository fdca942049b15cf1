/*
 * Renders a three-column table from ClassScoreWrapper rows: left, right, and the toduration value
 * in tv_one. The row at position 0 is styled as a header, with fixed 16sp red2e text that ignores
 * the item's own textSize. Every other row uses the item's text size in fontColor333. A row
 * flagged last gets bold left and right text, with the right column in red2e. After either branch
 * the row background alternates by layout position.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.graphics.Typeface;
import androidx.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassScoreWrapper;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;

import java.util.List;

public class ClassHomeWorkTableAdapter extends QuickAdapter<ClassScoreWrapper>{
    public ClassHomeWorkTableAdapter(@Nullable List<ClassScoreWrapper> data) {
        super(R.layout.item_class_table3, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassScoreWrapper item) {
        // The header is chosen by position alone, so the first list item must carry the column
        // titles, and its isLast flag and textSize are never read.
        if (helper.getPosition() == 0) {
            TextView tv_head_left = helper.getView(R.id.tv_left);
            tv_head_left.setTextSize(16);
            tv_head_left.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_left.setText(item.getLeft());
            TextView tv_head_right = helper.getView(R.id.tv_right);
            tv_head_right.setTextSize(16);
            tv_head_right.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_right.setText(item.getRight());
            TextView tv_head_one = helper.getView(R.id.tv_one);
            tv_head_one.setText(item.getToduration());
            tv_head_one.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_one.setTextSize(16);
        } else {
            TextView tv_left = helper.getView(R.id.tv_left);
            // Body rows take their size from the item, so different rows can use different sizes
            // while the header stays at 16.
            tv_left.setTextSize(item.getTextSize());
            tv_left.setText(item.getLeft());
            tv_left.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            TextView tv_right = helper.getView(R.id.tv_right);
            tv_right.setTextSize(item.getTextSize());
            tv_right.setText(item.getRight());
            TextView tv_one = helper.getView(R.id.tv_one);
            tv_one.setText(item.getToduration());
            tv_one.setTextSize(item.getTextSize());
            tv_one.setTextColor(mContext.getResources().getColor(R.color.fontColor333));

            // The else branch resets typeface and colour because a recycled row would otherwise
            // keep the bold red styling from an earlier last row.
            if (item.isLast()) {
                tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.red2e));
            } else {
                tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            }

        }


        setItemBackground(helper);
    }

    /**
     * Even layout positions get pinkLight and odd ones get white, so positions 0, 2, 4 are pink
     * and 1, 3 are white, starting with the header. Both branches set a colour so a recycled row
     * never keeps the wrong stripe.
     */
    private void setItemBackground(BaseViewHolder holder) {
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.pinkLight));
        } else {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.white));
        }
    }
}
