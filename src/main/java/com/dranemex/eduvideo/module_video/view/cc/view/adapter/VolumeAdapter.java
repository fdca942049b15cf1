/*
 * Binds each ItemBean into a row of the fixed cc_player_menu layout through data binding.
 */
package com.dranemex.eduvideo.module_video.view.cc.view.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.CcPlayerMenuBinding;

public class VolumeAdapter extends BaseQuickAdapter<ItemBean, BaseViewHolder> {

    public VolumeAdapter() {
        // Every row uses this one layout, so callers pass no layout id.
        super(R.layout.cc_player_menu);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {
        DataBindingUtil.bind(baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ItemBean item) {
        // The binding attached at creation is cast without a type check; a null binding leaves the
        // row unchanged.
        CcPlayerMenuBinding binding = (CcPlayerMenuBinding) baseViewHolder.getBinding();
        if (binding != null) {
            binding.setVm(item);
            binding.executePendingBindings();
        }
    }
}
