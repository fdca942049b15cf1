/*
 * Binds one child search entry per grid cell, showing its group name and registering the text view
 * as a child-click target.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchEntity;

import java.util.List;

public class TukuSearchItemAdapter extends BaseQuickAdapter<TukuSearchEntity.Infogroup, BaseViewHolder> {

    public TukuSearchItemAdapter(@Nullable List<TukuSearchEntity.Infogroup> data) {
        super(R.layout.item_tuku_search_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TukuSearchEntity.Infogroup item) {
        helper.setText(R.id.textView, item.getGroup_name());
        // Registering the view makes its taps reach the adapter's item-child click listener, which
        // TukuSearchAdapter sets to the fragment.
        helper.addOnClickListener(R.id.textView);
    }
}
