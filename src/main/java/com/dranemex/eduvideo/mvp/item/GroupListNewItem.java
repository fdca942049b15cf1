/*
 * Binds a group entry into the item_group_list row: name, member count, introduction and logo,
 * plus a follow button whose look depends on the group's attention flag. convert fills the static
 * fields, registers the button for the adapter's child-click callback, then hands the button
 * styling to displayFocusButton.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupListNewEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class GroupListNewItem extends BaseItem<GroupListNewEntity> {
    public GroupListNewItem(GroupListNewEntity data) {
        super(data);
    }

    @Override
    public BaseItem<GroupListNewEntity>.Builder builder() {
        return new BaseItem<GroupListNewEntity>.Builder() {
            @Override
            public BaseItem<GroupListNewEntity> create(GroupListNewEntity data) {
                return new GroupListNewItem(data);
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group_list;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_name,mData.getGroup_name());
        holder.setText(R.id.tv_number,mData.getMember_num()+"关注");
        holder.setText(R.id.tv_desc,mData.getIntroduce());

        ImageView imageView = (ImageView) holder.getView(R.id.iv_thumb);
        ZLImageLoader.getInstance().displayImage(context, mData.getLogo(), imageView);

        // Registering tv_focus routes taps on it to the adapter's item-child click listener rather
        // than handling them inside this item.
        holder.addOnClickListener(R.id.tv_focus);
        displayFocusButton(holder,context);
    }

    private void displayFocusButton(BaseViewHolder holder, Context context) {
        // Only an attention value of exactly 1 counts as followed; 0 or any other value shows the
        // follow prompt in red.
        boolean isFocused = mData.getAttention()==1;

        RoundTextView roundTextView = holder.getView(R.id.tv_focus);

        int color = isFocused ? R.color.colorGray999 : R.color.red2e;
        String text = isFocused ? "已关注" : "+ 关注";
        roundTextView.setText(text);
        roundTextView.setTextColor(ContextCompat.getColor(context, color));
        // The same colour goes to the text and to the rounded border through the RoundTextView
        // delegate, so both change together when the state flips.
        roundTextView.getDelegate().setStrokeColor(ContextCompat.getColor(context, color));
    }
}
