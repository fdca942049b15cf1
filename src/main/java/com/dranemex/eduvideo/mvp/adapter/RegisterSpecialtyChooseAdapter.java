/*
 * Binds specialty groups as a title, an icon and a wrapping row of chips, one per sub-specialty,
 * for picking one specialty. A tap highlights the chip, restores the previously tapped chip and
 * reports the tapped entry with its index in its group. No selected id is kept, so a group that is
 * bound again shows every chip plain.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.SpecialtyChooseEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;

import java.util.List;

public class RegisterSpecialtyChooseAdapter extends BaseQuickAdapter<SpecialtyChooseEntity, BaseViewHolder> {

    private OnItemClickListener onItemClickListener;
    /**
     * Last tapped chip in any group; only this chip is restored when another chip is tapped.
     */
    private TextView oldView;

    public void setOnItemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public RegisterSpecialtyChooseAdapter(@Nullable List<SpecialtyChooseEntity> data) {
        super(R.layout.item_specialty_choose, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialtyChooseEntity item) {
        helper.setText(R.id.tv_type_name, item.getBigspecialty());
        helper.getView(R.id.iv_type_icon);
        // mContext is the base adapter's context; no placeholder or error image is set here.
        ZLImageLoader.getInstance().displayImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_type_icon));
        final AutoLineFeedLayout rowLayout = (AutoLineFeedLayout) helper.getView(R.id.afl_container);
        // Chips left from the group this holder showed before are cleared first.
        rowLayout.removeAllViews();
        final int size = item.getData().size();
        // 重新添加
        for (int i = 0; i < size; i++) {
            View rowChildView = LayoutInflater.from(mContext).inflate(R.layout.item_subject, rowLayout, false);
            final TextView tv_type_name = rowChildView.findViewById(R.id.tv_specialty_name);
            tv_type_name.setText(item.getData().get(i).getSpecialty_name());
            rowLayout.addView(rowChildView);
            // Effectively final copy of i for the listener; it is the chip's index within this
            // group.
            final int finalI = i;
            tv_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_type_name.setBackground(ContextCompat.getDrawable(mContext,R.drawable.bg_subject_selected));
                    tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // Tapping the current chip again skips the reset and keeps it highlighted, and
                    // the listener still fires.
                    if(oldView != null && !tv_type_name.equals(oldView)){
                        oldView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_radius_white_bg));
                        oldView.setTextColor(ContextCompat.getColor(mContext, R.color.fontColorDeep));
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickListener(item.getData().get(finalI), finalI);
                    }
                    oldView = tv_type_name;
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onClickListener(T data, int position);
    }
}
