/*
 * Renders one suggested user per row: a follower count, shortened above ten thousand, and a follow
 * button whose color and label come from is_follow, with the remaining fields set through data
 * binding.
 */
package com.dranemex.eduvideo.mine.view.register_process.attention;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.NumberUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.flyco.roundview.RoundTextView;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.ItemAttentionLayoutBinding;
import com.dranemex.eduvideo.network.bean.mine.login.AttentionListBean;

public class AttentionListAdapter extends BaseQuickAdapter<AttentionListBean.ResultBean.ListBean, BaseViewHolder> {
    public AttentionListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(@NonNull BaseViewHolder viewHolder, int viewType) {
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AttentionListBean.ResultBean.ListBean item) {
        if (item == null) {
            return;
        }
        // Example: "25000" becomes 2.5 and is shown as "粉丝：2.5w"; exactly "10000" is not above the
        // limit and is shown unchanged. An empty count leaves tv_fs unset.
        if (!TextUtils.isEmpty(item.getFans_num())) {
            String fs = "粉丝：";
            float f = Float.parseFloat(item.getFans_num());
            if (f > 10000) {
                float f2 = f / 10000;
                fs = fs + NumberUtils.format(f2, 1) + "w";
            } else {
                fs += item.getFans_num();
            }
            helper.setText(R.id.tv_fs, fs);
        }

        // "1" means followed and gives a grey button; any other value, including empty, gives the
        // red follow button that the activity listens on.
        if (!TextUtils.isEmpty(item.getIs_follow()) && "1".equals(item.getIs_follow())) {

            RoundTextView roundTextView = helper.findView(R.id.tv_attention);
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_color_e6));
            roundTextView.setText("已关注");
        } else {
            RoundTextView roundTextView = helper.findView(R.id.tv_attention);
            roundTextView.getDelegate().setBackgroundColor(ContextCompat.getColor(getContext(), R.color.base_red));
            roundTextView.setText("+ 关注");
        }

        // The binding exists because onItemViewHolderCreated bound the view; the null check guards
        // holders created without one.
        ItemAttentionLayoutBinding itemLayoutBinding = (ItemAttentionLayoutBinding) helper.getBinding();
        if (itemLayoutBinding != null) {
            itemLayoutBinding.setViewModel(item);
            itemLayoutBinding.executePendingBindings();
        }
    }
}
