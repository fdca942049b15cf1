/*
 * Binds an image search result found by keyword into the shared item_tuku_search_result row:
 * title, view and reply counts, and the source_pic image. convert derives a width-to-height ratio
 * from the entity's image size, applies it to the ImageView's constraint ratio so the frame
 * matches the picture, then loads the image with a placeholder, an error drawable and a target
 * size computed from that ratio.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchKeyResultEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class TukuSearchKeyResultItem extends BaseItem<TukuSearchKeyResultEntity> {
    public TukuSearchKeyResultItem(TukuSearchKeyResultEntity data) {
        super(data);
    }

    @Override
    public BaseItem<TukuSearchKeyResultEntity>.Builder builder() {
        return new BaseItem<TukuSearchKeyResultEntity>.Builder() {
            @Nullable
            @Override
            public BaseItem<TukuSearchKeyResultEntity> create(TukuSearchKeyResultEntity data) {
                return new TukuSearchKeyResultItem(data);
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_tuku_search_result;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_item_tuku_name,mData.getTitle());
        holder.setText(R.id.tv_item_tuku_view_num,mData.getView_num());
        holder.setText(R.id.tv_item_tuku_comment_num,mData.getReply_num());
        ImageView imageView = holder.getView(R.id.iv_item_tuku_result);
        // Example: a 1200x800 image gives 1.5; a zero height turns the float division into
        // Infinity, or NaN when the width is also zero.
        float radio = (float) mData.getImage_width() / mData.getImage_height();
        resetImageSize(imageView,radio);
        ZLImageLoader.getInstance().displayImage(context, mData.getSource_pic(), imageView,getLoaderConfig(imageView,radio));
    }

    private ZLImageLoader.LoaderConfig getLoaderConfig(ImageView imageView, float radio) {
        ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();
        config.errorResId = R.drawable.ic_pic_load;
        config.defaultResId = R.drawable.ic_pic_load;
        // A measured width of 300 with a ratio of 1.5 requests a height of 200; an unmeasured view
        // reports width 0, which makes both sizes 0.
        config.width = imageView.getMeasuredWidth();
        config.height = (int) (config.width / radio);
        return config;
    }

    private void resetImageSize(ImageView imageView, float radio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        // dimensionRatio is a string, and a plain number such as "1.5" is read by ConstraintLayout
        // as width over height.
        layoutParams.dimensionRatio = String.valueOf(radio);
        imageView.setLayoutParams(layoutParams);
    }
}
