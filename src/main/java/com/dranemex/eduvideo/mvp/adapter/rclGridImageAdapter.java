/*
 * Shows a list of picture addresses as a grid. Each cell's iv_grid_image is filled by
 * ZLImageLoader from one address, using the context given to the constructor.
 */
package com.dranemex.eduvideo.mvp.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

/**
 * The pictures of a followed post, one cell per picture address.
 */
public class rclGridImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private final Context context;

    public rclGridImageAdapter(Context context, int layoutResId, List<String> pics) {
        super(layoutResId, pics);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Called for each bound cell; item is that position's address string.
        ZLImageLoader.getInstance().displayImage(context, item, (ImageView) helper.getView(R.id.iv_grid_image));
    }
}
