/*
 * Renders a two-column table (left and right) from ClassScoreWrapper rows into item_class_table2.
 * Position 0 is styled as the header at a fixed 16sp in red2e. Later rows use the item's textSize,
 * and a row flagged last gets bold text with the right column in red2e. Backgrounds then alternate
 * by layout position.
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

public class ClassVideoingTableAdapter extends QuickAdapter<ClassScoreWrapper> {
    public ClassVideoingTableAdapter(@Nullable List<ClassScoreWrapper> data) {
        super(R.layout.item_class_table2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassScoreWrapper item) {
        // The header is picked by position, not by any flag on the item, so the first element must
        // hold the column titles.
        if (helper.getPosition() == 0) {
            TextView tv_head_left = helper.getView(R.id.tv_left);
            tv_head_left.setTextSize(16);
            tv_head_left.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_left.setText(item.getLeft());
            TextView tv_head_right = helper.getView(R.id.tv_right);
            tv_head_right.setTextSize(16);
            tv_head_right.setTextColor(mContext.getResources().getColor(R.color.red2e));
            tv_head_right.setText(item.getRight());

        } else {
            TextView tv_left = helper.getView(R.id.tv_left);
            tv_left.setTextSize(item.getTextSize());
            // Only tv_left gets an unconditional colour here; tv_right's colour is set in both
            // arms of the isLast check.
            tv_left.setTextColor(mContext.getResources().getColor(R.color.fontColor333));
            tv_left.setText(item.getLeft());
            TextView tv_right = helper.getView(R.id.tv_right);
            tv_right.setTextSize(item.getTextSize());
            tv_right.setText(item.getRight());
            // Both arms set typeface and colour so a recycled row does not carry bold or red over
            // from a previous last row.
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
     * Stripes follow layout position parity: 0 and 2 are pinkLight, 1 and 3 are white.
     */
    private void setItemBackground(BaseViewHolder holder) {
        if (holder.getLayoutPosition() % 2 == 0) {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.pinkLight));
        } else {
            holder.setBackgroundColor(R.id.cl_root, mContext.getResources().getColor(R.color.white));
        }
    }
}
