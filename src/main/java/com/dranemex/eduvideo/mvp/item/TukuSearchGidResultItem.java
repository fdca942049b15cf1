/*
 * Binds an image search result into the item_tuku_search_result row: title, view and reply counts,
 * and a picture whose frame follows the source image's aspect ratio. convert computes width
 * divided by height, writes it into the ConstraintLayout dimensionRatio of the ImageView, then
 * asks ZLImageLoader for the pics URL with a placeholder, an error image and a target size derived
 * from the same ratio.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.TukuSearchGidResultEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

public class TukuSearchGidResultItem extends BaseItem<TukuSearchGidResultEntity> {
    public TukuSearchGidResultItem(TukuSearchGidResultEntity data) {
        super(data);
    }

    @Override
    public BaseItem<TukuSearchGidResultEntity>.Builder builder() {
        return new BaseItem<TukuSearchGidResultEntity>.Builder() {
            @Nullable
            @Override
            public BaseItem<TukuSearchGidResultEntity> create(TukuSearchGidResultEntity data) {
                return new TukuSearchGidResultItem(data);
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_tuku_search_result;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_item_tuku_name, mData.getTitle());
        holder.setText(R.id.tv_item_tuku_view_num, mData.getView_num());
        holder.setText(R.id.tv_item_tuku_comment_num, mData.getReply_num());
        ImageView imageView = holder.getView(R.id.iv_item_tuku_result);
        // Example: an 800x600 image gives 1.3333334; because this is float division, a zero height
        // gives Infinity, or NaN when both sides are zero.
        float radio = (float) mData.getImage_width() / mData.getImage_height();
        resetImageSize(imageView, radio);
        ZLImageLoader.getInstance().displayImage(context, mData.getPics(), imageView, getLoaderConfig(imageView, radio));
    }

    private ZLImageLoader.LoaderConfig getLoaderConfig(ImageView imageView, float radio) {
        ZLImageLoader.LoaderConfig config = new ZLImageLoader.LoaderConfig();
        config.errorResId = R.drawable.ic_pic_load;
        config.defaultResId = R.drawable.ic_pic_load;
        config.width = imageView.getMeasuredWidth();
        // With a measured width of 360 and a ratio of 1.3333334 the target height is 270; before
        // the view has been measured its width is 0, so both sizes are 0.
        config.height = (int) (config.width / radio);
        return config;
    }

    private void resetImageSize(ImageView imageView, float radio) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imageView.getLayoutParams();
        layoutParams.dimensionRatio = String.valueOf(radio);
        imageView.setLayoutParams(layoutParams);
    }
}
