/*
 * Binds question search results to rows. Each row shows an optional cover picture loaded by Glide
 * with rounded corners and the asker's avatar derived from their uid. It also shows text fields
 * for the title, intro, user name, view and reply counts, and creation date.
 */
package com.dranemex.eduvideo.mvp.adapter.widget;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionSearchValueEntity;
import com.dranemex.eduvideo.utils.SystemUtils;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class QuestionSearchResultAdapter extends BaseQuickAdapter<QuestionSearchValueEntity.ResultBean, BaseViewHolder> {
    public QuestionSearchResultAdapter(Context mContext, @Nullable List<QuestionSearchValueEntity.ResultBean> data) {
        super(R.layout.fragment_question_item, data);
        this.mContext = mContext;
    }

    @Override protected void convert(BaseViewHolder helper, QuestionSearchValueEntity.ResultBean item) {

        // The corner radius is 6 pixels, since RoundedCorners takes a pixel value.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(6));
        // The picture view is shown or hidden on every bind because recycled rows keep the prior
        // row's visibility; an empty or null pic URL hides it.
        if (!TextUtils.isEmpty(item.getPic())) {
            ImageView view1 = helper.getView(R.id.iv_large_icon_one);
            view1.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getPic()).apply(options).into(view1);
        }else {
            helper.getView(R.id.iv_large_icon_one).setVisibility(View.GONE);
        }
        ZLImageLoader.getInstance().displayImage(mContext, SystemUtils.getAvatarByUid(item.getUid()),(ImageView) helper.getView(R.id.iv_question_titleimage));//问答用户头像


        helper.setText(R.id.tv_title_text, item.getTitle());
        helper.setText(R.id.tv_question_content, item.getIntro());
        helper.setText(R.id.tv_question_username, item.getUsername());
        helper.setText(R.id.tv_question_browse, item.getView_num() + "浏览");
        helper.setText(R.id.tv_question_answer, item.getReply_num() + "个回复");
        // create_time is turned into text and parsed back to a long, so a non-numeric value throws
        // NumberFormatException; the result is formatted as year-month-day.
        helper.setText(R.id.tv_question_time, TimeUtil.parseTimeFormat(Long.parseLong(String.valueOf(item.getCreate_time())), "yyyy-MM-dd"));

    }
}
