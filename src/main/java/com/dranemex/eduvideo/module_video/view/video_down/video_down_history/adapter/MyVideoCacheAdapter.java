/*
 * Binds each downloaded or queued video to its row through data binding. The row shows the serial
 * number with the title and a status label chosen from the record's download state.
 */
package com.dranemex.eduvideo.module_video.view.video_down.video_down_history.adapter;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.databinding.VideoItemDownloadLayoutBinding;
import com.dranemex.eduvideo.network.bean.video.CCVideoDownFileBean;

public class MyVideoCacheAdapter extends BaseQuickAdapter<CCVideoDownFileBean, BaseViewHolder> {

    public MyVideoCacheAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder viewHolder, int viewType) {
        // Binding the row view once here lets convert fetch the binding with helper.getBinding().
        // If this step were skipped, getBinding would return null and the row would stay blank.
        DataBindingUtil.bind(viewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder helper, CCVideoDownFileBean item) {
        if (item == null) {
            return;
        }
        // The null check guards against a layout that has no data-binding root.
        VideoItemDownloadLayoutBinding binding = helper.getBinding();
        if (binding != null) {
            binding.setViewModel(item);
            binding.executePendingBindings();
            // Serial 3 with title "Intro" gives "[ 3 ] Intro". This text overrides whatever the
            // layout binds to tvName.
            binding.tvName.setText("[ " + item.getSerial_number() + " ]" + " " + item.getTitle());

            // READY and WAIT both show as waiting. Any state not listed, including unknown values,
            // falls through to paused.
            int downStatus = item.getDownStatus();
            if (downStatus == CCVideoDownFileBean.DOWNLOAD_COMPLETE) {
                binding.tvFlag.setText("已完成");
            } else if (downStatus == CCVideoDownFileBean.DOWNLOAD_PROCEED) {
                binding.tvFlag.setText("正在下载");
            } else if (downStatus == CCVideoDownFileBean.DOWNLOAD_READY || downStatus == CCVideoDownFileBean.DOWNLOAD_WAIT) {
                binding.tvFlag.setText("等待下载");
            } else {
                binding.tvFlag.setText("已暂停");
            }
        }
    }
}
