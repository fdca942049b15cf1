/*
 * Renders question list items into fragment_question_and_ans_item. The cover picture is loaded
 * with Glide and rounded corners when the entry has one, and the avatar goes through the app's
 * image loader. Title, content, author, view count, answer count and a list-style time are set as
 * text.
 */
package com.dranemex.eduvideo.mvp.fragment.parent;

import android.content.Context;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranemex.eduvideo.R;
import com.dranemex.eduvideo.entity.QuestionEntity;
import com.dranemex.eduvideo.utils.TimeUtil;
import com.dranemex.eduvideo.utils.http.ZLImageLoader;

import java.util.List;

public class QuestionAndansAdapter extends BaseQuickAdapter<QuestionEntity.ResultBean.ListBean,BaseViewHolder> {

    public QuestionAndansAdapter(Context mContext,@Nullable List<QuestionEntity.ResultBean.ListBean> data) {
        super(R.layout.fragment_question_and_ans_item, data);
        this.mContext=mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionEntity.ResultBean.ListBean item) {
        // RoundedCorners takes a radius in pixels, so corners get a 6 px radius whatever the
        // screen density.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(6));
        // Only null hides the cover; an empty string still shows the view and is handed to Glide.
        if (item.getPic()!=null){
            ImageView iv_large_icon = (ImageView) helper.getView(R.id.iv_large_icon);
            Glide.with(mContext).load(item.getPic()).apply(requestOptions).into(iv_large_icon);
            // Visibility is set on every bind because rows are recycled, so a row hidden for an
            // item without a picture is shown again.
            helper.getView(R.id.iv_large_icon).setVisibility(View.VISIBLE);
        }else {
            helper.getView(R.id.iv_large_icon).setVisibility(View.GONE);
        }
        ZLImageLoader.getInstance().displayImage(mContext,item.getAvatar(), (ImageView) helper.getView(R.id.iv_question_titleimage));
        helper.setText(R.id.tv_title_text,item.getTitle());
        helper.setText(R.id.tv_question_content,item.getContent());
        helper.setText(R.id.tv_question_username,item.getUsername());
        // Counts are joined with text suffixes: a view_num of 12 gives "12浏览" and a reply_num of 3
        // gives "3个回答".
        helper.setText(R.id.tv_question_browse,item.getView_num()+"浏览");
        helper.setText(R.id.tv_question_answer,item.getReply_num()+"个回答");
        helper.setText(R.id.tv_question_time, TimeUtil.getListTime(item.getCreate_time()));
    }

}
