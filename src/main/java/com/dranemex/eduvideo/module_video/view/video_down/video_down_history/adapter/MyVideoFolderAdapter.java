/*
 * Binds each FolderBean, one per lesson, to a folder row through data binding. The layout itself
 * supplies the thumbnail, title, size and count text.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.databinding.VideoItemFolderLayoutBinding;
import com.dranemex.eduvideo.module_video.view.video_down.video_down_history.parent.FolderBean;

public class MyVideoFolderAdapter extends BaseQuickAdapter<FolderBean, BaseViewHolder> {

    public MyVideoFolderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Attaching the binding when the holder is created lets convert reuse it with getBinding
        // instead of inflating again.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, FolderBean item) {
        if (item == null) {
            return;
        }
        // A null binding, or a null item, leaves the row unbound rather than throwing.
        VideoItemFolderLayoutBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setViewModel(item);
            binding.executePendingBindings();
        }
    }
}
