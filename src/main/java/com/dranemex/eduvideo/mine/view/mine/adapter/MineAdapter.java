/*
 * Renders the child entries of one group in the mine page list, binding each TabBeanNew to
 * whichever data-binding class the item layout produces. The holder is bound once when it is
 * created, and convert then pushes the item into that binding.
 */
package com.dranemex.eduvideo.mine.view.mine.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.databinding.MineItemLayoutBinding;
import com.dranemex.eduvideo.databinding.MineItemLayoutOtherBinding;
import com.dranemex.eduvideo.network.bean.mine.user_info.TabBeanNew;

/**
 * 我的列表 二级
 *
 */
public class MineAdapter extends BaseQuickAdapter<TabBeanNew, BaseViewHolder> {
    public MineAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        // Attaching the binding here is what lets getBinding() return it in convert; each holder
        // is bound once and then reused.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, TabBeanNew item) {
        // MineRecyclerViewAdapter builds this adapter with mine_item_layout_other, so its rows
        // take the else branch.
        if (helper.getBinding() instanceof MineItemLayoutBinding) {
            MineItemLayoutBinding mineItemLayoutBinding = (MineItemLayoutBinding) helper.getBinding();
            mineItemLayoutBinding.setViewModel(item);
            mineItemLayoutBinding.executePendingBindings();
        } else {
            MineItemLayoutOtherBinding mineItemLayoutBinding = (MineItemLayoutOtherBinding) helper.getBinding();
            mineItemLayoutBinding.setViewModel(item);
            mineItemLayoutBinding.executePendingBindings();

        }


    }
}
