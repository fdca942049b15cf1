/*
 * Binds each profile row bean to its item layout with data binding. The binding is made once per
 * view holder so that convert can fetch it and swap in the new bean.
 */
package com.dranemex.eduvideo.mine.view.setting.userInfo;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.databinding.ItemUserinfoBinding;
import com.dranemex.eduvideo.network.bean.mine.user_info.NewRegisterInfo;

public class UserInfoAdapter extends BaseQuickAdapter<NewRegisterInfo.ResultEntity, BaseViewHolder> {

    public UserInfoAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewRegisterInfo.ResultEntity bean) {
        if (bean==null)
            return;
        // executePendingBindings applies the new bean at once, so a recycled row does not show the
        // old row's values.
        ItemUserinfoBinding binding = holder.getBinding();
        if (binding != null) {
            binding.setViewModel(bean);
            binding.executePendingBindings();
        }
    }
}
