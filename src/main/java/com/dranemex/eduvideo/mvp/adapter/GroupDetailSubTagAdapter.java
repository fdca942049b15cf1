/*
 * Shows the selectable sub-options of a group detail tag as rounded text chips, coloured by
 * whether each option is on.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupDetailEntity;

import java.util.List;

public class GroupDetailSubTagAdapter extends BaseQuickAdapter<GroupDetailEntity.Tag.SelectsBean, BaseViewHolder> {

    private Context mContext;
    public GroupDetailSubTagAdapter(Context mContext, @Nullable List<GroupDetailEntity.Tag.SelectsBean> data) {
        super(R.layout.item_group_detail_sub_menu, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailEntity.Tag.SelectsBean item) {
        RoundTextView textView = helper.getView(R.id.textView);
        textView.setText(item.getName());
        // An option is on only when its on value equals 1; any other value renders it off.
        changeTextStyle(textView, item.getOn() == 1);
    }

    /**
     * Starts from the on style of white text on red and switches to dark text on the divider
     * colour when the option is off. The background colour is set on the view's delegate, which
     * draws the rounded background.
     */
    private void changeTextStyle(RoundTextView textView, boolean b) {
        int textColorId = R.color.white;
        int backgroundColorId = R.color.red;
        if (!b) {
            textColorId = R.color.fontColor333;
            backgroundColorId = R.color.vipDivider;
        }
        textView.setTextColor(ContextCompat.getColor(mContext, textColorId));
        textView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, backgroundColorId));
    }
}
