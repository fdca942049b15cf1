/*
 * Binds one classmate ranking row: name, position, company, score and avatar, plus a message
 * button. The button is hidden on the row whose uid matches the logged-in user. The rank
 * decoration comes from the item's position: the first three rows get medal images and later rows
 * show a one-based rank number.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.ApplicationEx;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.ClassMateEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class ClassMateItem extends BaseItem<ClassMateEntity> {

    public ClassMateItem(ClassMateEntity data) {
        super(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_class_mate;
    }

    @Override
    public BaseItem<ClassMateEntity>.Builder builder() {
        return new BaseItem<ClassMateEntity>.Builder() {
            @Override
            public BaseItem<ClassMateEntity> create(ClassMateEntity data) {
                return new ClassMateItem(data);
            }
        };
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_name, mData.getUsername());
        holder.setText(R.id.tv_position, mData.getPosition());
        holder.setText(R.id.tv_company, mData.getCompany());
        holder.setText(R.id.tv_score, mData.getSum_score());
        ImageView portraitView = (ImageView) holder.getView(R.id.iv_avatar);
        ZLImageLoader.getInstance().displayImage(context, mData.getAvatar(), portraitView, ZLImageLoader.getAvatarConfig());
        // Calls equals on the entity's uid, so a null uid from the data would throw here.
        holder.setVisible(R.id.tv_msg, !mData.getUid().equals(ApplicationEx.getInstance().getUid()));
        holder.addOnClickListener(R.id.tv_msg);
        showRateView(holder);
    }

    private void showRateView(BaseViewHolder holder) {
        ImageView ivMedal = holder.getView(R.id.iv_medal);
        TextView tvRate = holder.getView(R.id.tv_rate);
        // The index is treated as zero-based. Positions 0 to 2 map to medals 1 to 3.
        int index = getItemPosition();
        showMedal(ivMedal, index);
        showRateText(tvRate, index);
    }

    private void showRateText(TextView tvRate, int index) {
        int visible;
        // Medal rows hide the number. Position 3 shows "4", position 9 shows "10".
        if (index < 3) {
            visible = View.GONE;
        } else {
            visible = View.VISIBLE;
            tvRate.setText(String.valueOf(index + 1));
        }

        tvRate.setVisibility(visible);
    }

    private void showMedal(ImageView imageView, int index) {
        // src stays 0 in the default branch, but it is only applied when visibility is VISIBLE,
        // which only the medal cases set.
        int src = 0, visibility;
        switch (index) {
            case 0:
                src = R.drawable.ic_medal_1;
                visibility = View.VISIBLE;
                break;
            case 1:
                src = R.drawable.ic_medal_2;
                visibility = View.VISIBLE;
                break;
            case 2:
                src = R.drawable.ic_medal_3;
                visibility = View.VISIBLE;
                break;
            default:
                visibility = View.GONE;
                break;
        }

        imageView.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            imageView.setImageResource(src);
        }
    }

}
