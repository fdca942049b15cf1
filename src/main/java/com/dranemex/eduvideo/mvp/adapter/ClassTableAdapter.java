/*
 * Renders a four-column table from ClassScoreWrapper rows: left, right, toduration in tv_one and
 * duration in tv_tow. Position 0 is the header, with all four columns at a fixed 16sp in red2e.
 * Other rows use the item's textSize and fontColor333, and a row flagged last makes the left and
 * right columns bold with the right one red2e. Every row then gets an alternating background from
 * its layout position.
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

public class ClassTableAdapter extends QuickAdapter<ClassScoreWrapper>{
    public ClassTableAdapter(@Nullable List<ClassScoreWrapper> data) {
        super(R.layout.item_class_table, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassScoreWrapper item) {
        // Only the position marks the header, so the data list must start with the title row; that
        // row's textSize and isLast are ignored.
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
            TextView tv_head_tow = helper.getView(R.id.tv_tow);
            tv_head_tow.setText(item.getDuration());
            tv_head_tow.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_tow.setTextSize(16);
        } else {
            // Body rows set the colour of left, tv_one and tv_tow on every bind, but tv_right's
            // colour is left to the isLast branch below, so that branch must keep setting it in
            // both cases.
            TextView tv_left = helper.getView(R.id.tv_left);
            tv_left.setTextSize(item.getTextSize());
            tv_left.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            tv_left.setText(item.getLeft());
            TextView tv_right = helper.getView(R.id.tv_right);
            tv_right.setTextSize(item.getTextSize());
            tv_right.setText(item.getRight());
            TextView tv_one = helper.getView(R.id.tv_one);
            tv_one.setText(item.getToduration());
            tv_one.setTextSize(item.getTextSize());
            tv_one.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            TextView tv_tow = helper.getView(R.id.tv_tow);
            tv_tow.setText(item.getDuration());
            tv_tow.setTextSize(item.getTextSize());
            tv_tow.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            // Only the left and right columns change weight and colour for the last row; tv_one
            // and tv_tow keep their layout weight.
            if (item.isLast()) {
                tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.red2e));
            } else {
                // Resetting to normal weight and fontColor333 undoes the last-row styling when a
                // recycled view is reused for an ordinary row.
                tv_left.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_right.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tv_right.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            }

        }


        setItemBackground(helper);
    }

    /**
     * Even layout positions are pinkLight and odd ones white; for example, position 3 gets white.
     * Both colours are set explicitly so recycled rows always match their new position.
     */
    private void setItemBackground(BaseViewHolder holder) {
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.pinkLight));
        } else {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.white));
        }
    }
}
