/*
 * Groups image-library search results by profession. Each row shows a group name above a
 * three-column grid of child entries. Taps on child entries are routed to the owning fragment,
 * which acts as the child-click listener.
 */
package com.dranemex.eduvideo.mvp.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchEntity;
import com.dranemex.eduvideo.mvp.fragment.TukuSearchFragment;

import java.util.List;

public class TukuSearchAdapter extends BaseQuickAdapter<TukuSearchEntity, BaseViewHolder> {
    private TukuSearchFragment mFragment;

    public TukuSearchAdapter(TukuSearchFragment fragment, List<TukuSearchEntity> data) {
        super(R.layout.item_tuku_search, data);
        mFragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, TukuSearchEntity item) {
        helper.setText(R.id.tv_group_name, item.getProfName());

        RecyclerView recyclerView = helper.getView(R.id.rv_tuku_search);
        // A new grid layout manager and child adapter are created on every bind. This replaces
        // whatever a recycled row held before.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        TukuSearchItemAdapter itemAdapter = new TukuSearchItemAdapter(item.getInfogroup());
        recyclerView.setAdapter(itemAdapter);
        // Child views registered by TukuSearchItemAdapter report their clicks here to the
        // fragment.
        itemAdapter.setOnItemChildClickListener(mFragment);
    }
}
