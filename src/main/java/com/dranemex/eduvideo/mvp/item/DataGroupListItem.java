/*
 * Binds a data-group entry into item_group_list: name, follower count, introduction, avatar and a
 * follow button. The button's look is decided by the is_ftop flag. The tv_focus click is
 * registered so the adapter can handle follow and unfollow.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.DataGroupListEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * 资料群item
 */
public class DataGroupListItem extends BaseItem<DataGroupListEntity> {

    public DataGroupListItem(DataGroupListEntity data) {
        super(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group_list;
    }

    @Override
    public BaseItem<DataGroupListEntity>.Builder builder() {
        return new BaseItem<DataGroupListEntity>.Builder() {
            @Override
            public BaseItem<DataGroupListEntity> create(DataGroupListEntity data) {
                return new DataGroupListItem(data);
            }
        };
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_name, mData.getGroup_name());
        // The member count gets the "关注" suffix with no separator, for example "12关注".
        holder.setText(R.id.tv_number, mData.getMember_num() + "关注");
        holder.setText(R.id.tv_desc, mData.getIntroduce());
        ImageView thumbView = (ImageView) holder.getView(R.id.iv_thumb);
        // Unlike the similar follow-list item, the image here comes from the avatar field rather
        // than a logo.
        ZLImageLoader.getInstance().displayImage(context, mData.getAvatar(), thumbView);

        // 关注/已关注
        holder.addOnClickListener(R.id.tv_focus);
        displayFocusButton(holder,context);
    }

    /**
     * 显示关注按钮状态
     * 是否关注 0:未关注 1:已关注
     */
    private void displayFocusButton(BaseViewHolder holder, Context mContext){
        // Only exactly 1 is treated as followed. Any other value falls back to red "+ 关注" with a
        // red outline.
        boolean isFocused =mData.getIs_ftop() == 1;
        RoundTextView tvFocus = (RoundTextView) holder.getView(R.id.tv_focus);
        int color = R.color.red2e;
        String content = "+ 关注";
        if (isFocused){
            content = "已关注";
            color = R.color.colorGray999;
        }
        tvFocus.setText(content);
        tvFocus.setTextColor(ContextCompat.getColor(mContext,color));
        // Text and outline share one resolved colour, so the followed state shows gray text and a
        // gray border.
        tvFocus.getDelegate().setStrokeColor(ContextCompat.getColor(mContext,color));
    }

}
