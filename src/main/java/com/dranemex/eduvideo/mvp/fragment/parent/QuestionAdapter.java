/*
 * Fills item_hot_post rows from question list entries: title, author, hotness, view and reply
 * counts, creation date, avatar and an optional post picture. Entries marked as essence show an
 * icon in front of the title.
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
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;

public class QuestionAdapter extends BaseQuickAdapter<QuestionEntity.ResultBean.ListBean,BaseViewHolder> {

    /**
     * The stored context serves both the image loader and the icon lookup in getSpanString.
     */
    public QuestionAdapter(Context mContext,@Nullable List<QuestionEntity.ResultBean.ListBean> data) {
        super(R.layout.item_hot_post, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.ResultBean.ListBean item) {
        // The flag is compared as a string, so only "1" adds the icon; null or any other value
        // falls through to the plain title.
        if ("1".equals(item.getIs_essence())) {
            helper.setText(R.id.tv_title,getSpanString(mContext,item.getTitle()));
        }else {
            helper.setText(R.id.tv_title,item.getTitle());
        }
        helper.setText(R.id.tv_username,item.getUsername());
        helper.setText(R.id.tv_week_hot,item.getHot());
        helper.setText(R.id.tv_browse_num,item.getView_num());
        helper.setText(R.id.tv_comment_num,item.getReply_num());
        helper.setText(R.id.tv_author_and_time, TimeUtil.parseTimeYMD(item.getCreate_time()));
        ZLImageLoader.getInstance().displayImage(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_avatar));

        //帖子图片
        String pic = item.getPic();
        // Null and empty URLs both hide the photo; a non-empty URL makes the view visible again
        // before loading, which matters when a hidden row is recycled.
        if(TextUtils.isEmpty(pic)){
            //如果没有照片就将照片布局设置空.
            helper.setVisible(R.id.iv_photo,false);
        }else {
            //否则就添加图片
            helper.setVisible(R.id.iv_photo,true);
            ZLImageLoader.getInstance().displayImage(mContext,pic,(ImageView)helper.getView(R.id.iv_photo));
        }

    }
    /**
     * Prefixes the title with two spaces and puts the icon over the first one. For "Math" the
     * result is "  Math", with index 0 drawn as the icon and index 1 left as a gap.
     */
    private CharSequence getSpanString(Context context, String strContent) {
        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_text_essence);
        // Intrinsic bounds are required, or the span would draw the drawable with no size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        String title = "  " + strContent;
        SpannableString spannableString = new SpannableString(title);
        // The span covers only index 0 up to 1, so the title text itself keeps normal styling.
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
