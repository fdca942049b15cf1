/*
 * Lists major specialty categories. Each row shows the category's icon and name and a wrapping set
 * of specialty chips. The chip whose id matches the stored subject_id is highlighted. A click on
 * any chip highlights it, resets the previously highlighted chip and reports the chosen specialty.
 * A single oldView field is shared across all rows, so only one chip in the whole list is styled
 * as selected after each click.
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

public class SpecialtyChooseAdapter extends BaseQuickAdapter<SpecialtyChooseEntity, BaseViewHolder> {
    /**
     * The last highlighted chip across all rows. It is set during binding when a chip matches id,
     * and again on every click.
     */
    private TextView oldView;
    private Context mContext;
    /**
     * The stored subject id, read once in the constructor with "" as the default. With "" no chip
     * is pre-highlighted unless a specialty id is itself "".
     */
    private String id = "";
    private OnItemClickListener onItemClickListener;

    /**
     * Receives the clicked child specialty and its index within the row's chip list, not the
     * adapter position.
     */
    public interface OnItemClickListener<T> {
        void onClickListener(T data, int position);

    }

    public void setmOnitemClick(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public SpecialtyChooseAdapter(Context context, @Nullable List<SpecialtyChooseEntity> data) {
        super(R.layout.item_specialty_choose, data);
        mContext = context;
        id = SharePreferencesUtils.getString(mContext, "subject_id", "");
    }

    @Override
    protected void convert(BaseViewHolder helper, final SpecialtyChooseEntity item) {
        helper.setText(R.id.tv_type_name, item.getBigspecialty());
        ImageView img = (ImageView) helper.getView(R.id.iv_type_icon);
        ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();
        config.defaultResId = R.drawable.ic_group_default;
        config.errorResId = R.drawable.ic_group_default;
        ZLImageLoader.getInstance().displayImage(mContext, item.getIcon(), img, config);

        AutoLineFeedLayout container = helper.getView(R.id.afl_container);
        // Chips are rebuilt from scratch on each bind, so a recycled row does not keep chips from
        // its previous category.
        container.removeAllViews();
        int length = item.getData().size();
        for (int i = 0; i < length; i++) {
            // Each chip is inflated with the container as parent but not attached, and then added
            // explicitly so it is placed in the wrapping layout.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_subject, container, false);
            final TextView textView = (TextView) view.findViewById(R.id.tv_specialty_name);
            textView.setText(item.getData().get(i).getSpecialty_name());
            container.addView(view);
            if (id.equals(item.getData().get(i).getSpecialty_id())) {
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_subject_selected));
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                oldView = textView;
            }
            // The loop index is copied into a final local so the anonymous listener can capture
            // the chip's index.
            final int i1 = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_subject_selected));
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    // The old chip is restyled only when it is a different view. Clicking the
                    // already-selected chip therefore leaves it highlighted.
                    if (oldView != null && !textView.equals(oldView)) {
                        oldView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_radius_white_bg));
                        oldView.setTextColor(ContextCompat.getColor(mContext, R.color.fontColorDeep));
                    }
                    oldView = textView;
                    if (onItemClickListener != null) {
                        onItemClickListener.onClickListener(item.getData().get(i1), i1);
                    }
                }
            });
        }
    }
}
