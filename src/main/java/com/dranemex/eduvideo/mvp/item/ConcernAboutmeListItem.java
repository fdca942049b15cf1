/*
 * Binds a group entry into item_group_list: name, follower count, introduction, logo and a follow
 * button. The button's text and colours reflect the attention flag. A click listener on tv_focus
 * lets the adapter toggle following.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ConcernAboutmeEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

/**
 * 关注我的dataitem
 */
public class ConcernAboutmeListItem extends BaseItem<ConcernAboutmeEntity> {

    public ConcernAboutmeListItem(ConcernAboutmeEntity data) {
        super(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group_list;
    }

    @Override
    public BaseItem<ConcernAboutmeEntity>.Builder builder() {
        return new BaseItem<ConcernAboutmeEntity>.Builder() {
            @Override
            public BaseItem<ConcernAboutmeEntity> create(ConcernAboutmeEntity data) {
                return new ConcernAboutmeListItem(data);
            }
        };
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_name, mData.getGroup_name());
        // The member count is shown with a "关注" (follows) suffix appended directly, for example
        // "12关注".
        holder.setText(R.id.tv_number, mData.getMember_num() + "关注");
        holder.setText(R.id.tv_desc, mData.getIntroduce());
        ImageView thumbView = (ImageView) holder.getView(R.id.iv_thumb);
        ZLImageLoader.getInstance().displayImage(context, mData.getLogo(), thumbView);

        // 关注/已关注
        holder.addOnClickListener(R.id.tv_focus);
        displayFocusButton(holder,context);
    }

    /**
     * 显示关注按钮状态
     */
    private void displayFocusButton(BaseViewHolder holder, Context mContext){
        // Only a value of exactly 1 counts as followed. Any other number renders the unfollowed "+
        // 关注" state.
        boolean isFocused = mData.getAttention() == 1;// 1:已关注   0:未关注
        RoundTextView tvFocus = (RoundTextView) holder.getView(R.id.tv_focus);
        // A colour resource id is chosen first and only resolved through ContextCompat at the end.
        // The same colour is used for both the text and the outline.
        int color = R.color.red2e;
        String content = "+ 关注";
        if (isFocused){
            content = "已关注";
            color = R.color.colorGray999;
        }
        tvFocus.setText(content);
        tvFocus.setTextColor(ContextCompat.getColor(mContext,color));
        // The outline colour lives on the RoundTextView delegate, not on the TextView itself.
        tvFocus.getDelegate().setStrokeColor(ContextCompat.getColor(mContext,color));
    }

}
