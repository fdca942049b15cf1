/*
 * Binds each group entry to a row showing its name and logo. The row at the last adapter position
 * always shows a fixed "更多" label and a load-more drawable instead of that item's data. The stored
 * context is passed to the image loader.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<HotNewPostEntity.ResultBean.MygroupsBean, BaseViewHolder> {

    public MyAttentionAdapter(Context mContext, @Nullable List<HotNewPostEntity.ResultBean.MygroupsBean> data) {
        super(R.layout.fragment_my_attention, data);
        this.mContext = mContext;
    }
    @Override
    protected void convert(final BaseViewHolder helper, HotNewPostEntity.ResultBean.MygroupsBean item) {
        // The holder's position is compared with the full item count, so whichever item sits last
        // is replaced by the placeholder and never shown.
        if (helper.getPosition() == getItemCount() - 1) {
            helper.setText(R.id.tv_expert_username, "更多");
            ((ImageView) helper.getView(R.id.iv_expert)).setImageResource(R.drawable.loadmore);
        } else {
            helper.setText(R.id.tv_expert_username, item.getGroup_name());
            ZLImageLoader.getInstance().displayImage(mContext, item.getLogo(), (ImageView) helper.getView(R.id.iv_expert));
        }
    }
}
