/*
 * Binds class entities into caller-chosen rows showing the lesson name and thumbnail, and never
 * reports more than five rows whatever the data size.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.VipClassEntity;
import com.dranemex.eduvideo.mvp.adapter.widget.QuickAdapter;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

/**
 * 课堂列表
 */
public class VipClassAdapter extends QuickAdapter<VipClassEntity> {

    public VipClassAdapter(int layoutResId, @Nullable List<VipClassEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VipClassEntity item) {
        helper.setText(R.id.tv_vip_class_name,item.getLesson_name());
        ZLImageLoader.getInstance().displayImage(mContext,item.getThumb(),(ImageView) helper.getView(R.id.iv_vip_class_thumb));

    }


    @Override
    public int getItemCount() {
        // With 7 items this returns 5; with 3 items it falls through to the base count, so a short
        // list is shown whole.
        return getData().size()>=5?5:super.getItemCount();
    }
}
