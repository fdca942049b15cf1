/*
 * Binds one group thread into a post row: the title, the view and reply counts each followed by a
 * fixed suffix, a creation date formatted by TimeUtil, and an optional picture. The builder lets
 * the list wrap each thread entity in a new GroupDetailListItem, and convert fills the inflated
 * item_group_detail_post layout from mData. The picture card is shown only when the thread has a
 * non-empty pic URL.
 */
package com.dranemex.eduvideo.mvp.item;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.GroupDetailEntity;
import com.dranemex.eduvideo.mvpbase.BaseItem;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

public class GroupDetailListItem extends BaseItem<GroupDetailEntity.Thread> {
    public GroupDetailListItem(GroupDetailEntity.Thread data) {
        super(data);
    }

    @Override
    public BaseItem<GroupDetailEntity.Thread>.Builder builder() {
        // Each call to create wraps exactly one thread entity in a fresh item, so the list gets
        // one item per entity it passes in.
        return new BaseItem<GroupDetailEntity.Thread>.Builder() {
            @Override
            public BaseItem<GroupDetailEntity.Thread> create(GroupDetailEntity.Thread data) {
                return new GroupDetailListItem(data);
            }
        };
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_group_detail_post;
    }

    @Override
    public void convert(BaseViewHolder holder, Context context) {
        holder.setText(R.id.tv_title, mData.getTitle());
        holder.setText(R.id.tv_browse_num, mData.getView_num() + "人浏览");
        holder.setText(R.id.tv_comment_num, mData.getReply_num() + "人跟帖");
        // Only the creation time goes into this view, as a year-month-day string from
        // TimeUtil.parseTimeYMD.
        holder.setText(R.id.tv_author_and_time, TimeUtil.parseTimeYMD(mData.getCreate_time()));

        String pic = mData.getPic();
        // TextUtils.isEmpty treats both null and an empty string as no picture, which hides the
        // whole cv_photo container; both branches set visibility so a reused row never keeps the
        // previous thread's state.
        if (TextUtils.isEmpty(pic)) {
            holder.setVisible(R.id.cv_photo, false);
        } else {
            holder.setVisible(R.id.cv_photo, true);
            ZLImageLoader.getInstance().displayImage(context,pic, (ImageView) holder.getView(R.id.iv_photo));
        }
    }

    private CharSequence getSpanString(Context context, String title) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_text_essence);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
        SpannableString spannableString = new SpannableString("  " + title);
        spannableString.setSpan(span, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
