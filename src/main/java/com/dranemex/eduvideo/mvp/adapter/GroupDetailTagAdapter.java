/*
 * Shows the top-level tags of a group detail menu as rounded chips with a trailing arrow. Each
 * chip is styled from two states: whether the tag has an active selection and whether its dropdown
 * is currently open. A tag that is on shows the chosen option's name instead of its own.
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

public class GroupDetailTagAdapter extends BaseQuickAdapter<GroupDetailEntity.Tag, BaseViewHolder> {

    private Context mContext;
    public GroupDetailTagAdapter(Context mContext, @Nullable List<GroupDetailEntity.Tag> data) {
        super(R.layout.item_group_detail_menu, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupDetailEntity.Tag item) {
        RoundTextView textView = helper.getView(R.id.textView);
        // An on value equal to 1 means a sub-option is chosen, so the chip reads select_name;
        // otherwise it reads tag_name.
        textView.setText(item.getOn() == 1 ? item.getSelect_name() : item.getTag_name());

        changeTextStyle(textView,item.getOn() == 1,item.isSelecting());

        // The background overlay view is shown only while this tag is open, and it is hidden again
        // when the row is rebound as closed.
        helper.setVisible(R.id.textViewBg,item.isSelecting());
    }

    /**
     * Builds the style from defaults of grey text and a downward grey arrow, overridden first by
     * the on state and then by the open state.
     */
    private void changeTextStyle(RoundTextView textView, boolean isOn, boolean isSelect) {
        int textColorId = R.color.fontColor333;
        int backgroundColorId = R.color.vipDivider;
        int borderColorId = R.color.vipDivider;
        int arrowBottomId = R.drawable.ic_menu_arrow_down_gray;
        if (isOn) {
            textColorId = R.color.red2e;
            backgroundColorId = R.color.greyPink;
            borderColorId = R.color.red2e;
            arrowBottomId = R.drawable.ic_menu_arrow_down_red;
        }

        // Open wins over on: an open tag that is also on ends with red text, an up arrow, and a
        // divider-coloured fill and border, not the pink fill.
        if (isSelect) {
            arrowBottomId = R.drawable.ic_menu_arrow_up_red;
            textColorId = R.color.red2e;
            backgroundColorId = R.color.vipDivider;
            borderColorId = R.color.vipDivider;
        }

        textView.setTextColor(ContextCompat.getColor(mContext, textColorId));
        // Only the right-hand drawable is set; the zeros clear the left, top and bottom drawables.
        textView.setCompoundDrawablesWithIntrinsicBounds(0,0,arrowBottomId,0);
        textView.getDelegate().setBackgroundColor(ContextCompat.getColor(mContext, backgroundColorId));
        textView.getDelegate().setStrokeColor(ContextCompat.getColor(mContext,borderColorId));
    }
}
