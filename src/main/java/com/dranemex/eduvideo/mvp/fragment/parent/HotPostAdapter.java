/*
 * Binds hot forum post rows: title, author, hot value, view and reply counts, formatted creation
 * date, avatar and an optional photo. Posts whose is_essence is "1" get a badge drawable placed
 * before the title by getSpanString; all other posts show the plain title.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.HotNewPostEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;

public class HotPostAdapter extends BaseQuickAdapter<HotNewPostEntity.ResultBean.ListBean, BaseViewHolder> {


    /**
     * The inherited mContext is set here because convert and getSpanString use it for resources
     * and image loading.
     */
    public HotPostAdapter(Context mContext, @Nullable List<HotNewPostEntity.ResultBean.ListBean> list) {
        super(R.layout.item_hot_post, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotNewPostEntity.ResultBean.ListBean item) {

        // "1".equals(...) keeps a null is_essence on the plain-title path.
        if ("1".equals(item.getIs_essence())) {

            helper.setText(R.id.tv_title, getSpanString(mContext,item.getTitle()));
        } else {
            helper.setText(R.id.tv_title, item.getTitle());
        }
        helper.setText(R.id.tv_username, item.getUsername());
        helper.setText(R.id.tv_week_hot, item.getHot());
        helper.setText(R.id.tv_browse_num, item.getView_num());
        helper.setText(R.id.tv_comment_num, item.getReply_num());
        helper.setText(R.id.tv_author_and_time, TimeUtil.parseTimeYMD(item.getCreate_time()));

        ZLImageLoader.getInstance().displayImage(mContext, item.getUser_img(), (ImageView) helper.getView(R.id.iv_avatar));

        // Visibility is set in both branches because a recycled holder keeps the state of the row
        // it showed before; a null or empty URL hides the photo.
        String pic_url = item.getPic();
        if (TextUtils.isEmpty(pic_url)) {
            helper.setVisible(R.id.iv_photo, false);
        } else {
            helper.setVisible(R.id.iv_photo, true);
            ZLImageLoader.getInstance().displayImage(mContext, pic_url, (ImageView) helper.getView(R.id.iv_photo));
        }
    }

    private CharSequence getSpanString(Context mContext, String title) {

        // Bounds must be set, or the span has no size to draw; the drawable's intrinsic width and
        // height are used.
        Drawable essenceDrawable = mContext.getResources().getDrawable(R.drawable.ic_text_essence);
        essenceDrawable.setBounds(0, 0, essenceDrawable.getIntrinsicWidth(),
                essenceDrawable.getIntrinsicHeight());

        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(essenceDrawable, DynamicDrawableSpan.ALIGN_BASELINE);

        // Two leading spaces: the image span covers index 0 and the second space leaves a gap, so
        // "Tips" becomes badge, space, then "Tips" from index 2.
        SpannableString spanableInfoFlicker = new SpannableString("  " + title);

        // INCLUSIVE_EXCLUSIVE limits the span to the first character.
        spanableInfoFlicker.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        return spanableInfoFlicker;

    }
}
