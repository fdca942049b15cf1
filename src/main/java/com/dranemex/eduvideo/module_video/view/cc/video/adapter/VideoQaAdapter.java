/*
 * Shows discussion items, each with a nested list of replies. convert binds the item, then either
 * hides the nested RecyclerView or gives it a fresh child adapter from setAdapter. That adapter
 * shows at most three replies until its footer view is tapped.
 */
package com.dranemex.eduvideo.module_video.view.cc.video.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.databinding.VideoQaItemBinding;
import com.dranemex.eduvideo.network.bean.video.VideoQaListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 讨论列表Adapter
 */
public class VideoQaAdapter extends BaseQuickAdapter<VideoQaListBean.ResultBean.AListBean, BaseViewHolder> {


    public VideoQaAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {
        DataBindingUtil.bind(baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoQaListBean.ResultBean.AListBean item) {
        if (item != null) {
            if (!(baseViewHolder.getBinding() instanceof VideoQaItemBinding)) {
                return;
            }
            VideoQaItemBinding binding = (VideoQaItemBinding) baseViewHolder.getBinding();
            binding.setViewModel(item);
            binding.executePendingBindings();

            // A null reply list and an empty one both hide the nested list, so a recycled row does
            // not show the previous item's replies.
            if (item.getReply_list() != null && item.getReply_list().size() > 0) {
                binding.tvQaChildRecyclerView.setVisibility(View.VISIBLE);
                // A new child adapter and footer are made on every bind, so a row that was
                // expanded goes back to three replies when rebound.
                setAdapter(item.getReply_list(), R.layout.video_qa_item_child_layout, binding.tvQaChildRecyclerView);
            } else {
                binding.tvQaChildRecyclerView.setVisibility(View.GONE);
            }
        }
    }

    private void setAdapter(List<VideoQaListBean.ResultBean.AListBean.ReplyListBean> list, int itemLayoutId, RecyclerView recyclerView) {
        final VideoQaChildAdapter videoQaChildAdapter = new VideoQaChildAdapter(itemLayoutId);
        // temp is the list the child adapter shows; copying into it keeps the item's own reply
        // list whole for the expand step.
        List<VideoQaListBean.ResultBean.AListBean.ReplyListBean> temp = new ArrayList<>();
        @SuppressLint("InflateParams") View childFooterView = LayoutInflater.from(getContext()).inflate(R.layout.video_qa_item_child_footer, null);
        // 只显示前3条回复，点击底部视图展开全部
        if (list.size() > 3) {
            // Five replies show replies 0 to 2 plus the footer; exactly three show all three and
            // no footer.
            temp.addAll(list.subList(0, 3));
            videoQaChildAdapter.addFooterView(childFooterView);
        } else {
            temp.addAll(list);
        }
        videoQaChildAdapter.setNewData(temp);
        // Tapping swaps in every reply and removes the footer, so five replies become five rows
        // and the tap can only happen once.
        childFooterView.setOnClickListener(v -> {
            temp.clear();
            temp.addAll(list);
            videoQaChildAdapter.setNewData(temp);
            videoQaChildAdapter.removeFooterView(childFooterView);
        });
        recyclerView.setAdapter(videoQaChildAdapter);
    }
}
