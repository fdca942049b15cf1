/*
 * Lists discovered projection devices by their friendly names, one row per device. A null entry is
 * skipped and its row's text is left unchanged.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;

import com.bokecc.projection.ProjectionDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;

import java.util.List;

public class TouPingAdapter extends BaseQuickAdapter<ProjectionDevice, BaseViewHolder> {

    public TouPingAdapter(@Nullable List<ProjectionDevice> data) {
        super(R.layout.touping_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectionDevice item) {
        if (item!=null){
            // The name comes from the device's details, which are reached through the wrapped
            // device object.
            helper.setText(R.id.tv_shebei,item.getDevice().getDetails().getFriendlyName());
        }
    }
}
