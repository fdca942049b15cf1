/*
 * Binds each MyReplyEntity.ResultBean to a row of item_group_detail_post. convert fills the row
 * from the item's thread: its title, view and reply counts, creation date as year-month-day, and
 * an optional picture that is loaded through ZLImageLoader.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.MyReplyEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;
import com.dranemex.eduvideo.view.span.CenterAlignImageSpan;

import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<MyReplyEntity.ResultBean, BaseViewHolder> {


    /**
     * mContext is the base adapter's field, and convert needs it for image loading.
     */
    public ReplyAdapter(Context mContext, @Nullable List<MyReplyEntity.ResultBean> data) {
        super(R.layout.item_group_detail_post, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyReplyEntity.ResultBean item) {
        //设置数据
        MyReplyEntity.ResultBean.ThreadBean thread = item.getThread();
        // getThread must not return null, because every line below reads from thread.
        helper.setText(R.id.tv_title, thread.getTitle());
        helper.setText(R.id.tv_browse_num, String.valueOf(thread.getView_num()));
        helper.setText(R.id.tv_comment_num, thread.getReply_num());
        String time =  TimeUtil.parseTimeYMD(thread.getCreate_time());
        helper.setText(R.id.tv_author_and_time, time);


        String squre = thread.getPic();

        // Rows are recycled, so visibility is set in both branches. A null or empty pic hides
        // cv_photo; otherwise the image is loaded into iv_photo.
        if (TextUtils.isEmpty(squre)) {
            helper.setVisible(R.id.cv_photo, false);
        } else {
            helper.setVisible(R.id.cv_photo, true);
            ZLImageLoader.getInstance().displayImage(mContext, squre, (ImageView) helper.getView(R.id.iv_photo));
        }

    }

    /**
     * Returns "  " + value with a centered icon span over the first space, so "Top" becomes icon,
     * space, "Top". The drawable is given its intrinsic bounds so that the span can measure it.
     */
    private CharSequence getSpanString(Context context, String value) {
        Drawable d = context.getResources().getDrawable(R.drawable.ic_text_essence);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(d, DynamicDrawableSpan.ALIGN_BASELINE);
        SpannableString spannableString = new SpannableString("  " + value);
        spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
