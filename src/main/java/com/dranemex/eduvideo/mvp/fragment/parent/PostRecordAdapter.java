/*
 * Fills one item_group_detail_post row per browsing record with the title, view count, reply
 * count, creation date and an optional picture. The picture card is hidden when the record has no
 * pic URL. Otherwise it is shown and ZLImageLoader loads the picture. getSpanString builds a title
 * with a leading essence icon.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.PostRecordEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;

/**
 * 帖子小组适配器
 * 这里没有区分是精华帖子还是一般帖子 统一用了一种布局
 */
public class PostRecordAdapter extends BaseQuickAdapter<PostRecordEntity.ResultBean, BaseViewHolder> {
    public PostRecordAdapter(Context context, @Nullable List<PostRecordEntity.ResultBean> data) {
        super(R.layout.item_group_detail_post, data);
        // mContext is the base adapter's field; convert passes it to the image loader.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, PostRecordEntity.ResultBean item) {

        holder.setText(R.id.tv_title, item.getTitle());

        // The view count goes through String.valueOf to become text, while reply_num is passed to
        // setText as it is.
        holder.setText(R.id.tv_browse_num, String.valueOf(item.getView_num()));
        holder.setText(R.id.tv_comment_num, item.getReply_num());
        String createTime = TimeUtil.parseTimeYMD(item.getCreate_time());
        holder.setText(R.id.tv_author_and_time, createTime);
        String pic = item.getPic();
        // Rows are recycled, so both branches set visibility; a reused row then never keeps the
        // previous item's picture state.
        if (TextUtils.isEmpty(pic)) {
            holder.setVisible(R.id.cv_photo, false);
        } else {
            holder.setVisible(R.id.cv_photo, true);
            ZLImageLoader.getInstance().displayImage(mContext, pic, (ImageView) holder.getView(R.id.iv_photo));
        }

    }

    /**
     * Example: title "abc" becomes "  abc", and the icon is drawn over index 0 to 1, so the second
     * space separates it from the text.
     */
    private CharSequence getSpanString(Context context, String title) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_text_essence);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());   //此处一定要做此操作否则不会显示
        CenterAlignImageSpan span = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        SpannableString spanString = new SpannableString("  " + title);//扩格需要显示图标所以空两格
        spanString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
