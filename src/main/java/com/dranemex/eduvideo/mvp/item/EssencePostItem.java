/*
 * Binds a post row: title, view count, reply count, creation date and picture. A helper also
 * builds a string that starts with an essence icon drawn as an image span. convert itself does not
 * call that helper.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.DynamicDrawableSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.EssencePostEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

public class EssencePostItem extends BaseItem<EssencePostEntity> {


    public EssencePostItem(EssencePostEntity data) {
        super(data);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_homepage_post;
    }

    @Override
    public BaseItem<EssencePostEntity>.Builder builder() {
        return new BaseItem<EssencePostEntity>.Builder() {
            @Override
            public BaseItem<EssencePostEntity> create(EssencePostEntity data) {
                return new EssencePostItem(data);
            }
        };
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_title, mData.getTitle());
        // Both counts are shown as plain numbers with a suffix: "人浏览" (viewers) and "人跟帖"
        // (replies).
        holder.setText(R.id.tv_browse_num, mData.getView_num() + "人浏览");
        holder.setText(R.id.tv_comment_num, mData.getReply_num() + "人跟帖");
        // This view receives only the creation time, formatted by TimeUtil.parseTimeYMD.
        holder.setText(R.id.tv_author_and_time, TimeUtil.parseTimeYMD(mData.getCreate_time()));
        ImageView ivPhoto = (ImageView) holder.getView(R.id.iv_photo);
        ZLImageLoader.getInstance().displayImage(context, mData.getPic(), ivPhoto);
    }

    /**
     * Prepends two spaces and puts the essence icon over the first one. For txt "Hi" the result is
     * "  Hi": index 0 becomes the icon and index 1 stays a gap before the text.
     */
    private CharSequence getSpanString(Context context, String txt) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_text_essence);
        // The bounds are set to the drawable's intrinsic size because a span draws its drawable
        // within those bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan centerAlignImageSpan = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        SpannableString spannableString = new SpannableString("  " + txt);
        // The span covers only character 0. INCLUSIVE_EXCLUSIVE leaves text inserted at the end of
        // the span unstyled.
        spannableString.setSpan(centerAlignImageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
