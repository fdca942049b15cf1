/*
 * Fills each row of item_group_detail_post from a collected post: the title, the view and reply
 * counts, and the creation time formatted as a date. A photo card shows only when the item has a
 * picture URL, and the image loader then draws that picture into it. getSpanString builds a title
 * led by the essence icon.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyDataCollectEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;

public class MyDataCollectAdapter extends BaseQuickAdapter<MyDataCollectEntity.ResultBean, BaseViewHolder> {

    public MyDataCollectAdapter(Context context,@Nullable List<MyDataCollectEntity.ResultBean> data) {
        super(R.layout.item_group_detail_post, data);
        // Stores the context so convert can pass it to the image loader.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDataCollectEntity.ResultBean item) {
        helper.setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_browse_num, String.valueOf(item.getView_num()))
                .setText(R.id.tv_comment_num, item.getReply_num())
                .setText(R.id.tv_author_and_time, TimeUtil.parseTimeYMD(item.getCreate_time()));

        //是否含有图片
        String firstImageUrl = item.getPic();
        // Rows are recycled, so both branches set the card's visibility; a null or empty pic hides
        // it.
        if (TextUtils.isEmpty(firstImageUrl)) {
            helper.setVisible(R.id.cv_photo, false);
        } else {
            helper.setVisible(R.id.cv_photo, true);
            ZLImageLoader.getInstance().displayImage(mContext, item.getPic(), (ImageView) helper.getView(R.id.iv_photo));
        }
    }

    private CharSequence getSpanString(Context context, String title) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_text_essence);
        // The drawable needs bounds before the span can measure and draw it.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imgSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        // Two leading spaces: the span covers only the first, and the second separates the icon
        // from the title.
        String str = "  " + title;
        SpannableString spannableString = new SpannableString(str);
        spannableString.setSpan(imgSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
