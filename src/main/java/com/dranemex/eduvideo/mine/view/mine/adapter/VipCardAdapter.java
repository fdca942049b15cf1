/*
 * Binds each VIP benefit card entry into its item layout through data binding: the holder's
 * binding is created once, and convert then sets the entry as the view model.
 */
package com.dranemex.eduvideo.mine.view.mine.adapter;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.databinding.MineItemVipSpecialBinding;
import com.dranemex.eduvideo.network.bean.mine.user_info.VipCollectionBean;

/**
 * VIP权益卡
 *
 */
public class VipCardAdapter extends BaseQuickAdapter<VipCollectionBean.ResultBean.ListBean, BaseViewHolder> {
    public VipCardAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VipCollectionBean.ResultBean.ListBean item) {
        // Rows whose layout does not produce MineItemVipSpecialBinding are left without data;
        // executePendingBindings applies the new item at once rather than on the next frame.
        if (helper.getBinding() instanceof MineItemVipSpecialBinding) {
            MineItemVipSpecialBinding mineItemLayoutBinding = (MineItemVipSpecialBinding) helper.getBinding();
            mineItemLayoutBinding.setViewModel(item);
            mineItemLayoutBinding.executePendingBindings();
        }

    }
}
