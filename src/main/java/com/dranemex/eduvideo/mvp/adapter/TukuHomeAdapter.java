/*
 * Shows image-library home posts in two layouts, chosen by each post's item type: type 1 uses the
 * post layout and type 2 uses the image layout. Both types are bound through the same view ids, so
 * each layout must contain all of them.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuHomeEntity;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class TukuHomeAdapter extends BaseMultiItemQuickAdapter<TukuHomeEntity.Post, BaseViewHolder> {

    public TukuHomeAdapter(List<TukuHomeEntity.Post> data) {
        super(data);
        addItemType(1, R.layout.item_tuku_home_post);
        addItemType(2, R.layout.item_tuku_home_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, TukuHomeEntity.Post item) {
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_author, item.getUsername());
        helper.setText(R.id.tv_browse_num, item.getView_num());
        helper.setText(R.id.tv_comment_num, item.getReply_num());

        ImageView container = helper.getView(R.id.iv_photo);
        // Only the pics value is passed to the loader as the image to display.
        ZLImageLoader.getInstance().displayImage(mContext, item.getPics(), container);
    }
}
