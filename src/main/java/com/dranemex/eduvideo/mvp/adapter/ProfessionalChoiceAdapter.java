/*
 * Binds specialty groups, each as a title, an icon and a wrapping row of chips, one chip per
 * sub-specialty in the group's data list. While binding, a chip whose specialty id equals the
 * stored id is highlighted. A tap highlights that chip, restores the previously highlighted one,
 * reports the tap and stores the tapped chip's id. The fields oldView and id are shared by all
 * groups, so one chip at a time is tracked as selected across the list.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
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
import com.dranemex.eduvideo.utils.SharePreferencesUtils;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.common.views.AutoLineFeedLayout;

import java.util.List;

public class ProfessionalChoiceAdapter extends BaseQuickAdapter<SpecialtyChooseEntity, BaseViewHolder> {

    private Context mContext;
    private SpecialtyChooseAdapter.OnItemClickListener onItemClickListener;
    /**
     * Last chip given the selected style, by binding or by a tap; the next tap restores its plain
     * style, whichever group it is in.
     */
    private TextView oldView;
    private String id;

    public void setmOnitemClick(SpecialtyChooseAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ProfessionalChoiceAdapter(Context context, @Nullable List<SpecialtyChooseEntity> data) {
        super(R.layout.item_specialty_choose, data);
        this.mContext = context;
        // Read once here. A later change to "subject_id1" is not seen until a new adapter is
        // created. Tapping a chip replaces it with that chip's specialty id.
        id = SharePreferencesUtils.getString(context,"subject_id1","");
    }

    @Override
    protected void convert(BaseViewHolder helper, SpecialtyChooseEntity item) {
        helper.setText(R.id.tv_type_name, item.getBigspecialty());
        helper.getView(R.id.iv_type_icon);
        ZLImageLoader.LoaderConfig loaderConfig = new ZLImageLoader.LoaderConfig();
        // The same drawable is shown while the icon loads and when loading fails.
        loaderConfig.defaultResId = R.drawable.ic_group_default;
        loaderConfig.errorResId = R.drawable.ic_group_default;
        ZLImageLoader.getInstance().displayImage(mContext, item.getIcon(), (ImageView) helper.getView(R.id.iv_type_icon), loaderConfig);
        final AutoLineFeedLayout rowLayout = (AutoLineFeedLayout) helper.getView(R.id.afl_container);
        // A holder may be reused for another group, so its old chips are removed before this
        // group's chips are inflated; otherwise chips would pile up.
        rowLayout.removeAllViews();
        final int size = item.getData().size();
        for (int i = 0; i < size; i++) {
            View rowChildView = LayoutInflater.from(mContext).inflate(R.layout.item_subject, rowLayout, false);
            TextView tv_type_name = rowChildView.findViewById(R.id.tv_specialty_name);
            tv_type_name.setText(item.getData().get(i).getSpecialty_name());
            rowLayout.addView(rowChildView);
            // Freshly inflated chips already carry the plain style from item_subject, so only a
            // match needs restyling; if several chips share the id, the last one bound becomes
            // oldView.
            if(id != null && id.equals(item.getData().get(i).getSpecialty_id())){
                tv_type_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_subject_selected));
                tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                oldView = tv_type_name;
            }
            // Copy of the loop index, since the anonymous listener can capture only effectively
            // final locals.
            final int finalI = i;
            tv_type_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tv_type_name.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_subject_selected));
                    tv_type_name.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // Tapping the chip that is already selected skips the reset so it stays
                    // highlighted, and the listener still fires.
                    if (oldView != null && !tv_type_name.equals(oldView)) {
                        oldView.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_radius_white_bg));
                        oldView.setTextColor(ContextCompat.getColor(mContext, R.color.fontColorDeep));
                    }
                    if (onItemClickListener != null) {
                        // finalI is the chip's index inside its group, not the adapter position:
                        // tapping the third chip of any group reports 2.
                        onItemClickListener.onClickListener(item.getData().get(finalI), finalI);
                    }
                    oldView = tv_type_name;
                    // Storing the id makes the tapped chip come back highlighted when its group is
                    // bound again after scrolling.
                    id = item.getData().get(finalI).getSpecialty_id();
                }
            });
        }
    }

    public interface OnItemClickListener<T> {
        void onClickListener(T data, int position);
    }
}
