/*
 * Binds each chat entry into a vertical-list row. It then replaces the message text with a string
 * that EmojiUtil builds from the name and content, with emoji spans.
 */
package com.dranemex.eduvideo.module_video.view.cc.video.adapter;

import android.text.SpannableString;

import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dranemex.eduvideo.common.utils.EmojiUtil;
import com.dranemex.eduvideo.databinding.VideoLiveDanmuItemVerticalLayoutBinding;
import com.dranemex.eduvideo.network.bean.live.LiveDanMuBean;

/**
 * <pre>
 *     desc   : 竖向
 * </pre>
 */
public class LiveDanMuPortraitAdapter extends BaseQuickAdapter<LiveDanMuBean.ResultBean.ListBean, BaseViewHolder> {


    public LiveDanMuPortraitAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {
        // The binding is attached here so convert can fetch it; null entries and rows with another
        // binding type are skipped there.
        DataBindingUtil.bind(baseViewHolder.itemView);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveDanMuBean.ResultBean.ListBean data) {
        if (data == null) {
            return;
        }
        if (!(baseViewHolder.getBinding() instanceof VideoLiveDanmuItemVerticalLayoutBinding)) {
            return;
        }
        VideoLiveDanmuItemVerticalLayoutBinding binding = (VideoLiveDanmuItemVerticalLayoutBinding) baseViewHolder.getBinding();
        binding.setViewModel(data);
        binding.executePendingBindings();

        // The text is username, a full-width colon, then content, so "Li" and "hi" give "Li：hi".
        // Emoji size is the view's pixel text size truncated to int. This runs after
        // executePendingBindings, so it replaces any text the flush put there.
        SpannableString spannableString = EmojiUtil.handlerEmotion(getContext(), data.getUsername() + "：" + data.getContent(), (int) binding.messageTextView.getTextSize());
        binding.messageTextView.setText(spannableString);
    }


}
