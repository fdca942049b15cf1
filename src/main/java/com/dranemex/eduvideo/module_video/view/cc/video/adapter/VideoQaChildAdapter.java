/*
 * Renders reply rows for the nested list built by the discussion adapter. Each row's binding gets
 * the reply, and the author name is tinted red or blue from the reply's is_teacher value.
 */
package com.dranemex.eduvideo.module_video.view.cc.video.adapter;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.VideoQaItemChildLayoutBinding;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;

public class VideoQaChildAdapter extends BaseQuickAdapter<VideoQaListBean.ResultBean.AListBean.ReplyListBean, BaseViewHolder> {

    public VideoQaChildAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {
        // The binding is attached when the holder is made so convert can read it back; rows with
        // any other binding type are left unchanged.
        DataBindingUtil.bind(baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoQaListBean.ResultBean.AListBean.ReplyListBean item) {
        if (baseViewHolder.getBinding() instanceof VideoQaItemChildLayoutBinding) {
            VideoQaItemChildLayoutBinding binding = (VideoQaItemChildLayoutBinding) baseViewHolder.getBinding();
            binding.setViewModel(item);
            // Bound values are flushed into the row before the name color is chosen below.
            binding.executePendingBindings();
            // An empty is_teacher gives blue and "1" gives red. Any other non-empty value also
            // gives blue, so the name never keeps a color left on the view by an earlier item.
            if (!TextUtils.isEmpty(item.getIs_teacher())) {
                if ("1".equals(item.getIs_teacher())) {
                    // ContextCompat resolves the color resource through the adapter's context at
                    // bind time.
                    binding.name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_red));
                } else {
                    binding.name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_blue));
                }
            } else {
                binding.name.setTextColor(ContextCompat.getColor(getContext(), R.color.base_color_blue));
            }
        }
    }


}
